/*
 * Builds the EDITPATINFO request, whose BODY matches ADDPATINFO's with PAT_ID added after
 * REGPAT_ID. build sets the terminal field from HConstant.IMEI and REGPAT_ID from preferences,
 * then copies every caller value through setNullValue. Every Body field is a required element, so
 * this mapping is what lets a request with missing values still serialize, with empty elements in
 * their place.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class EditpatinfoParam {
    @Element(name = "BODY")
    public Body body = new Body();
    @Element(name = "HEADER")
    public Header header = new Header();

    /**
     * The arguments follow the Body field order. Several of them are adjacent Strings, so swapping
     * two at a call site compiles but sends the values under the wrong elements.
     */
    public static EditpatinfoParam build(Context c, String PAT_ID, String PAT_NAME, String SEX, String BIRTHDAY, String GUARDIAN_NAME, String MOBILE_NO, String ADDRESS, String SFZ_NO, String GUARDIAN_SFZ_NO) {
        EditpatinfoParam param = new EditpatinfoParam();
        param.body.lTERMINAL_SN = HConstant.IMEI;
        param.body.REGPAT_ID = HPrefenceHelp.getRegpatId(c);
        // For example, a null PAT_ID is written as an empty PAT_ID element.
        param.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        param.body.PAT_NAME = HUtils.setNullValue(PAT_NAME);
        param.body.SEX = HUtils.setNullValue(SEX);
        param.body.BIRTHDAY = HUtils.setNullValue(BIRTHDAY);
        param.body.GUARDIAN_NAME = HUtils.setNullValue(GUARDIAN_NAME);
        param.body.MOBILE_NO = HUtils.setNullValue(MOBILE_NO);
        param.body.ADDRESS = HUtils.setNullValue(ADDRESS);
        param.body.SFZ_NO = HUtils.setNullValue(SFZ_NO);
        param.body.GUARDIAN_SFZ_NO = HUtils.setNullValue(GUARDIAN_SFZ_NO);
        return param;
    }

    /**
     * Constants written into HEADER; inside this class, this nested Header shadows
     * com.nj.childhospital.bean.Header.
     */
    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "EDITPATINFO";
    }

    /**
     * Field names are the element names written, so renaming a field changes the XML sent.
     */
    public static class Body {
        @Element
        public String lTERMINAL_SN;
        @Element
        public String REGPAT_ID;
        @Element
        public String PAT_ID;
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
