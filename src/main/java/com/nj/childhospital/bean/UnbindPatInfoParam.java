/*
 * Builds the XML request whose header type is UNBANDINPATINFO. A ROOT element holds a fixed HEADER
 * and a BODY with the device identifier, the stored REGPAT_ID and four caller values. build is the
 * entry point. The constructor supplies only the header, so body stays null until build fills it.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class UnbindPatInfoParam {
    @Element(name = "BODY")
    public Body   body;
    @Element(name = "HEADER")
    public Header      header;


    public UnbindPatInfoParam() {

        header = new Header();
    }

    public static UnbindPatInfoParam build(Context c,String PAT_ID,
                                    String HOS_ID,
                                    String HOS_NO,
                                    String HOS_PAT_ID){
        UnbindPatInfoParam param = new UnbindPatInfoParam();
        // Unlike AddylcardParam, the caller values are stored as given without
        // HUtils.setNullValue, so a null argument stays null in the body.
        param.body =new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(c),
                PAT_ID,HOS_ID,HOS_NO,HOS_PAT_ID);
        return param;
    }
    /**
     * Both header values are fixed field initialisers, so every request of this class sends CZLX
     * "0" and this TYPE.
     */
    public static class Header {
        public Header() {

        }
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "UNBANDINPATINFO";
    }


    public static class Body{
        public Body(String lTERMINAL_SN,
                    String REGPAT_ID,
                    String PAT_ID,
                    String HOS_ID,
                    String HOS_NO,
                    String HOS_PAT_ID) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.HOS_ID = HOS_ID;
            this.HOS_NO = HOS_NO;
            this.HOS_PAT_ID = HOS_PAT_ID;
        }

        @Element
        public String  lTERMINAL_SN;
        @Element
        public  String  REGPAT_ID;
        @Element
        public String PAT_ID;
        @Element
        public String   HOS_ID;
        @Element
        public  String HOS_NO;

        @Element
        public   String  HOS_PAT_ID;
    }


}
