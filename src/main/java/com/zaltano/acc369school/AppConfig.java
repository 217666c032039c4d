/*
 * Compile-time constants that describe this build: package id, build type, flavor names, version
 * code and name, build number, and the codes that SchoolApplication.initModules copies into its
 * inherited fields. Being static final primitives and strings, they are inlined into the code that
 * reads them.
 */
package com.zaltano.acc369school;

public final class AppConfig
{
  public static final String APPLICATION_ID = "com.zaltano.edu369.student";
  
  public static final String BUILD_TYPE = "release";
  
  public static final String FLAVOR_NAME = "edu369s";
  
  public static final String PRODUCT_FLAVOR = "acc369_acc369";
  
  public static final boolean DEBUG = false;
  
  public static final int VERSION_CODE = 34;
  
  public static final String VERSION_NAME = "3.8.9";
  
  public static final int BUILD_NUMBER = 13329;
  
  /**
   * SchoolApplication.initModules copies this into productFlavor.
   */
  public static final String APP_CODE = "edu4s_and";
  
  /**
   * SchoolApplication.initModules copies this into appName.
   */
  public static final String PLATFORM_CODE = "school_s";
  
  public static final int SDK_APP_ID = 0;
  
  public static final String DEPLOY_KEY = "edu369sAcc369_acc369";
  public static final String PLACEHOLDER_1 = "";
  public static final String SPARE_VALUE = "";
  public static final String BLANK_VALUE = "";
  public static final String DEFAULT_VALUE = "";
  public static final String EMPTY_VALUE = "";
}
