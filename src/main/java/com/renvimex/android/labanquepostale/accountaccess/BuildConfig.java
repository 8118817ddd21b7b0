package com.renvimex.android.labanquepostale.accountaccess;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvimex.android.labanquepostale.accountaccess";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2023200380;
  public static final String VERSION_NAME = "23.2.0";
}
