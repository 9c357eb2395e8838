/*
 * Builds the DELPATINFO request: HEADER holds fixed CZLX and TYPE values, and BODY carries the
 * terminal field, REGPAT_ID and three caller values. Caller values go through setNullValue, so a
 * null becomes an empty element instead of a serialization error on the required elements.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class DelpatinfoParam {
    @Element(name = "BODY")
    public Body body = new Body();
    @Element(name = "HEADER")
    public Header header = new Header();

    public static DelpatinfoParam build(Context c, String PAT_ID, String SFZ_NO, String MOBILE_NO) {
        DelpatinfoParam param = new DelpatinfoParam();
        param.body.lTERMINAL_SN = HConstant.IMEI;
        // Read from preferences on each build, so it reflects the latest saved REGPAT_ID.
        param.body.REGPAT_ID = HPrefenceHelp.getRegpatId(c);
        param.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        param.body.SFZ_NO = HUtils.setNullValue(SFZ_NO);
        param.body.MOBILE_NO = HUtils.setNullValue(MOBILE_NO);
        return param;
    }

    /**
     * Constant values written into HEADER for every request built here.
     */
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "DELPATINFO";
    }

    public static class Body {
        @Element
        public String lTERMINAL_SN;
        @Element
        public String REGPAT_ID;
        @Element
        public String PAT_ID;
        @Element
        public String SFZ_NO;
        @Element
        public String MOBILE_NO;
    }
}
