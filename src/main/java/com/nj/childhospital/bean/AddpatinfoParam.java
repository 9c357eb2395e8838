package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class AddpatinfoParam {
    @Element(name = "BODY")
    public Body   body;
    @Element(name = "HEADER")
    public Header header;


    public AddpatinfoParam() {

        header = new Header();
    }

    public static AddpatinfoParam build(Context c,
                                    String PAT_NAME,
                                    String SEX,
                                    String BIRTHDAY,
                                    String GUARDIAN_NAME,
                                    String MOBILE_NO,
                                    String ADDRESS,
                                    String SFZ_NO,
                                    String GUARDIAN_SFZ_NO){
        AddpatinfoParam param = new AddpatinfoParam();
        param.body =new Body(HConstant.IMEI,
                HPrefenceHelp.getRegpatId(c),
                HUtils.setNullValue(PAT_NAME),
                HUtils.setNullValue(SEX),
                HUtils.setNullValue(BIRTHDAY),
                HUtils.setNullValue(GUARDIAN_NAME),
                HUtils.setNullValue(MOBILE_NO),
                HUtils.setNullValue(ADDRESS),
                HUtils.setNullValue(SFZ_NO),
                HUtils.setNullValue(GUARDIAN_SFZ_NO));
        return param;
    }
    public static class Header {
        public Header() {

        }
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "ADDPATINFO";
    }


    public static class Body{
        public Body(String lTERMINAL_SN,
                    String REGPAT_ID,
                    String PAT_NAME,
                    String SEX,
                    String BIRTHDAY,
                    String GUARDIAN_NAME,
                    String MOBILE_NO,
                    String ADDRESS,
                    String SFZ_NO,
                    String GUARDIAN_SFZ_NO) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_NAME = PAT_NAME;
            this.SEX = SEX;
            this.BIRTHDAY = BIRTHDAY;
            this.GUARDIAN_NAME = GUARDIAN_NAME;
            this.MOBILE_NO = MOBILE_NO;
            this.ADDRESS = ADDRESS;
            this.SFZ_NO = SFZ_NO;
            this.GUARDIAN_SFZ_NO = GUARDIAN_SFZ_NO;
        }

        @Element
        public String lTERMINAL_SN;
        @Element
        public String REGPAT_ID;
        @Element
        public String PAT_NAME;
        @Element
        public String SEX;
        @Element
        public String BIRTHDAY;
        @Element
        public String GUARDIAN_NAME;
        @Element
        public String MOBILE_NO;
        @Element
        public String ADDRESS;
        @Element
        public String SFZ_NO;
        @Element
        public String GUARDIAN_SFZ_NO;
    }


}
