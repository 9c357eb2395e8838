package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetDisclaimerParam {
    @Element(name = "BODY")
    public Body   body;
    @Element(name = "HEADER")
    public Header header;


    public GetDisclaimerParam() {

        header = new Header();
    }

    public static GetDisclaimerParam build(Context c){
        GetDisclaimerParam param = new GetDisclaimerParam();
        param.body =new Body(HConstant.IMEI,
                HPrefenceHelp.getRegpatId(c),
                HPrefenceHelp.getCurHospitalID(c));
        return param;
    }
    public static class Header {
        public Header() {

        }
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETDISCLAIMER";
    }


    public static class Body{
        public Body(String lTERMINAL_SN,
                    String REGPAT_ID,
                    String HOS_ID) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.HOS_ID = HOS_ID;
        }

        @Element
        public String lTERMINAL_SN;
        @Element
        public String REGPAT_ID;
        @Element
        public String HOS_ID;
    }


}
