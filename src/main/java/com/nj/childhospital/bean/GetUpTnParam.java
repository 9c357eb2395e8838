/*
 * Builds the GETUPTN request. The hospital and REGPAT_ID come from stored state. DEAL_TYPE,
 * PAT_ID, BIZ_TYPE, BIZ_SN and JE come from the caller and pass through setNullValue, so null
 * arguments become empty elements rather than a write failure.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetUpTnParam {
    @Element(name = "BODY")
    public Body body = new Body();
    @Element(name = "HEADER")
    public Header header = new Header();

    /**
     * The five String arguments are positional and follow the Body order after HOS_ID; JE is sent
     * exactly as given, with no format check here.
     */
    public static GetUpTnParam build(Context c, String DEAL_TYPE, String PAT_ID, String BIZ_TYPE, String BIZ_SN, String JE) {
        GetUpTnParam param = new GetUpTnParam();
        param.body.lTERMINAL_SN = HConstant.IMEI;
        param.body.REGPAT_ID = HPrefenceHelp.getRegpatId(c);
        // Not a parameter: this is the saved hospital or BuildConfig.DEF_HOS_ID.
        param.body.HOS_ID = HPrefenceHelp.getCurHospitalID(c);
        param.body.DEAL_TYPE = HUtils.setNullValue(DEAL_TYPE);
        param.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        param.body.BIZ_TYPE = HUtils.setNullValue(BIZ_TYPE);
        param.body.BIZ_SN = HUtils.setNullValue(BIZ_SN);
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
        public String TYPE = "GETUPTN";
    }

    public static class Body {
        @Element
        public String lTERMINAL_SN;
        @Element
        public String REGPAT_ID;
        @Element
        public String HOS_ID;
        @Element
        public String DEAL_TYPE;
        @Element
        public String PAT_ID;
        @Element
        public String BIZ_TYPE;
        @Element
        public String BIZ_SN;
        @Element
        public String JE;
    }
}
