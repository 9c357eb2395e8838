/*
 * Pulls gender and birth date out of an ID number, trying the 18-character form first, which needs
 * IdcardValidator's format and date check plus this class's weighted check digit, and then the
 * 15-digit form, whose six-digit date gets "19" in front. Any other input returns early, so every
 * field stays empty. getAge ignores this instance's fields: it builds a new extractor for its
 * argument and counts completed years up to today.
 */
package com.nj.childhospital.common.SFZ;

import java.util.Calendar;

/**
 * Reads gender and birth date from a valid 15 or 18 digit ID number (18 digits: with a right check
 * digit). For any other number every value is empty and the age 0.
 */
public class IdcardInfoExtractor {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private String gender = "";
    private String year = "";
    private String month = "";
    private String day = "";

    public IdcardInfoExtractor(String idcard) {
        IdcardValidator validator = new IdcardValidator();
        String birth;
        char genderDigit;
        // The && short-circuits, so checkCode only reads index 17 of a string already known to
        // have 18 characters. An 18-character number with a wrong check digit then fails
        // is15Idcard too and returns with empty fields.
        if (validator.is18Idcard(idcard) && checkCode(idcard)) {
            birth = idcard.substring(6, 14);
            genderDigit = idcard.charAt(16);
        } else if (validator.is15Idcard(idcard)) {
            birth = "19" + idcard.substring(6, 12);
            genderDigit = idcard.charAt(14);
        } else {
            return;
        }
        // The sequence digit just before the check digit gives the gender: odd gives 男, even gives
        // 女.
        gender = (genderDigit - '0') % 2 == 1 ? "男" : "女";
        year = birth.substring(0, 4);
        month = birth.substring(4, 6);
        day = birth.substring(6, 8);
    }

    private static boolean checkCode(String idcard) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idcard.charAt(17));
    }

    public String getGender() {
        return gender;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    /**
     * 周岁年龄，到今天为止；无效身份证号为0
     */
    public int getAge(String idcard) {
        IdcardInfoExtractor info = new IdcardInfoExtractor(idcard);
        if (info.year.isEmpty()) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(info.year);
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        // Example: birth date 0307 and today March 6 give 306 < 307, so the age drops by one.
        if (monthDay < Integer.parseInt(info.month + info.day)) {
            age--;
        }
        return age;
    }
}
