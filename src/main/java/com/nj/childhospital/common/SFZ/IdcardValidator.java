package com.nj.childhospital.common.SFZ;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks the form of a resident ID number: digits, a real birth date, and for 18 characters a last
 * one that is a digit or X. The check digit is IdcardInfoExtractor's concern.
 */
public class IdcardValidator {

    public boolean is18Idcard(String idcard) {
        return idcard != null && idcard.matches("\\d{17}[\\dXx]") && isDate(idcard.substring(6, 14));
    }

    public boolean is15Idcard(String idcard) {
        return idcard != null && idcard.matches("\\d{15}") && isDate("19" + idcard.substring(6, 12));
    }

    private boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
