/*
 * Version strings sent under the bid parameter, plus BID_PARAM, the key they go under. Each
 * constant's name mirrors its value with dots turned into underscores; for example, VERSION_2_1_21
 * is 2.1.21. ActiveReportParams sends VERSION_2_1_21, and BaseReportParams defaults bid to
 * VERSION_2_1_1. TouchPvParams keeps its own SDK_VERSION with the same text instead of referring
 * here.
 */
package app.report.params;

public class SdkVersions {
    /**
     * The key ActiveReportParams uses for its version; the other report classes write bid as a
     * literal.
     */
    public final static String BID_PARAM = "bid";
    public final static String VERSION_2_1_1 = "2.1.1";
    public final static String VERSION_2_1_1_1 = "2.1.1.1";
    public final static String VERSION_2_1_1_3 = "2.1.1.3";
    public final static String VERSION_2_1_2 = "2.1.2";
    public final static String VERSION_2_1_3 = "2.1.3";
    public final static String VERSION_2_1_4 = "2.1.4";
    public final static String VERSION_2_1_6 = "2.1.6";
    public final static String VERSION_2_1_6_1 = "2.1.6.1";
    public final static String VERSION_2_1_8 = "2.1.8";
    public final static String VERSION_2_1_10 = "2.1.10";
    public final static String VERSION_2_1_11 = "2.1.11";
    public final static String VERSION_2_1_13 = "2.1.13";
    public final static String VERSION_2_1_14 = "2.1.14";
    public final static String VERSION_2_1_16 = "2.1.16";
    public final static String VERSION_2_1_18 = "2.1.18";
    public final static String VERSION_2_1_20 = "2.1.20";
    public final static String VERSION_2_1_21 = "2.1.21";
    public final static String VERSION_2_1_22 = "2.1.22";
    public final static String VERSION_2_1_25 = "2.1.25";
    public final static String VERSION_2_1_26 = "2.1.26";
    public final static String VERSION_2_1_90 = "2.1.90";
    public final static String VERSION_2_2_1 = "2.2.1";
    public final static String VERSION_2_5_1 = "2.5.1";
    public final static String VERSION_2_5_2 = "2.5.2";
    public final static String VERSION_2_5_3 = "2.5.3";
    public final static String VERSION_2_5_5_5 = "2.5.5.5";
    public final static String VERSION_2_10_10 = "2.10.10";
    public final static String VERSION_3_1_34 = "3.1.34";
    public final static String VERSION_30_1_2 = "30.1.2";
    public final static String VERSION_30_1_3 = "30.1.3";
    public final static String VERSION_30_2_1 = "30.2.1";
}
