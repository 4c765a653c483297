package com.syneren.physicalinventory;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syneren.physicalinventory";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oppo";
  public static final int VERSION_CODE = 187;
  public static final String VERSION_NAME = "2.10.34";
  public static final String APPKEY = "YOUR_APP_KEY";
  public static final boolean LOG_DEBUG = false;
  public static final String MASTERSECRET = "";
  public static final String SERVER_URL = "https://restapi.getui.com/";
}
