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
    public Body   body;
    @Element(name = "HEADER")
    public Header header;


    public OutFeePayMxQueryParam() {

        header = new Header();
    }

    public static OutFeePayMxQueryParam build(Context c,
                                    String QUERY_TYPE,
                                    String PAY_ID,
                                    String HOS_ID,
                                    String HOS_SN,
                                    String OPT_SN,
                                    String PRE_NO){
        OutFeePayMxQueryParam param = new OutFeePayMxQueryParam();
        param.body =new Body(HConstant.IMEI,
                HPrefenceHelp.getRegpatId(c),
                HUtils.setNullValue(QUERY_TYPE),
                HUtils.setNullValue(PAY_ID),
                HUtils.setNullValue(HOS_ID),
                HUtils.setNullValue(HOS_SN),
                HUtils.setNullValue(OPT_SN),
                HUtils.setNullValue(PRE_NO));
        return param;
    }
    public static class Header {
        public Header() {

        }
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "OUTFEEPAYMXQUERY";
    }


    public static class Body{
        public Body(String lTERMINAL_SN,
                    String REGPAT_ID,
                    String QUERY_TYPE,
                    String PAY_ID,
                    String HOS_ID,
                    String HOS_SN,
                    String OPT_SN,
                    String PRE_NO) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.QUERY_TYPE = QUERY_TYPE;
            this.PAY_ID = PAY_ID;
            this.HOS_ID = HOS_ID;
            this.HOS_SN = HOS_SN;
            this.OPT_SN = OPT_SN;
            this.PRE_NO = PRE_NO;
        }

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
