package com.brinoria.xrichtext.text;

/**
 * Build constants for this library. Both name fields resolve to "com.brinoria.xrichtext", and
 * DEBUG is false because BUILD_TYPE is release.
 */
public final class RichTextBuildConfig {

  /**
   * Library that contains this BuildConfig class. Might differ from the {@code APPLICATION_ID}
   * constant.
   */
  public static final String LIBRARY_PACKAGE_NAME = "com"
      + '.'
      + "brinoria"
      + '.'
      + "xrichtext";

  /** Application id. Can differ from library package name. */
  @Deprecated
  public static final String APPLICATION_ID = "com"
      + '.'
      + "brinoria"
      + '.'
      + "xrichtext";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.3";
}
