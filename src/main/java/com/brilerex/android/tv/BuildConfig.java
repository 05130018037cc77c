package com.brilerex.android.tv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.ifvod.classic";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.2.3";
  public static final String BASE_URL = "https://api.app.example/";
  public static final String SOCKET_URL = "https://chat.app.example/";
}
