/*
 * Builds the XML request whose header type is ADDYLCARD: a ROOT element holding a HEADER with
 * fixed values and a BODY with the device identifier, the stored REGPAT_ID and the caller's
 * values. Callers use build, which gets the header from the constructor and passes every caller
 * value through HUtils.setNullValue before storing it. HConstant.IMEI should already be filled, as
 * CHBaseActivity.onCreate does; otherwise the terminal field carries its empty default.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class AddylcardParam {
    @Element(name = "BODY")
    public  Body   body;
    @Element(name = "HEADER")
    public  Header header;


    public AddylcardParam() {

        header = new Header();
    }

    /**
     * The parameter order differs from the Body constructor's order (YLCARTD_TYPE comes before
     * YLCARD_NO here). The call below swaps them back, so each value lands in the field of the
     * same name.
     */
    public static AddylcardParam build(Context c,
                                    String PAT_ID,
                                    String YLCARTD_TYPE,
                                    String YLCARD_NO,
                                    String HOS_ID,
                                    String YB_CARD_NO){
        AddylcardParam param = new AddylcardParam();
        // REGPAT_ID is read from saved preferences, not passed in, so it depends on what is stored
        // for this Context.
        param.body =new Body(HConstant.IMEI,HPrefenceHelp.getRegpatId(c),
                HUtils.setNullValue(PAT_ID),
                HUtils.setNullValue(YLCARD_NO),
                HUtils.setNullValue(YLCARTD_TYPE),
                HUtils.setNullValue(HOS_ID),
                HUtils.setNullValue(YB_CARD_NO));
        return param;
    }
    public static class Header {
        public Header() {

        }
        /**
         * CZLX and TYPE are sent unchanged on every request built from this class.
         */
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "ADDYLCARD";
    }


    public static class Body{
        public Body(String lTERMINAL_SN, String REGPAT_ID,String PAT_ID, String YLCARD_NO,
                    String YLCARTD_TYPE, String HOS_ID, String YB_CARD_NO) {
            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_ID = PAT_ID;
            this.YLCARD_NO = YLCARD_NO;
            this.YLCARTD_TYPE = YLCARTD_TYPE;
            this.HOS_ID = HOS_ID;
            this.YB_CARD_NO = YB_CARD_NO;
        }

        @Element
        public String  lTERMINAL_SN;
        @Element
        public  String  REGPAT_ID;
        @Element
        public String PAT_ID;
        @Element
        public String YLCARD_NO;

        @Element
        public  String YLCARTD_TYPE;
        @Element
        public String HOS_ID;
        @Element
        public  String YB_CARD_NO;
    }


}
