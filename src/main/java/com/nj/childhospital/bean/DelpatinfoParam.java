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
    public Body   body;
    @Element(name = "HEADER")
    public Header header;


    public DelpatinfoParam() {

        header = new Header();
    }

    public static DelpatinfoParam build(Context c,
                                    String PAT_ID,
                                    String SFZ_NO,
                                    String MOBILE_NO){
        DelpatinfoParam param = new DelpatinfoParam();
        param.body =new Body(HConstant.IMEI,
                HPrefenceHelp.getRegpatId(c),
                HUtils.setNullValue(PAT_ID),
                HUtils.setNullValue(SFZ_NO),
                HUtils.setNullValue(MOBILE_NO));
        return param;
    }
    public static class Header {
        public Header() {

        }
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "DELPATINFO";
    }


    public static class Body{
        public Body(String lTERMINAL_SN,
                    String REGPAT_ID,
                    String PAT_ID,
                    String SFZ_NO,
                    String MOBILE_NO) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.SFZ_NO = SFZ_NO;
            this.MOBILE_NO = MOBILE_NO;
        }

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
