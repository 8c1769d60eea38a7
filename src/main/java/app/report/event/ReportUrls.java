/*
 * Holds reporting endpoint addresses as compile-time String constants, alongside whatever ApiUrls
 * defines. Because they are static final literals, Java copies each value into every class that
 * uses it, so changing one means recompiling its users. Several entries hold identical text, and
 * some differ only by scheme, host or path version. ClickReporter, StartupReporter and
 * BaseReporter return their own literal addresses from getDispatchUrl rather than referencing
 * these constants, so editing a value here does not redirect them.
 */
package app.report.event;

import app.endpoints.ApiUrls;

public class ReportUrls extends ApiUrls {
    /**
     * The four AUDIT constants share one host and differ only in the page name at the end.
     */
    public static final String AUDIT_MPP_URL = "http://audit.aaa.media-portal.example/audit_mpp.html";
    public static final String AUDIT_VIP_BHV_URL = "http://audit.aaa.media-portal.example/audit_vip_bhv.html";
    public static final String AUDIT_BUY_EVENT_URL = "http://audit.aaa.media-portal.example/buy_event.html";
    public static final String AUDIT_PRODUCT_EXIT_URL = "http://audit.aaa.media-portal.example/audit_product_exit.html";
    /**
     * APHONE_DISPATCHER_URL and its numbered copies _2 through _14 all hold this same address. It
     * is also the fallback ClickReporter and StartupReporter return when DeviceInfo reports HTTPS
     * disabled. Changing one copy leaves the others unchanged.
     */
    public static final String APHONE_DISPATCHER_URL = "https://aphone.v1.media-portal.example/dispatcher.do";
    /**
     * The plain parse-log path and MPNS_V3_PARSE_LOG_URL differ by the version segment, while
     * heartbeat and push-alert use the v2 path.
     */
    public static final String MPNS_PARSE_LOG_URL = "http://mpns.api.media-portal.example/mpns/parseLog";
    public static final String APM_GT_GIF_URL = "http://apm.log.legacy-media.example/gt.gif";
    public static final String MPNS_HEARTBEAT_URL = "http://mpns.api.media-portal.example/v2/mpns/report/heartbeat";
    public static final String MPNS_V3_PARSE_LOG_URL = "http://mpns.api.media-portal.example/v3/mpns/report/parseLog";
    public static final String MPNS_PUSH_ALERT_URL = "http://mpns.api.media-portal.example/v2/mpns/pushAlert/report";
    public static final String PLAYER_PERFORMANCE_URL = "http://player.log.legacy-media.example/playerPerformance.gif";
    public static final String PLAYER_AD_URL = "http://player.log.legacy-media.example/ad.gif";
    public static final String APP_ERROR_URL = "http://apperr.log.media-portal.example/info";
    public static final String APM_V1_URL = "http://apm.log.legacy-media.example/v1.gif";
    public static final String APHONE_DISPATCHER_URL_2 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String SP_URL = "https://hd-aphone-v0.log.media-portal.example/sp.php";
    public static final String APHONE_DISPATCHER_URL_3 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String APHONE_DISPATCHER_URL_4 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String APHONE_DISPATCHER_URL_5 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String AD_LOST_URL = "http://aphone.v0.media-portal.example/adlost.php";
    public static final String APHONE_DISPATCHER_URL_6 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String APHONE_DISPATCHER_URL_7 = "https://aphone.v1.media-portal.example/dispatcher.do";
    /**
     * Same address ClickReporter returns when HTTPS is enabled.
     */
    public static final String CLICK_URL = "https://hd-aphone-v0.log.media-portal.example/click.php";
    public static final String APHONE_DISPATCHER_URL_8 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String CP_URL = "https://hd-aphone-v0.log.media-portal.example/cp.php";
    public static final String APHONE_DISPATCHER_URL_9 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String ERROR_URL = "https://hd-aphone-v0.log.media-portal.example/er.php";
    public static final String APHONE_DISPATCHER_URL_10 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String D_CP_URL = "https://hd-aphone-v0.log.media-portal.example/d_cp.php";
    public static final String BUFFER_URL = "https://hd-aphone-v0.log.media-portal.example/buffer.php";
    public static final String HEARTBEAT_URL = "https://hd-aphone-v0.log.media-portal.example/hb.php";
    public static final String PV_URL = "https://hd-aphone-v0.log.media-portal.example/pv.php";
    public static final String APHONE_DISPATCHER_URL_11 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String RP_URL = "https://hd-aphone-v0.log.media-portal.example/rp.php";
    public static final String CRASH_URL = "https://crash.log.media-portal.example/crash";
    public static final String APHONE_DISPATCHER_URL_12 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String SO_LRPT_URL = "http://log.so.legacy-media.example/lrpt";
    public static final String FOLLOW_URL = "https://hd-aphone-v0.log.media-portal.example/follow.php";
    /**
     * LEGACY_DISPATCHER_URL and MOBILE_DISPATCHER_URL are the two addresses BaseReporter chooses
     * between; this one is used when HTTPS is off and is itself plain http.
     */
    public static final String LEGACY_DISPATCHER_URL = "http://log.v2.legacy-media.example/dispatcher.do";
    /**
     * REC_URL_AL and REC_URL use different hosts and schemes for the same rec.php page name.
     */
    public static final String REC_URL_AL = "http://aphone-v0-al.data.media-portal.example/rec.php";
    public static final String MOBILE_DISPATCHER_URL = "https://hd-mobile-v1.log.media-portal.example/dispatcher.do";
    public static final String REC_URL = "https://hd-aphone-v0.log.media-portal.example/rec.php";
    public static final String EVENT_DISPATCHER_URL = "https://event.log.media-portal.example/dispatcher.do";
    public static final String APHONE_DISPATCHER_URL_13 = "https://aphone.v1.media-portal.example/dispatcher.do";
    public static final String APHONE_DISPATCHER_URL_14 = "https://aphone.v1.media-portal.example/dispatcher.do";
    /**
     * Same address StartupReporter returns when HTTPS is enabled.
     */
    public static final String CD_URL = "https://hd-aphone-v0.log.media-portal.example/cd.php";
    /**
     * LEGACY_INFO_URL, INFO_URL and the PLAY and RES info constants all end in info.php but differ
     * in host and scheme, so matching on the path alone cannot tell them apart.
     */
    public static final String LEGACY_INFO_URL = "http://v2.log.legacy-media.example/info.php";
    public static final String ANSWER_PV_URL = "https://answer.api.media-portal.example/log/pv.php";
    public static final String INFO_URL = "https://v2.log.media-portal.example/info.php";
    public static final String RPRAIN_CLICK_URL = "http://rprain.log.media-portal.example/log/click.php";
    public static final String RES_INFO_URL = "http://v2.res.log.legacy-media.example/info.php";
    /**
     * USER_ZL_URL, USER_REC_URL, TOPIC_REC_URL and USER_NEWS_REC_URL share one host and scheme and
     * differ only in the last path segment.
     */
    public static final String USER_ZL_URL = "https://crd.api.media-portal.example/report/user_zl";
    public static final String DA_TRACK_URL = "http://log.da.legacy-media.example/v1/t";
    public static final String USER_REC_URL = "https://crd.api.media-portal.example/report/user_rec";
    /**
     * SO_A_GIF_URL, SO_C_GIF_URL and SO_LRPT_URL share one plain-http host.
     */
    public static final String SO_A_GIF_URL = "http://log.so.legacy-media.example/a.gif";
    public static final String TOPIC_REC_URL = "https://crd.api.media-portal.example/report/topic_rec";
    public static final String SO_C_GIF_URL = "http://log.so.legacy-media.example/c.gif";
    public static final String USER_NEWS_REC_URL = "https://crd.api.media-portal.example/report/user_news_rec";
    public static final String PLAY_INFO_URL = "http://v1.play.log.legacy-media.example/info.php";
    public static final String EDGE_URL = "https://moblie-ex.log.media-portal.example/edge.php";
    /**
     * PLAY_V1_INFO_URL uses HTTPS, while PLAY_INFO_URL is plain http on a different host.
     */
    public static final String PLAY_V1_INFO_URL = "https://v1-play.log.media-portal.example/info.php";
    public static final String RES_V1_INFO_URL = "http://v1.res.log.legacy-media.example/info.php";
    public static final String RC_RPT_URL = "http://log.rc.legacy-media.example/rpt";
}
