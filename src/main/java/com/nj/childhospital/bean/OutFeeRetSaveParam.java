/*
 * Builds the OUTFEERETSAVE request from the caller values PAT_ID, PAY_ID, HOS_ID, HOS_SN and JE,
 * plus the terminal field and REGPAT_ID from shared state. Nulls become empty elements through
 * setNullValue.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class OutFeeRetSaveParam {
    @Element(name = "BODY")
    public Body body = new Body();
    @Element(name = "HEADER")
    public Header header = new Header();

    /**
     * HOS_ID is taken from the argument, not from preferences; JE is forwarded as text without any
     * validation here.
     */
    public static OutFeeRetSaveParam build(Context c, String PAT_ID, String PAY_ID, String HOS_ID, String HOS_SN, String JE) {
        OutFeeRetSaveParam param = new OutFeeRetSaveParam();
        param.body.lTERMINAL_SN = HConstant.IMEI;
        param.body.REGPAT_ID = HPrefenceHelp.getRegpatId(c);
        param.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        param.body.PAY_ID = HUtils.setNullValue(PAY_ID);
        param.body.HOS_ID = HUtils.setNullValue(HOS_ID);
        param.body.HOS_SN = HUtils.setNullValue(HOS_SN);
        param.body.JE = HUtils.setNullValue(JE);
        return param;
    }

    /**
     * Fixed HEADER values for this request.
     */
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "OUTFEERETSAVE";
    }

    /**
     * Element names equal field names; all of them are required on write.
     */
    public static class Body {
        @Element
        public String lTERMINAL_SN;
        @Element
        public String REGPAT_ID;
        @Element
        public String PAT_ID;
        @Element
        public String PAY_ID;
        @Element
        public String HOS_ID;
        @Element
        public String HOS_SN;
        @Element
        public String JE;
    }
}
