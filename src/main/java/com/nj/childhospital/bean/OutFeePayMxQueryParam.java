/*
 * Builds the OUTFEEPAYMXQUERY request. Unlike the hospital-scoped requests above, HOS_ID here is a
 * caller value. The caller supplies QUERY_TYPE, PAY_ID, HOS_ID, HOS_SN, OPT_SN and PRE_NO, each
 * mapped from null to "" so the required elements can be written.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class OutFeePayMxQueryParam {
    @Element(name = "BODY")
    public Body body = new Body();
    @Element(name = "HEADER")
    public Header header = new Header();

    /**
     * PayHisItem carries PAY_ID, HOS_ID, HOS_SN, OPT_SN and PRE_NO under the same names, so its
     * values line up with these arguments.
     */
    public static OutFeePayMxQueryParam build(Context c, String QUERY_TYPE, String PAY_ID, String HOS_ID, String HOS_SN, String OPT_SN, String PRE_NO) {
        OutFeePayMxQueryParam param = new OutFeePayMxQueryParam();
        param.body.lTERMINAL_SN = HConstant.IMEI;
        param.body.REGPAT_ID = HPrefenceHelp.getRegpatId(c);
        param.body.QUERY_TYPE = HUtils.setNullValue(QUERY_TYPE);
        param.body.PAY_ID = HUtils.setNullValue(PAY_ID);
        // Taken from the argument, not from the saved hospital, so a null argument sends an empty
        // HOS_ID.
        param.body.HOS_ID = HUtils.setNullValue(HOS_ID);
        param.body.HOS_SN = HUtils.setNullValue(HOS_SN);
        param.body.OPT_SN = HUtils.setNullValue(OPT_SN);
        param.body.PRE_NO = HUtils.setNullValue(PRE_NO);
        return param;
    }

    /**
     * Fixed HEADER values for this request.
     */
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "OUTFEEPAYMXQUERY";
    }

    public static class Body {
        @Element
        public String lTERMINAL_SN;
        @Element
        public String REGPAT_ID;
        @Element
        public String QUERY_TYPE;
        @Element
        public String PAY_ID;
        @Element
        public String HOS_ID;
        @Element
        public String HOS_SN;
        @Element
        public String OPT_SN;
        @Element
        public String PRE_NO;
    }
}
