/*
 * Holds fixed string constants as public static final fields for other classes to read; the class
 * has no behavior, and SCOPE packs two comma-separated entries.
 */
package app.config;

/**
 * <p README> APP相关常量
 */

public class AppConstants {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String SCOPE = "basic,user.uuid";
    public static final String AUTH_SOURCE = "mgauth";
    public static final String APP_TYPE = "app";
    public static final String LOGIN_ACTIVITY = "com.rallerel.imgo.activity";
}
