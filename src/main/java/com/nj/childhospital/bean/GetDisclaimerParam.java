/*
 * Builds the GETDISCLAIMER request from stored state only: no caller values, just the terminal
 * field, REGPAT_ID and the current hospital id.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetDisclaimerParam {
    @Element(name = "BODY")
    public Body body = new Body();
    @Element(name = "HEADER")
    public Header header = new Header();

    public static GetDisclaimerParam build(Context c) {
        GetDisclaimerParam param = new GetDisclaimerParam();
        param.body.lTERMINAL_SN = HConstant.IMEI;
        param.body.REGPAT_ID = HPrefenceHelp.getRegpatId(c);
        // Falls back to BuildConfig.DEF_HOS_ID when no hospital is saved or its HOS_ID is empty.
        param.body.HOS_ID = HPrefenceHelp.getCurHospitalID(c);
        return param;
    }

    /**
     * Fixed HEADER values for this request.
     */
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETDISCLAIMER";
    }

    public static class Body {
        @Element
        public String lTERMINAL_SN;
        @Element
        public String REGPAT_ID;
        @Element
        public String HOS_ID;
    }
}
