/*
 * Holds the base addresses the app's request code builds URLs from, as plain static strings with
 * no logic. Most are `final` literals, which Java inlines into each class that reads them, so
 * changing one means recompiling its readers. AS_URL, VIP_BZ_URL and BAIDU_URL are not final.
 * Reads of them see whatever value was last assigned at run time.
 */
package app.endpoints;

public class ApiUrls {
    /**
     * Not final, so any code can reassign it, and later reads pick up the new address.
     */
    public static String AS_URL = "https://as.media.example";
    /**
     * Not final, and reassignable at run time like AS_URL.
     */
    public static String VIP_BZ_URL = "https://vip.bz.media.example";
    public static final String VIPACT3_API_URL = "https://vipact3.api.media.example";
    /**
     * Not final; unlike most entries here it uses plain http.
     */
    public static String BAIDU_URL = "http://m.baidu.com";
    public static final String WWW_URL = "https://www.media.example";
    public static final String CLIENT_BASE_URL = "https://client.media.example";
    /**
     * Carries a path with a trailing slash, so callers append a relative page name rather than a
     * leading "/".
     */
    public static final String TPZS_PAGE_URL = "https://www.media.example/v/m/v/2017/tpzs/";
    public static final String APP_URL = "https://app.media.example";
    public static final String APP_SECONDARY_URL = "https://app.portal.example";
    /**
     * Uses http where most hosts on the same domain use https.
     */
    public static final String OAUTH_URL = "http://oauth.media.example";
    public static final String GUID_URL = "http://guid.broadcast.example";
    public static final String OPEN_ARTIST_API_URL = "http://open.artist.api.max.media.example";
    public static final String MOBLIE_EX_LOG_URL = "https://moblie-ex.log.media.example";
    public static final String HD_MOBILE_V1_LOG_URL = "https://hd-mobile-v1.log.media.example";
    public static final String HD_APHONE_V0_LOG_URL = "https://hd-aphone-v0.log.media.example";
    public static final String LIVE_API_URL = "http://live.api.broadcast.example";
    public static final String PFVOTE_URL = "http://pfvote.broadcast.example";
    public static final String V2_RES_LOG_URL = "http://v2.res.log.broadcast.example";
    /**
     * Same service family as PAY2_HTTPS_URL but on a different domain and scheme; pick the one
     * whose host the endpoint expects.
     */
    public static final String PAY2_HTTP_URL = "http://pay2.broadcast.example";
    public static final String PAY2_HTTPS_URL = "https://pay2.media.example";
    public static final String ORDER_HTTPS_URL = "https://order.media.example";
    public static final String ME_BZ_URL = "https://me.bz.media.example";
    public static final String MOBILESO_BZ_URL = "http://mobileso.bz.media.example";
    public static final String FANTUAN_BZ_URL = "https://fantuan.bz.media.example";
    public static final String HOMEPAGE_BZ_URL = "https://homepage.bz.media.example";
    public static final String TAGS_BZ_URL = "https://tags.bz.media.example";
    /**
     * Paired with HUODONG_HTTP_URL, which points to a different domain over http.
     */
    public static final String HUODONG_HTTPS_URL = "https://huodong.media.example";
    public static final String PET_BZ_URL = "https://pet.bz.media.example";
    public static final String CRASH_LOG_URL = "https://crash.log.media.example";
    public static final String LAYER_BZ_URL = "https://layer.bz.media.example";
    public static final String LOG_V2_URL = "http://log.v2.broadcast.example";
    public static final String LOG_DA_URL = "http://log.da.broadcast.example";
    public static final String V1_PLAY_LOG_URL = "http://v1.play.log.broadcast.example";
    public static final String DC_BZ_URL = "https://dc.bz.media.example";
    public static final String FEED_BZ_URL = "https://feed.bz.media.example";
    public static final String MLP_BZ_URL = "https://mlp.bz.media.example";
    public static final String MPNS_API_URL = "http://mpns.api.media.example";
    public static final String UNICOM_CLIENT_API_URL = "https://unicomclient.api.media.example";
    public static final String MLC_BZ_URL = "http://mlc.bz.media.example";
    public static final String LIVESTREAM_API_URL = "https://livestream.api.media.example";
    public static final String V2_LOG_HTTPS_URL = "https://v2.log.media.example";
    public static final String V1_PLAY_LOG_HTTPS_URL = "https://v1-play.log.media.example";
    public static final String APM_LOG_URL = "http://apm.log.broadcast.example";
    public static final String RPRAIN_BZ_URL = "https://rprain.bz.media.example";
    public static final String ORDER_ALT_URL = "http://order.broadcast.example";
    public static final String HUODONG_HTTP_URL = "http://huodong.broadcast.example";
    public static final String SUPPORT_API_URL = "http://support.api.broadcast.example";
    public static final String NOAH_ST_API_URL = "https://noah-st.api.media.example";
    public static final String PERSON_DEV_API_URL = "http://person-dev.api.media.example";
    /**
     * Includes the "/v4/comment" path, so callers append only the endpoint suffix.
     */
    public static final String COMMENT_V4_URL = "http://comment.media.example/v4/comment";
    public static final String RC_UPGC_API_URL = "http://rc-upgc.api.media.example";
    /**
     * Same host as MTINY_API_HTTPS_URL, differing only in scheme.
     */
    public static final String MTINY_API_URL = "http://mtiny.api.media.example";
    public static final String MTINY_API_HTTPS_URL = "https://mtiny.api.media.example";
    /**
     * Versioned paths on the MPNS_API_URL host; v2 and v3 here differ only in the final segment.
     */
    public static final String MPNS_API_V2_URL = "http://mpns.api.media.example/v2";
    public static final String MPNS_API_V3_URL = "http://mpns.api.media.example/v3";
    public static final String APHONE_V0_AL_URL = "http://aphone-v0-al.data.media.example";
    public static final String NUC_API_URL = "https://nuc.api.media.example";
    public static final String V1_RES_LOG_URL = "http://v1.res.log.broadcast.example";
    public static final String COURIER_PERSON_URL = "http://courier.person.media.example";
    public static final String FEED_PERSON_URL = "http://feed.person.media.example";
    public static final String UC_PERSON_URL = "http://uc.person.media.example";
    public static final String PLAYHISTORY_PERSON_URL = "http://playhistory.person.media.example";
    public static final String LOG_RC_URL = "http://log.rc.broadcast.example";
    public static final String GALAXY_PERSON_URL = "http://galaxy.person.media.example";
    public static final String LOG_SO_URL = "http://log.so.broadcast.example";
    public static final String RPRAIN_LOG_URL = "http://rprain.log.media.example";
    public static final String MOBILE_API_URL = "https://mobile.api.media.example";
    /**
     * Holds exactly the same string as LIVESTREAM_API_URL, so the two are interchangeable.
     */
    public static final String LIVESTREAM_API_HTTPS_URL = "https://livestream.api.media.example";
    /**
     * Carries an "/article" path, unlike ZL_BZ_URL, which is a bare host.
     */
    public static final String ZL_ARTICLE_URL = "https://zl.media.example/article";
    public static final String MOBILE1_API_URL = "https://mobile1.api.media.example";
    public static final String FLOWSHOP_URL = "http://flowshop.as.media.example";
    public static final String LOG_EVENT_URL = "https://log.event.broadcast.example";
    /**
     * Holds the same string as FEED_BZ_URL.
     */
    public static final String FEED_BZ_ALT_URL = "https://feed.bz.media.example";
    public static final String APPERR_LOG_URL = "http://apperr.log.media.example";
    public static final String MOPSDK_API_URL = "https://mopsdk.api.media.example";
    public static final String PLAYER_LOG_URL = "http://player.log.broadcast.example";
    public static final String SDK_MPP_URL = "http://sdk.mpp.broadcast.example";
    /**
     * A full endpoint path rather than a base host.
     */
    public static final String COMMENT_REPORT_URL = "https://comment.media.example/video/report";
    public static final String LIVESTREAM_API_MAX_URL = "http://livestream.api.max.media.example";
    public static final String CREDITS_BZ_URL = "https://credits.bz.media.example";
    /**
     * Aliases NUC_API_URL. Because both are compile-time constants, the value is fixed when
     * reading code is compiled.
     */
    public static final String NUC_API_ALT_URL = NUC_API_URL;
    public static final String FYT_API_URL = "https://fyt.api.media.example";
    public static final String PLAYHISTORY_BZ_URL = "http://playhistory.bz.media.example";
    public static final String DFLOW_LOG_URL = "http://dflow.log.broadcast.example";
    public static final String APHONE_V1_URL = "http://aphone.v1.media.example";
    public static final String APHONE_V0_URL = "http://aphone.v0.media.example";
    public static final String MOB_BZ_URL = "http://mob.bz.media.example";
    public static final String COURIER_BZ_URL = "https://courier.bz.media.example";
    public static final String ZL_BZ_URL = "http://zl.bz.media.example";
    /**
     * The https form of APHONE_V1_URL's host.
     */
    public static final String APHONE_V1_HTTPS_URL = "https://aphone.v1.media.example";
    public static final String YEAH_BZ_URL = "http://yeah.bz.media.example";
    public static final String VC_URL = "http://vc.media.example";
    public static final String OPEN_ACTION_API_URL = "http://open.action.api.max.media.example";
    /**
     * The name does not match the host; the value is the audit host shown, and callers get that
     * address.
     */
    public static final String RP_URL = "http://audit.aaa.media.example";
    public static final String ANSWER_API_URL = "https://answer.api.media.example";
    public static final String IUPLOAD_URL = "http://iupload.broadcast.example";
    public static final String UPLOAD_UGC_BZ_URL = "http://upload-ugc.bz.media.example";
    public static final String COLLECT_BZ_URL = "https://collect.bz.media.example";
    public static final String X_LOG_V2_URL = "http://v2.log.broadcast.example";
    public static final String CLUB_URL = "https://club.media.example";
    public static final String EVENT_LOG_URL = "https://event.log.media.example";
    public static final String RC_URL = "http://rc.media.example";

