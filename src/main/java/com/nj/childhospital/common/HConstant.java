/*
 * Holds process-wide settings: the server address and mode copied from BuildConfig, a device
 * identifier that activities fill in, and a page size.
 */
package com.nj.childhospital.common;

import com.nj.childhospital.BuildConfig;

public class HConstant {
    public static String BaseURL = "http://test-server.example:90/QHWebServiceZZYModel/";
    public static String TNServerMode = "01";
    static {

        HLog.DEBUG= BuildConfig.LOG_DEBUG;
        BaseURL = BuildConfig.BaseURL;
        TNServerMode = BuildConfig.TNServerMode;

    }
    public final static  String APPURL = BaseURL + "Service.asmx/BusinessWCApp";

    public static String IMEI = "";

    public static int   PAGESIZE = 20;

}
