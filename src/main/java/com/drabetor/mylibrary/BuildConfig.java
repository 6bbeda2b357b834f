package com.drabetor.mylibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabetor.mylibrary";
  public static final String BUILD_TYPE = "release";
}
