package com.tx.txpda;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tx.txpda";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.2.9";
  public static final int VERSION_CODE = 129;
  public static final boolean LOG_ENABLE = false;
}
