package com.quavitix.ncellappcamp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ncellappcamp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "1.3.1";
  public static final boolean LOG_ENABLED = false;
  public static final String BASE_URL = System.getProperty("eventsite.url", "http://eventsite.example");
  public static final String IMG_URL = "/sites/default/files/";
  public static final String IMAGE_FOLDER = "ncellAppCamp";
  public static final String IMAGE_PREFIX = "profile_";
}
