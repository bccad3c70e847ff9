package org.pelvenix.ett.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.pelvenix.transnet.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "train";
  public static final int VERSION_CODE = 331;
  public static final String VERSION_NAME = "5.11.1";
  public static final String SITE = "https://train-site.example/";
  public static final String API = "https://train-api.example/api/";
  public static final String LEGACY_API = "https://train-api.example/api/v1/";
  public static final String VERSION_READABLE = "5.11.1";
}
