/*
 * Build constants for the rxpermissions library: its package name, a release build type with DEBUG
 * false, an empty flavor, version code 12 and an empty version name.
 */
package com.tbruyelle.rxpermissions.meta;

public final class RxPermissionsBuildConfig {

  /**
   * Library that contains this BuildConfig class.
   */
  public static final String LIBRARY_PACKAGE_NAME = "com"
      + '.'
      + "tbruyelle"
      + '.'
      + "rxpermissions";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "";
}