    public static final String PLAYBILL_API_URL = "https://playbill.api.media.example";
    public static final String CRD_API_URL = "https://crd.api.media.example";
    public static final String CLUB_API_URL = "https://club.api.media.example";
    public static final String MOB_ST_BZ_URL = "http://mob-st.bz.media.example";
    /**
     * A mobile API host on a different domain from MOBILE_API_URL, which uses https.
     */
    public static final String MOBILE_API_ALT_URL = "http://mobile.api.broadcast.example";
    public static final String PL_FOLLOW_BZ_URL = "https://pl-follow.bz.media.example";
    public static final String RC_CHANNEL_BZ_URL = "https://rc-channel.bz.media.example";
    public static final String PROVIDER_BZ_URL = "https://provider.bz.media.example";

    public static final String X_DA_URL = "http://x.da.broadcast.example";
    /**
     * The http form of RPRAIN_BZ_URL's host.
     */
    public static final String RPRAIN_BZ_HTTP_URL = "http://rprain.bz.media.example";
    public static final String ORDER_URL = "http://order.media.example";
    public static final String PIANKU_URL = "http://pianku.api.media.example";

    public static final String LB_URL = "https://lb.bz.media.example";
    /**
     * Aliases COLLECT_BZ_URL, so both always compile to the same string.
     */
    public static final String COLLECT_BZ_ALT_URL = COLLECT_BZ_URL;

    /**
     * Points at an hd-aphone-v1 host despite the name.
     */
    public static final String COUPON_URL = "http://hd-aphone-v1.media.example";
    public static final String YY_BZ_URL = "https://yy.bz.media.example";

}
