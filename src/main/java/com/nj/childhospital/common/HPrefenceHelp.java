/*
 * Reads and writes the app's "childhospital" SharedPreferences. The generic read parses stored XML
 * back into objects and yields null on a missing or unreadable entry. Each getter applies its own
 * fallback: "" for plain strings, BuildConfig.DEF_HOS_ID for the hospital id, and an empty PatCard
 * for the cardholder.
 */
package com.nj.childhospital.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nj.childhospital.BuildConfig;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.bean.PatCard;

import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;

/**
 * The app's saved settings. The current hospital and cardholder are kept as XML.
 */
public class HPrefenceHelp {

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("childhospital", Context.MODE_PRIVATE);
    }

    public static String getRegpatId(Context c) {
        // "" when nothing has been saved; the request builders then send that empty value.
        return prefs(c).getString("REGPAT_ID", "");
    }

    public static String getCurHospitalID(Context c) {
        Hospital hospital = getCurHospital(c);
        // Example: with no saved hospital, or one whose HOS_ID is "", the result is
        // BuildConfig.DEF_HOS_ID.
        return hospital == null || TextUtils.isEmpty(hospital.HOS_ID) ? BuildConfig.DEF_HOS_ID : hospital.HOS_ID;
    }

    public static Hospital getCurHospital(Context c) {
        return read(c, "hospital", Hospital.class);
    }

    public static void saveCurHospital(Context c, Hospital hospital) {
        StringWriter xml = new StringWriter();
        try {
            // A write failure is rethrown unchecked before anything is stored, so the previously
            // saved hospital stays.
            new Persister().write(hospital, xml);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getCurHospital already sees the new value.
        prefs(c).edit().putString("hospital", xml.toString()).apply();
    }

    /**
     * 当前持卡人，没有时为空的PatCard
     */
    public static PatCard getCurPatCard(Context c) {
        PatCard card = read(c, "patcard", PatCard.class);
        return card == null ? new PatCard() : card;
    }

    public static void savePayType(Context c, String type) {
        prefs(c).edit().putString("paytype", type).apply();
    }

    public static String getPayType(Context c) {
        return prefs(c).getString("paytype", "");
    }

    /**
     * A missing key gives null without parsing. Stored text that fails to parse into clazz also
     * gives null, because every exception is caught.
     */
    private static <T> T read(Context c, String key, Class<T> clazz) {
        String xml = prefs(c).getString(key, null);
        try {
            return xml == null ? null : new Persister().read(clazz, xml);
        } catch (Exception e) {
            return null;
        }
    }
}
