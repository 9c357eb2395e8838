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
    public Body   body;
    @Element(name = "HEADER")
    public Header header;


    public GetUpTnParam() {

        header = new Header();
    }

    public static GetUpTnParam build(Context c,
                                    String DEAL_TYPE,
                                    String PAT_ID,
                                    String BIZ_TYPE,
                                    String BIZ_SN,
                                    String JE){
        GetUpTnParam param = new GetUpTnParam();
        param.body =new Body(HConstant.IMEI,
                HPrefenceHelp.getRegpatId(c),
                HPrefenceHelp.getCurHospitalID(c),
                HUtils.setNullValue(DEAL_TYPE),
                HUtils.setNullValue(PAT_ID),
                HUtils.setNullValue(BIZ_TYPE),
                HUtils.setNullValue(BIZ_SN),
                HUtils.setNullValue(JE));
        return param;
    }
    public static class Header {
        public Header() {

        }
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "GETUPTN";
    }


    public static class Body{
        public Body(String lTERMINAL_SN,
                    String REGPAT_ID,
                    String HOS_ID,
                    String DEAL_TYPE,
                    String PAT_ID,
                    String BIZ_TYPE,
                    String BIZ_SN,
                    String JE) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.HOS_ID = HOS_ID;
            this.DEAL_TYPE = DEAL_TYPE;
            this.PAT_ID = PAT_ID;
            this.BIZ_TYPE = BIZ_TYPE;
            this.BIZ_SN = BIZ_SN;
            this.JE = JE;
        }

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
