/**
 * Automatically generated file. DO NOT MODIFY
 */
package cc.elrotia.audiodownloader;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cc.elrotia.audiodownloader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "onlineGoogleFull";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "V1.1.1_google";
}
