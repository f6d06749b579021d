package com.ss.ttffmpeg;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  @Deprecated
  public static final String APPLICATION_ID = "com.ss.ttffmpeg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.27.10-boringssl";
  public static final String LIBRARY_PACKAGE_NAME = "com.ss.ttffmpeg";
  public static final String FFMPEG_LIBNAME = "ttffmpeg";
  public static final boolean USE_BORINGSSL = Boolean.parseBoolean("true");
  public static final boolean USE_TTSSL = Boolean.parseBoolean("false");
}
