package app.stats.report.bigdata.sdk.config;

/** Report endpoints of the big-data SDK that are not in the event config. */
public class ApiUrls {
    public static final String DISPATCHER_URL = "https://aphone.v1.video.example/dispatcher.do";
    public static final String HLS_DLRS_URL = DISPATCHER_URL;
    public static final String HLS_DLPROC_URL = DISPATCHER_URL;
    public static final String CUSTOM_REPORT_URL = DISPATCHER_URL;
    public static final String OFLHB_REPORT_URL = DISPATCHER_URL;
    public static final String SPLAY_REPORT_URL = DISPATCHER_URL;
}
