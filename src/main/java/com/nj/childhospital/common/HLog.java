/*
 * Debug logging gate: d forwards to Log.d only while the static DEBUG flag is true, and it starts
 * false.
 */
package com.nj.childhospital.common;

import android.util.Log;

public class HLog {
    public static boolean DEBUG = false;
    public static boolean ISLIBRARY = false;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
