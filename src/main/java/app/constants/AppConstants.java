/*
 * Declares string and int constants, grouped into nested static holder classes. The code here
 * holds no state or behavior, only compile-time values.
 */
package app.constants;

public final class AppConstants {
    
    /**
     * Each value equals the number in its name. As static final primitives they are compile-time
     * constants, inlined into code that uses them, so a changed value reaches callers only when
     * they are recompiled.
     */
    public static final int INT_CODE_16 = 16, INT_CODE_32 = 32, INT_CODE_48 = 48;


    /**
     * Users compare these values as literal strings. Renaming a constant changes nothing at run
     * time, but editing a value changes the key itself; for example, SCREEN_ORIENTATION_KEY and
     * IS_AUTO_SCREEN_KEY have values that differ in spelling from their names.
     */
    public static final String
            CARD_NAME = "cardName",
            TYPE_KEY = "type",
            URL_KEY = "url",
            AWAY_APP_TYPE_KEY = "away_app_type",
            CLOCATION_KEY = "clocation",
            PV_EXPVER_KEY = "pv_expver",
            WHITE_LIST_KEY = "white_list",
            ROOM_ID_KEY = "roomid",
            IS_AD_KEY = "isad",
            AD_UUID_KEY = "adUUID",
            SINGLE_PAY_KEY = "singlepay",
            SCREEN_ORIENTATION_KEY = "screenOritention",
            IS_AUTO_SCREEN_KEY = "isAnableAutoScreen",
            IS_ALIPAY_SIGN_KEY = "isAlipaySign",
            PAY_RESULT_URL_KEY = "payResult_url",

            SCHEMA_URL_KEY = "schema_url",

            HALF_WEBVIEW_KEY = "half_webview",
            WEBVIEW_SCREEN_TYPE_KEY = "webview_screen_type",
            WEBVIEW_TRANSPARENT_KEY = "webview_transparent",
            WEBVIEW_SEND_PV_KEY = "webview_send_pv",
            FORCE_HIDE_TITLEBAR_KEY = "force_hide_titlebar",
            PORT_LAND_AUTO_RESIZE_KEY = "port_land_auto_resize",

            ACTIVITY_TYPE_KEY = "activity_type",
            EXTRA_IMAGE_PATH_KEY = "extra_image_path",
            EXTRA_FANTUAN_ID_KEY = "extra_fantuan_id",
            EXTRA_NAME_KEY = "extra_name",
            EXTRA_FANTUAN_TOPIC_KEY = "extra_fantuan_topic"
    ;





    /**
     * TYPE_VALUE_1 through TYPE_VALUE_5 are the ints 1 to 5; TYPE_VALUES_KEY is a separate string.
     */
    public static class TypeKeys {
        public static final int TYPE_VALUE_1 = 1,
                             TYPE_VALUE_2 = 2,
                             TYPE_VALUE_3 = 3,
                             TYPE_VALUE_4 = 4,
                             TYPE_VALUE_5 = 5;
        public static final String TYPE_VALUES_KEY = "type_values";
    }

    /**
     * The three state values are 1, 2 and 3, and the key string is independent of them.
     */
    public static class AgeModeKeys {
        public static final String AGE_MODE_TEEN_FROM_KEY = "age_mode_teen_key_from";
        public static final int AGE_MODE_STATE_1 = 1,
                                AGE_MODE_STATE_2 = 2,
                                AGE_MODE_STATE_3 = 3;
    }



    public static class PageExtrasKeys {
        public static final String
                EXTRA_PAGE_FROM_KEY = "extra_page_from"
        ;
    }





    /**
     * Declares no members, as do the four holders that follow.
     */
    public static class ReservedKeys {
    }

    /**
     * Each path has the form /group/Name, with a leading slash and two segments;
     * PERSONAL_MAIN_PAGE_PATH is the one entry with a lowercase last segment.
     */
    public static class RoutePaths {
        public static final String
                BACK_DOOR_ACTIVITY_PATH = "/mgtv/BackDoorActivity",
                AUDIO_LIVE_ROOM_ACTIVITY_PATH = "/mgtv/AudioLiveRoomActivity",
                ACCOUNT_SECURITY_ACTIVITY_PATH = "/mgtv/AccountSecurityActivity",

                IMGO_LOGIN_ACTIVITY_PATH = "/mglogin/ImgoLoginActivity",
                WEB_ACTIVITY_PATH = "/mgtv/WebActivity",
                HALF_WEB_ACTIVITY_PATH = "/mgtv/HalfWebActivity",
                IMGO_OPEN_ACTIVITY_PATH = "/mgtv/ImgoOpenActivity",
                UPGC_HOME_PAGE_ACTIVITY_PATH = "/mgtv/UpgcHomePageActivity",
                PERSONAL_MAIN_PAGE_PATH = "/model_app/personalmainpage",
                VOD_PLAYER_PAGE_ACTIVITY_PATH = "/mgtv/VodPlayerPageActivity",
                INTERACT_VOD_ACTIVITY_PATH = "/mgtv/InteractVodActivity",
                CHAT_ROOM_ACTIVITY_PATH = "/mgtv/ChatRoomActivity",
                IMMERSIVE_PLAY_ACTIVITY_PATH = "/mgtv/ImmersivePlayActivity",

