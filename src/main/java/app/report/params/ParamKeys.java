/*
 * Short parameter-key names held as string constants. ActiveReportParams uses KEY_MODEL and
 * KEY_MANUFACTURER. Many values equal keys in ReportKeys, such as mod, mf, ml, src, tk and net.
 * KEY_CHANNEL here is c, while ReportKeys.KEY_CHANNEL and ActiveReportParams use ch.
 */
package app.report.params;

public class ParamKeys {
    public final static String KEY_CHANNEL = "c";
    public final static String KEY_BID = "b";
    public final static String KEY_MODEL = "mod";
    /**
     * Nothing checks these letters for clashes, so each new constant must be kept distinct by
     * hand.
     */
    public final static String KEY_TYPE = "t";
    public final static String KEY_MANUFACTURER = "mf";
    public final static String KEY_CLIENT_VERSION = "cv";
    public final static String KEY_SYSTEM_VERSION = "sv";
    public final static String KEY_MOBILE_LEVEL = "ml";
    public final static String KEY_MAC = "m";
    public final static String KEY_PLATFORM = "p";
    public final static String KEY_VERSION = "v";
    public final static String KEY_PLAY_TYPE = "pt";
    public final static String KEY_HOST = "h";
    public final static String KEY_USER = "u";
    public final static String KEY_REFERER = "r";
    public final static String KEY_FROM = "f";
    public final static String KEY_ERROR = "e";
    public final static String KEY_LOGIN = "l";
    public final static String KEY_OS = "o";
    public final static String KEY_EXTRA = "ex";
    public final static String KEY_DLT = "dlt";
    public final static String KEY_UVIP = "uvip";
    public final static String KEY_NETWORK = "net";
    public final static String KEY_SOURCE = "src";
    public final static String KEY_TOKEN = "tk";
    public final static String KEY_REPORT = "rpt";
    public final static String KEY_SMT = "smt";

}
