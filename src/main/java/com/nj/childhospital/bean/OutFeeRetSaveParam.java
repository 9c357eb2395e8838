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
    public Body   body;
    @Element(name = "HEADER")
    public Header header;


    public OutFeeRetSaveParam() {

        header = new Header();
    }

    public static OutFeeRetSaveParam build(Context c,
                                    String PAT_ID,
                                    String PAY_ID,
                                    String HOS_ID,
                                    String HOS_SN,
                                    String JE){
        OutFeeRetSaveParam param = new OutFeeRetSaveParam();
        param.body =new Body(HConstant.IMEI,
                HPrefenceHelp.getRegpatId(c),
                HUtils.setNullValue(PAT_ID),
                HUtils.setNullValue(PAY_ID),
                HUtils.setNullValue(HOS_ID),
                HUtils.setNullValue(HOS_SN),
                HUtils.setNullValue(JE));
        return param;
    }
    public static class Header {
        public Header() {

        }
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "OUTFEERETSAVE";
    }


    public static class Body{
        public Body(String lTERMINAL_SN,
                    String REGPAT_ID,
                    String PAT_ID,
                    String PAY_ID,
                    String HOS_ID,
                    String HOS_SN,
                    String JE) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.PAY_ID = PAY_ID;
            this.HOS_ID = HOS_ID;
            this.HOS_SN = HOS_SN;
            this.JE = JE;
        }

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