                FANTUAN_PUBLISH_ACTIVITY_PATH = "/mgtv/FantuanPublishActivity",
                FANTUAN_TOPIC_LIST_ACTIVITY_PATH = "/mgtv/FantuanTopicListActivity",

                ME_LOGIN_CAPTURE_ACTIVITY_PATH = "/mgtv/MeLoginCaptureActivity",
                SKIN_LIST_ACTIVITY_PATH = "/mgtv/SkinListActivity",
                ME_SETTING_ACTIVITY_PATH = "/mgtv/MeSettingActivity",

                FANTUAN_USER_HOMEPAGE_ACTIVITY_PATH = "/mgtv/FantuanUserHomepageActivity",
                MESSAGE_CENTER_NEW_ACTIVITY_PATH = "/mgtv/MessageCenterNewActivity",
                PLAY_RECORD_ACTIVITY_PATH = "/mgtv/PlayRecordActivity",
                ME_USER_COLLECT_ACTIVITY_PATH = "/mgtv/MeUserCollectActivity",

                OFFLINE_CENTER_ACTIVITY_PATH = "/mgtv/OfflineCenterActivity",
                PERSONAL_HOME_PAGE_ACTIVITY_PATH = "/mgtv/PersonalHomePageActivity",
                FANTUAN_USER_FOLLOW_LIST_ACTIVITY_PATH = "/mgtv/FantuanUserFollowListActivity",
                FANTUAN_RECOMMEND_ACTIVITY_PATH = "/mgtv/FantuanRecommendActivity",
                FANTUAN_STAR_HOMEPAGE_ACTIVITY_PATH = "/mgtv/FantuanStarHomepageActivity",

                AGE_MODE_TEEN_ACTIVITY_PATH = "/mgtv/AgeModeTeenActivity",
                AGE_MODE_PWD_MANAGER_ACTIVITY_PATH = "/mgtv/AgeModePwdManagerActivity"
        ;
    }

    public static class PlaceholderKeys {
    }

    public static class SpareKeys {
    }

    public static class UnusedKeys {
    }

    public static class EmptyKeys  {

    }

    /**
     * Groups several separate String declarations; all of them are independent string values.
     */
    public static class VideoKeys {
        public static final String 
                VIDEO_ID_KEY = "videoid",
                CLIP_ID_KEY = "clipid",
                PLAY_ID_KEY = "plid"
        ;

        public static final String
                IVP_HASH_KEY = "ivphash",
                PAGE_ID_KEY = "pageId",
                PRE_KEY = "pre",
                PLAY_MILLIS_KEY = "play_millis",
                COMMENT_ID_KEY = "comment_id";

        public static final String
                POP_COMMENT_INFO_KEY = "pop_comment_info"
                ;


        public static final String REPORT_FPA_KEY = "report_fpa", REPORT_FPN_KEY = "report_fpn";

        public static final String MODULE_ID_KEY = "moduleid",
                                DATA_NO_KEY = "datano";

        public static final String PLAY_TYPE_KEY = "play_type";

    }
    
    
    
    /**
     * The same "KEY_UUID" value also appears in MainKeys, PlaylistKeys and UuidKeys, so all four
     * constants name the same key. Changing one leaves the others as they are.
     */
    public static class DetailKeys {
        public static final String
                UUID_KEY = "KEY_UUID"
        ;
    }

    public static class ScanKeys {
        public static final String 
                DEFAULT_SCAN_TYPE_KEY = "default_scan_type"
        ;
    }


    /**
     * FromKeys.FROM_KEY is "from", while MainKeys and PlaylistKeys use "KEY_FROM", so these are
     * distinct keys.
     */
    public static class FromKeys {
        public static final String
                FROM_KEY = "from"
        ;
    }


    public static class MainKeys {
        public static final String
                UUID_KEY = "KEY_UUID",
                ACCOUNT_TYPE_KEY = "KEY_ACCOUNT_TYPE",
                FROM_KEY = "KEY_FROM",
                SHARE_KEY = "KEY_SHARE",
                START_DABANG_KEY = "KEY_START_DABANG",
                FANTUAN_TAB_KEY = "KEY_FANTUAN_TAB"
        ;
    }


    /**
     * Shares "KEY_UUID", "KEY_ACCOUNT_TYPE" and "KEY_FROM" with MainKeys; TAB_KEY and
     * PLAY_LIST_TYPE_KEY are found only here.
     */
    public static class PlaylistKeys {
        public static final String
                UUID_KEY = "KEY_UUID",
                ACCOUNT_TYPE_KEY = "KEY_ACCOUNT_TYPE",
                TAB_KEY = "KEY_TAB",
                FROM_KEY = "KEY_FROM",
                PLAY_LIST_TYPE_KEY = "KEY_PLAY_LIST_TYPE";
    }

    
    public static class SearchKeys {
        public static final String
                SEARCH_KEYWORD_KEY = "key_search_keyword"
        ;
    }

    public static class UuidKeys {
        public static final String
                UUID_KEY = "KEY_UUID"
        ;
    }
    
}
