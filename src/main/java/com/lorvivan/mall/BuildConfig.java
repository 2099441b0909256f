package com.lorvivan.mall;

@SuppressWarnings("all")
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.aisi.khmi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google_play";
  public static final int VERSION_CODE = 186;
  public static final String VERSION_NAME = "2.4.3";
  public static final String RELEASE_TIME = "20260401";
  public static final int RELEASE_YEAR = 2026;
  public static final boolean HUAWEI = false;

  public static final String KAMCHEI_ADDRESS = "https://api.service.example/";
  public static final String KAMCHEI_APPID = "YOUR_APP_ID";
  public static final String KAMCHEI_SALT = "YOUR_SALT";
  public static final String SERVER_ADDRESS = "https://mi.server.example:443";
}
