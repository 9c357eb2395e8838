package com.nj.childhospital;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.childhospital.app.jbrmyy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jiangbei";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "4.1";
  public static final boolean LOG_DEBUG = false;
  public static final String BaseURL = "http://app-server.example:9001/";
  public static final String DEF_HOS_ID = "44";
  public static final String TNServerMode = "00";
}
