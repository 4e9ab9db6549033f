package com.vallevik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallevik";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 136;
  public static final String VERSION_NAME = "6.0.11";
  public static final String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";
  public static final String BASE_API_URL_CHECKOUT = "https://www.store.example/index.php?route=";
  public static final String BASE_WEB_URL = "https://www.store.example";
  public static final String BASE_WEB_URL_CHECKOUT = "https://www.store.example";
}
