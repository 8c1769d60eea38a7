/*
 * Holds fixed build settings; ENABLED comes from a method call, so unlike the other fields it is
 * not a compile-time constant and is read at run time.
 */
package bigdata.sdk;

public final class SdkConfig {
	public final static String BUILD_TYPE = "debug";
	public final static boolean ENABLED = Boolean.parseBoolean("true");
	public final static String APP_PACKAGE = "com.cyvenor.data.aphone";
	public final static int LOG_LEVEL = 3;
	public final static String VERSION = "4.0.7_20200512";
	public final static String SUFFIX = "";
}
