/*
 * Holds the constants of an event-reporting module: size and retry limits, signing keys, event
 * names, JSON field keys, Intent actions and extras, request-parameter names, and two built-in
 * JSON configuration documents. Each document has a config object that maps an event name to an
 * httpMethod number, a params array, a url and an isSave number. It also has a data object that
 * maps event names, plus an extra "all" entry, to "0" or "1" strings. The KEY_* constants name
 * those same JSON fields, and the nested enums group the parameter names used by one kind of
 * event. Every member is static and needs no setup or call order; nothing in this class parses or
 * sends anything.
 */
package com.cyvenor.data.aphone.core.constants;

/**
 * Only static members and nested enums live here. The implicit public constructor still allows
 * instances, but they carry no state.
 */
public class KeysContants {
    /**
     * This is the one scalar field that is not final. An assignment anywhere replaces the value
     * for every reader, and because it is not a compile-time constant, it is read at runtime
     * rather than copied into other classes.
     */
    public static String DEFAULT_EXTRA = "";

    /**
     * The int and long fields with literal initializers are compile-time constants. Java copies
     * their values into every class that reads them, so after changing one, each class that uses
     * it must be recompiled as well.
     */
    public static final int MAX_CACHE_SIZE = 10000;
    public static final int MAX_BATCH_SIZE = 10;
    public static final int MAX_RETRY_COUNT = 2;
    /**
     * 1024 * 1024 is computed in int arithmetic as 1,048,576 and then widened to long. That
     * product is far below Integer.MAX_VALUE, but a larger factor such as 1024 * 1024 * 4096 would
     * overflow in int before widening unless one operand were written as 1024L.
     */
    public static final long MAX_FILE_SIZE_BYTES = 1024 * 1024;

    public static final int FIXED_SEQUENCE_ID = 1314520;
    /**
     * This matches the "1" entries in the data maps of both built-in documents, for example
     * "event_click":"1" and "all":"1". Other entries there hold "0", such as event_hb and event_vv
     * in the main document.
     */
    public static final String FLAG_ENABLED = "1";

    public static final String SIGN_KEY_PRIMARY = "YOUR_APP_KEY";
    public static final String SIGN_KEY_SECONDARY = "YOUR_APP_SECRET";
    /**
     * "4" equals the appId of HD_APP_CONFIG_JSON, while APP_CONFIG_JSON_MAIN has appId "1". Both
     * appIds are strings in the JSON, not numbers, so they compare equal to these String constants
     * only through equals.
     */
    public static final String FLAG_TYPE_4 = "4";
    /**
     * The TERTIARY and QUATERNARY literals contain HD, as do HD_APP_CONFIG_JSON and
     * KEY_HD_LOCAL_INTERFACE_ON_OFF_DATA. The PRIMARY and SECONDARY literals do not.
     */
    public static final String SIGN_KEY_TERTIARY = "YOUR_HD_APP_KEY";
    public static final String SIGN_KEY_QUATERNARY = "YOUR_HD_APP_SECRET";


    /**
     * h5事件列表
     */
    public static final String EVENT_WEBVIEW_PREFIX = "event_webview_";
    /**
     * All eight webview event names start with EVENT_WEBVIEW_PREFIX, so a startsWith check on that
     * prefix matches each of them and no other event constant here. Only pv, click and cv among
     * them have an entry in the main document's config map, and none appears in the HD document.
     */
    public static final String EVENT_WEBVIEW_PV = "event_webview_pv";
    public static final String EVENT_WEBVIEW_CLICK = "event_webview_click";
    public static final String EVENT_WEBVIEW_CV = "event_webview_cv";
    public static final String EVENT_WEBVIEW_PLAY = "event_webview_play";
    public static final String EVENT_WEBVIEW_HB = "event_webview_hb";
    public static final String EVENT_WEBVIEW_BUFFER = "event_webview_buffer";
    public static final String EVENT_WEBVIEW_STAY = "event_webview_stay";
    public static final String EVENT_WEBVIEW_SHOW = "event_webview_show";
    /**
     * event_error and event_crash are the two main-document entries whose url differs from the url
     * shared by every other event entry there. The HD document has no event_error or event_splay
     * entry.
     */
    public static final String EVENT_ERROR = "event_error";
    /**
     * The main document gives event_splay an empty params array, as it does for event_custom,
     * event_hls_dlrs_new and event_hls_dlproc_new.
     */
    public static final String EVENT_SPLAY = "event_splay";

    /**
     * This is a top-level key of both built-in documents. Its sibling top-level keys are appId,
     * data, flag and version; flag is an empty object in both.
     */
    public static final String KEY_CONFIG = "config";
    /**
     * 公共字段 key
     */
    public static final String KEY_COMMON_PARAM = "common_param";
    /**
     * Inside each config entry, params is an array of parameter names. Lengths range from zero
     * (event_custom) to 49 in the main event_hls_dlproc entry, against 47 in the HD one, which
     * ends at avald without ed and vas.
     */
    public static final String KEY_PARAMS = "params";
    /**
     * In the JSON this field is a number, not one of the HTTP_METHOD_* strings below. Nearly every
     * main event uses 1, while common_param uses 0 in both documents. The HD document uses 0 for
     * many events, for example event_pv and event_show, and 1 for others such as event_vv.
     */
    public static final String KEY_HTTP_METHOD = "httpMethod";
    /**
     * The main document sends every event except event_crash and event_error to one shared url.
     * The HD document spreads its events over two different hosts, with separate paths per event
     * on one of them. common_param has an empty url in both documents.
     */
    public static final String KEY_URL = "url";
    /**
     * Every config entry in both built-in documents has isSave set to 0.
     */
    public static final String KEY_IS_SAVE = "isSave";
    /**
     * The key sets of data and config differ. event_oflvv is in the data map of both documents but
     * in neither config map. The HD data map holds event_oflhb at "0" with no matching HD config
     * entry, and common_param has no data entry in either document.
     */
    public static final String KEY_DATA = "data";
    /**
     * Both data maps hold "all":"1" next to the per-event switches. "all" is not an event name and
     * has no config entry.
     */
    public static final String KEY_ALL = "all";
    /**
     * 是否退出过App的状态标记位
     */
    public static final String KEY_IS_EXIT_APP = "is_exit_app";
    /**
     * 是否app首次安装的标记位
     */
    public static final String KEY_IS_FIRST_INSTALL_APP = "is_first_install_app";
    /**
     * "bdsv" is the same string as CommonParams.BDSV and is a member of the common_param list in
     * both documents.
     */
    public static final String BDSV_KEY = "bdsv";
    /**
     * 本地开关数据状态
     */
    public static final String KEY_LOCAL_INTERFACE_ON_OFF_DATA = "local_interface_on_off_data";
    /**
     * This string differs from KEY_LOCAL_INTERFACE_ON_OFF_DATA only by the hd_ prefix, so the two
     * sets of switch data are never stored under the same key.
     */
    public static final String KEY_HD_LOCAL_INTERFACE_ON_OFF_DATA = "hd_local_interface_on_off_data";
    /**
     * 主配置数据
     */
    public static final String APP_CONFIG_JSON_MAIN = "{\"appId\":\"1\",\"config\":{\"event_follow\":{\"httpMethod\":1,\"params\":[\"cpn\",\"evt\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":1,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_splay\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"renvtp\",\"et\",\"sc\",\"exr\",\"dsc\",\"cip\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"lastp\",\"lob\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":1,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_pv\":{\"httpMethod\":1,\"params\":[\"act\",\"cpn\",\"cpid\",\"did\",\"cid\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_pend\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[\"act\",\"list\",\"bid\",\"pay\",\"def\",\"vid\",\"plid\",\"cid\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":1,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\",\"flowerror\",\"firm\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":1,\"params\":[\"logtype\",\"flag\",\"lable\",\"cntp\",\"cpid\",\"lob\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"pos\",\"mod\",\"label\",\"dc\",\"lob\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"code\",\"ed\",\"termid\"],\"url\":\"https://crash.data.v2.report.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://crash.data.v2.report.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"ch\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\",\"isc\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_ac\":{\"httpMethod\":1,\"params\":[\"act\",\"rtime\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":1,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\",\"oaid\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"cpid\",\"lastp\",\"fpid\",\"sptime\",\"lob\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"mod\",\"lob\"],\"url\":\"https://aphone.v1.report.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"event_oflvv\":\"0\",\"event_follow\":\"1\",\"event_hls_dlproc\":\"1\",\"event_newpv\":\"1\",\"event_custom\":\"1\",\"event_hls_dlrs_new\":\"1\",\"event_b\":\"1\",\"event_click\":\"1\",\"event_splay\":\"1\",\"event_perr\":\"1\",\"event_webview_pv\":\"1\",\"event_appls\":\"0\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_drag\":\"1\",\"event_drm\":\"1\",\"event_newst\":\"1\",\"all\":\"1\",\"event_v\":\"1\",\"event_show\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_phonewifi\":\"0\",\"event_buffer\":\"0\",\"event_hls_dlrs\":\"1\",\"event_ac\":\"1\",\"event_ppv\":\"1\",\"event_stay\":\"1\",\"event_st\":\"1\",\"event_hls_dlproc_new\":\"1\",\"event_h\":\"1\",\"event_webview_cv\":\"1\"},\"flag\":{},\"version\":\"android_6.5.6\"}";
    /**
     * hd 配置数据(appId=4)
     */
    public static final String HD_APP_CONFIG_JSON = "{\"appId\":\"4\",\"config\":{\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\"],\"url\":\"https://hd-mobile-v1.log.report.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"body\",\"del_p2p\",\"del_abroad\",\"del_guid\",\"del_isdebug\",\"del_mf\",\"del_mod\",\"del_sver\",\"del_gps\",\"del_imei\",\"del_mac\",\"del_bdsv\"],\"url\":\"https://hd-aphone-v0.log.report.example/show.php\",\"isSave\":0},\"event_click\":{\"httpMethod\":0,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://hd-aphone-v0.log.report.example/click.php\",\"isSave\":0},\"event_hb\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://hd-aphone-v0.log.report.example/hb1.php\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://hd-mobile-v1.log.report.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.report.example/pvv.php\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://hd-aphone-v0.log.report.example/buffer1.php\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"gps\",\"ch\",\"imei\",\"mac\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_perr\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"et\",\"sc\",\"exr\",\"dsc\",\"cp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.report.example/perr.php\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://hd-mobile-v1.log.report.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\"],\"url\":\"https://hd-mobile-v1.log.report.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://hd-mobile-v1.log.report.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":0,\"params\":[\"act\",\"ct\",\"vts\",\"vid\",\"prottp\",\"chiptp\",\"logver\",\"ptp\",\"sctp\",\"reschg\",\"retry\",\"proxy\",\"vtp\",\"appgn\",\"rdtp\",\"psdkv\",\"plat\",\"os\",\"psuuid\",\"pver\",\"suuid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.report.example/ppv.php\",\"isSave\":0},\"event_st\":{\"httpMethod\":0,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\"],\"url\":\"https://hd-aphone-v0.log.report.example/app.php\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\"],\"url\":\"https://hd-mobile-v1.log.report.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://hd-aphone-v0.log.report.example/click.php\",\"isSave\":0},\"event_pv\":{\"httpMethod\":0,\"params\":[\"act\",\"cid\",\"cpid\",\"cpn\",\"did\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\"],\"url\":\"https://hd-aphone-v0.log.report.example/pv1.php\",\"isSave\":0},\"event_pend\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.report.example/pend.php\",\"isSave\":0},\"event_drm\":{\"httpMethod\":0,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\"],\"url\":\"https://hd-aphone-v0.log.report.example/drm.php\",\"isSave\":0}},\"data\":{\"all\":\"1\",\"event_oflvv\":\"0\",\"event_hls_dlproc\":\"1\",\"event_show\":\"1\",\"event_click\":\"1\",\"event_hb\":\"1\",\"event_pvv\":\"1\",\"event_crash\":\"1\",\"event_phonewifi\":\"1\",\"event_perr\":\"1\",\"event_buffer\":\"1\",\"event_hls_dlrs\":\"1\",\"event_appls\":\"1\",\"event_ppv\":\"1\",\"event_st\":\"1\",\"event_vv\":\"1\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"0\",\"event_drm\":\"1\"},\"flag\":{},\"version\":\"android_5.6.5\"}";
    /**
     * 播放器上报接收action
     */
    public static final String ACTION_PLAYER_REPORT_EVENT = "mgtv.player.action.PLAYER_REPORT_EVENT";
    /**
     * An Intent is matched on the exact action string, and extras are read back by exact name,
     * both case-sensitively. This pair must therefore be identical on the sending and receiving
     * sides. This action starts with "mgtv.player", unlike the "com.cyvenor.bigdata" actions below.
     */
    public static final String EXTRA_KEY_REPORT_PARAMS = "EXTRA_REPORT_PARAMS";
    /**
     * DRM上报接收action
     */
    public static final String ACTION_DRM_EVENT = "com.cyvenor.bigdata.action.DRM_EVENT";
    /**
     * The string values begin with EVENT_, while the constant names begin with EXTRA_. The sending
     * side has to use the string value exactly, not a spelling derived from the constant name.
     */
    public static final String EXTRA_DRM_PARAMS = "EVENT_DRM_PARAMS";

    /**
     * so Crash上报接收action
     */
    public static final String ACTION_SO_CRASH_EVENT = "com.cyvenor.bigdata.action.SO_CRASH_EVENT";
    public static final String EXTRA_SO_CRASH_PARAMS = "EVENT_SO_CRASH_PARAMS";
    /**
     * 点击上报接收action
     */
    public static final String ACTION_CLICK_EVENT = "com.cyvenor.bigdata.action.CLICK_EVENT";
    public static final String EXTRA_CLICK_PARAMS = "EVENT_CLICK_PARAMS";

    /**
     * HTTP 请求方式类型
     */
    public static final String HTTP_METHOD_POST = "POST";
    /**
     * HTTP method names are case-sensitive, so these must stay upper-case.
     */
    public static final String HTTP_METHOD_GET = "GET";

    /**
     * Many of these strings repeat values held by CommonParams and other enums, such as uuid,
     * guid, sid and did. Renaming one here leaves the enum copies unchanged, so each pair has to
     * be kept equal by hand.
     */
    public static final String PARAM_UUID = "uuid";
    public static final String PARAM_GUID = "guid";
    public static final String PARAM_SID = "sid";
    public static final String PARAM_DID = "did";
    public static final String PARAM_ISDEBUG = "isdebug";
    public static final String PARAM_TIME = "time";
    /**
     * ntime and paid also exist in CommonParams and Udp, but neither common_param list in the
     * built-in documents includes them. The same is true of sessionid, model and ver below.
     */
    public static final String PARAM_NTIME = "ntime";
    public static final String PARAM_PAID = "paid";
    public static final String PARAM_SESSIONID = "sessionid";
    public static final String PARAM_NET = "net";
    public static final String PARAM_MF = "mf";
    public static final String PARAM_MOD = "mod";
    public static final String PARAM_MODEL = "model";
    public static final String PARAM_SVER = "sver";
    public static final String PARAM_VER = "ver";
    public static final String PARAM_UVIP = "uvip";
    public static final String PARAM_AVER = "aver";
    public static final String PARAM_RUNSID = "runsid";
    public static final String PARAM_CH = "ch";
    /**
     * mac appears only in the HD common_param list, together with gps and imei. The main list has
     * none of the three.
     */
    public static final String PARAM_MAC = "mac";
    public static final String PARAM_RDC = "rdc";
    public static final String PARAM_RCH = "rch";
    public static final String PARAM_SRC = "src";
    public static final String PARAM_ABROAD = "abroad";

    /**
     * sv, md, av, nt and t are the same strings as Pv.SV, Pv.MD, Pv.AV, Pv.NT and Pv.T. None of
     * those five appears in any params list of either built-in document.
     */
    public static final String PARAM_BID = "bid";
    public static final String PARAM_SV = "sv";
    public static final String PARAM_MD = "md";
    public static final String PARAM_AV = "av";
    public static final String PARAM_NT = "nt";
    /**
     * "t" and PARAM_TIME's "time" are different keys. A reader that looks up "time" never sees a
     * value stored under "t", and the reverse is also true.
     */
    public static final String PARAM_TIME_SHORT = "t";

    public static final String PARAM_TST = "tst";
    /**
     * p2p is a member of both common_param lists and also a params entry of event_hls_dlproc and
     * event_vv in the main document. It is a different key from CommonParams.ISP2P, whose value is
     * "isp2p".
     */
    public static final String PARAM_P2P = "p2p";
    public static final String KEY_APP_BACK_TO_AFTER_TIME ="bds_app_back_to_after_time";
    public static final String KEY_START_UP_REPORT_TIME = "start_up_report_time";
    public static final String KEY_SEARCH_ACTIVITY_ST_STATUS = "search_activity_st_status";
    /**
     * These byte constants come in two runs, 10 to 13 and 20 to 25, with nothing from 14 to 19.
     * Each value lies within byte's range of -128 to 127, so the int literals are assigned without
     * a cast.
     */
    public static final byte BYTE_CODE_10 = 10;
    public static final byte BYTE_CODE_11 = 11;
    public static final byte BYTE_CODE_12 = 12;
    public static final byte BYTE_CODE_13 = 13;
    public static final byte BYTE_CODE_20 = 20;
    public static final byte BYTE_CODE_21 = 21;
    public static final byte BYTE_CODE_22 = 22;
    public static final byte BYTE_CODE_23 = 23;
    public static final byte BYTE_CODE_24 = 24;
    public static final byte BYTE_CODE_25 = 25;

    /**
     * This returns the literal 10 as a long on every call. Because it is a method rather than a
     * static final field, callers read the value at runtime instead of compiling it in, so
     * changing it only requires rebuilding this class.
     */
    public static long getDefaultInterval() {
        return 10L;
    }

    /**
     * Every enum below follows one pattern. The constructor stores a string in the public field
     * value, and getValue() returns that field. name() gives the Java identifier, for example EC,
     * while value gives the wire key "ec". valueOf() accepts only the identifier. Drm holds 4 of
     * the names in the event_drm params lists; those lists also carry def, suuid, plid, cid, em
     * and lic.
     */
    public enum Drm {
        ACT("act"),
        VID("vid"),
        RETRY("retry"),
        EC("ec");
        public String value;

        Drm(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 离线点播hb事件 ht 取值
     */
    public enum Oflht {
        /**
         * There are seven constants, HT_0 to HT_6, with values "0" to "6". ordinal() equals the
         * digit (HT_4.ordinal() is 4), but only as long as the declaration order is kept.
         */
        HT_0("0"),
        HT_1("1"),
        HT_2("2"),
        HT_3("3"),
        HT_4("4"),
        HT_5("5"),
        HT_6("6");


        public String value;

        Oflht(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 点播hb事件 ht 取值
     */
    public enum Ht {
        /**
         * Ht has the same seven value strings as Oflht. A value such as "3" therefore cannot show
         * which of the two enums produced it.
         */
        HT_0("0"),
        HT_1("1"),
        HT_2("2"),
        HT_3("3"),
        HT_4("4"),
        HT_5("5"),
        HT_6("6");


        public String value;

        Ht(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 公共事件参数 key
     */
    public enum CommonParams {
        /**
         * CommonParams has 31 constants. They cover every name in both common_param lists (20
         * names in the main document, 23 in the HD one) plus act, sessionid, isp2p, model, ver,
         * ntime, paid and oaid, which neither list contains. oaid appears only in the main
         * event_st params.
         */
        ACT("act"),
        GUID("guid"),
        SID("sid"),
        SESSIONID("sessionid"),
        CH("ch"),
        UUID("uuid"),
        GPS("gps"),
        /**
         * isp2p and p2p are distinct keys. Only p2p is in the common_param lists.
         */
        ISP2P("isp2p"),
        TIME("time"),
        DID("did"),
        NET("net"),
        MF("mf"),
        MOD("mod"),
        MODEL("model"),
        SVER("sver"),
        AVER("aver"),
        VER("ver"),
        IMEI("imei"),
        ISDEBUG("isdebug"),
        MAC("mac"),
        BDSV("bdsv"),
        RDC("rdc"),
        RCH("rch"),
        ABROAD("abroad"),
        UVIP("uvip"),
        P2P("p2p"),
        RUNSID("runsid"),
        NTIME("ntime"),
        PAID("paid"),
        SRC("src"),
        OAID("oaid");

        public String value;

        CommonParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * dlproc 事件 key
     */
    public enum Dlproc {
        /**
         * The first 45 constants, from act to avald, keep the relative order of the
         * event_hls_dlproc params lists, where bid sits between act and serial. bid and nine
         * device keys such as mf, imei and time follow them. HTTP and HTTPS hold the plain key
         * strings "http" and "https".
         */
        ACT("act"),
        SERIAL("serial"),
        STEP("step"),
        KEYID("keyid"),
        ELAPSE("elapse"),
        TASKT("taskt"),
        TOTALD("totald"),
        WT("wt"),
        PAT("pat"),
        HTTP("http"),
        P2P("p2p"),
        UPLOAD("upload"),
        HTTPR("httpr"),
        P2PR("p2pr"),
        HTTPS("https"),
        P2PS("p2ps"),
        UPS("ups"),
        HTTPSA("httpsa"),
        P2PSA("p2psa"),
        UPSA("upsa"),
        CFT("cft"),
        CST("cst"),
        CF("cf"),
        P2PSW("p2psw"),
        UNRB("unrb"),
        NAT("nat"),
        ISC("isc"),
        HTTPSS("httpss"),
        GHAS("ghas"),
        WOKT("wokt"),
        WFT("wft"),
        ROKT("rokt"),
        RFT("rft"),
        HTTPFT("httpft"),
        HTTPRC("httprc"),
        OSWC("oswc"),
        TCS("tcs"),
        VMCS("vmcs"),
        AVALM("avalm"),
        TOTALM("totalm"),
        CPU("cpu"),
        TLS("tls"),
        MALS("mals"),
        MPLS("mpls"),
        AVALD("avald"),
        BID("bid"),
        MF("mf"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        NET("net"),
        IMEI("imei"),
        TIME("time"),
        DID("did");

        public String value;

        Dlproc(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * dlrs 事件 key
     */
    public enum Dlrs {
        /**
         * The first 18 constants, from act to tre, keep the order of the event_hls_dlrs params
         * lists. URL's string "url" is the same text as KEY_URL, which names a config entry's
         * endpoint field, so that string plays two roles depending on which map it is looked up
         * in.
         */
        ACT("act"),
        SERIAL("serial"),
        STEP("step"),
        ST("st"),
        KEYID("keyid"),
        TASKT("taskt"),
        TRYT("tryt"),
        URL("url"),
        URL302("url302"),
        SVRIP("svrip"),
        SVRP("svrp"),
        ERRC("errc"),
        SVRRC("svrrc"),
        SVREC("svrec"),
        DNSE("dnse"),
        CONE("cone"),
        FRE("fre"),
        TRE("tre"),

        BID("bid"),
        MF("mf"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        NET("net"),
        IMEI("imei"),
        TIME("time"),
        DID("did");

        public String value;

        Dlrs(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Hls 事件 key
     */
    public enum Hls {
        /**
         * The values are camel-case, "dlRs" and "dlProc", unlike the lower-case event_hls_dlrs and
         * event_hls_dlproc config keys. String.equals is case-sensitive, so "dlRs" never equals
         * "dlrs"; only equalsIgnoreCase treats them alike.
         */
        DLRS("dlRs"),
        DLPROC("dlProc");

        public String value;

        Hls(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * PhoneWifi 事件 key
     */
    public enum PhoneWifi {
        /**
         * These are the same six names, in the same order, as the event_phonewifi params lists of
         * both documents.
         */
        ACT("act"),
        BID("bid"),
        WMAC("wmac"),
        WNAME("wname"),
        WIP("wip"),
        WLS("wls");

        public String value;

        PhoneWifi(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Appls 事件 key
     */
    public enum Appls {
        /**
         * These are the same three names, in the same order, as the event_appls params lists of
         * both documents.
         */
        ACT("act"),
        BID("bid"),
        LIST("list");

        public String value;

        Appls(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * OffLineHb has 33 constants. They cover all 17 names of the main event_oflhb params list plus
     * td, bftype, ht, isfull and device keys. Only the main document has an event_oflhb config
     * entry; its data map switches it with "1" and the HD data map with "0".
     */
    public enum OffLineHb {
        ACT("act"),
        BID("bid"),
        PAY("pay"),
        DEF("def"),
        AP("ap"),
        PLID("plid"),
        VID("vid"),
        CT("ct"),
        TD("td"),
        CID("cid"),
        IDX("idx"),
        ISTRY("istry"),
        PT("pt"),
        CF("cf"),
        VTS("vts"),
        BFTYPE("bftype"),
        SUUID("suuid"),
        CPN("cpn"),
        BDID("bdid"),
        BSID("bsid"),
        UVIP("uvip"),
        /**
         * The values carried under this key are the strings listed by Oflht.
         */
        HT("ht"),
        MF("mf"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        NET("net"),
        IMEI("imei"),
        TIME("time"),
        DID("did"),
        ISFULL("isfull"),
        LIST("list");

        public String value;

        OffLineHb(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Bid 枚举值
     */
    public enum Bid {
        //dlrs bid
        DLRS_BID("2.10.1.1"),
        //dlproc bid
        DLPROC_BID("2.10.1.2"),
        // oflhb bid
        OFLHB_BID("2.3.10"),
        // splay bid
        SPLAY_BID("2.4.1");

        public String value;

        Bid(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * player act type
     */
    public enum PlayerAct {
        /**
         * Prefixing "event_" to ppv, pvv, perr, pend or buffer gives a key found in both config
         * maps, for example event_ppv. Prefixing it to seek or heartbeat gives a key found in
         * neither.
         */
        PV("ppv"),
        VV("pvv"),
        ERR("perr"),
        END("pend"),
        BUFFER("buffer"),
        SEEK("seek"),
        HEARTBEAT("heartbeat");

        public String value;

        PlayerAct(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * player video type
     */
    public enum PlayerVideoType {
        /**
         * The values run 1, 2, 3, 4, 7, and no constant carries "5" or "6". A search of values()
         * for "5" finds nothing, so the caller must handle the no-match case.
         */
        ON_DEMAND("1"),
        LIVE("2"),
        OFF_LINE("3"),
        ADVERTISING("4"),
        SHORT_VIDEO("7");

        public String value;

        PlayerVideoType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * player 公共事件参数 key
     */
    public enum PlayerCommonParams {
        /**
         * PVER and servicePver both hold "pver". A scan of values() for "pver" stops at PVER,
         * which is declared first, so servicePver can never be reached that way; valueOf by
         * identifier still tells them apart.
         */
        ACT("act"),
        VIDEO_SESSION("suuid"),
        PVER("pver"),
        BID("bid"),
        PROTOCOL_TYPE("prottp"),
        PLAYER_TYPE("ptp"),
        PLAT("plat"),
        SOURCE_TYPE("sctp"),
        VIDEO_TYPE("vtp"),
        PROXY("proxy"),
        RESOLUTION_CHANGE("reschg"),
        OS("os"),
        PACKAGE_NAME("appgn"),
        RETRY_COUNT("retry"),
        PLAY_SESSIONID("psuuid"),
        RENDER_TYPE("rdtp"),
        SDK_VERSION("psdkv"),
        LOG_VERISON("logver"),
        CHIP_TYPE("chiptp"),
        /**
         * This is the same string as PlayerBufferParams.BUFFER_KIND. Neither buffer_kind nor
         * buffer_type appears in the event_buffer params lists, which use bftype.
         */
        BUFFER_KIND("buffer_kind"),
        RENDERVIEW_TYPE("renvtp"),
        /**
         * snum1 to snum5 appear in the HD event_pvv, event_perr, event_pend and event_ppv lists
         * and in no main-document list.
         */
        STATICS_NUM1("snum1"),
        STATICS_NUM2("snum2"),
        STATICS_NUM3("snum3"),
        STATICS_NUM4("snum4"),
        STATICS_NUM5("snum5"),

        //service_params
        serviceBsid("bsid"),

        /**
         * From serviceBsid onward the identifiers are camelCase, unlike the upper-case ones above.
         * valueOf must receive the exact identifier, for example "servicePay", or it throws
         * IllegalArgumentException.
         */
        servicePay("pay"),
        serviceFpid("fpid"),
        serviceAp("ap"),
        serviceTd("td"),
        serviceDef("def"),
        serviceFpn("fpn"),
        serviceUrl("url"),
        servicePver("pver"),
        serviceVid("vid"),
        serviceCdnip("cdnip"),
        servicePlid("plid"),
        serviceFpa("fpa"),
        serviceCt("ct"),
        serviceCid("cid"),
        serviceEt("et"),
        serviceIstry("istry"),
        serviceIsad("isad"),
        servicePt("pt"),
        serviceCf("cf"),
        serviceVts("vts"),
        serviceSwitcher("switcher"),
        serviceSubmit("submit") ,
        serviceBdid("bdid"),
        serviceCpn("cpn"),
        serviceAcp("acp"),
        serviceRefmdid("refmdid"),
        serviceDatano("datano");

        public String value;

        PlayerCommonParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * player service 事件参数 key
     */
    public enum PlayerVvParams {
        /**
         * The five values cdtp, ltst, hddc, dectp and mp are exactly the main event_pvv params
         * that follow act.
         */
        CODEC_TYPE("cdtp"),
        COST_TIME("ltst"),
        HARD_DECODE("hddc"),
        DECODE_TYPE("dectp"),
        MEMORY_PLAY("mp");

        public String value;

        PlayerVvParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * player service 事件参数 key
     */
    public enum PlayerErrParams {
        /**
         * This enum shares seven values with PlayerEndParams: dectp, cdtp, res, fps, vrate, hddc
         * and ptst. Each is a separate constant, so the two copies of each string must be changed
         * together.
         */
        ET("et"),
        SC("sc"),
        EXR("exr"),
        DSC("dsc"),
        DECODE_TYPE("dectp"),
        CODEC_TYPE("cdtp"),
        CURRENT_POSITION("cp"),
        RESOLUTION("res"),
        FPS("fps"),
        VIDEO_RATE("vrate"),
        HARD_DECODE("hddc"),
        TICKET_TIME("ptst");

        public String value;

        PlayerErrParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * player service 事件参数 key
     */
    public enum PlayerEndParams {
        /**
         * All ten values appear in the main event_pend params list, which also carries act and
         * renvtp. renvtp is the value of PlayerCommonParams.RENDERVIEW_TYPE.
         */
        END_TYPE("endtp"),
        DECODE_TYPE("dectp"),
        CODEC_TYPE("cdtp"),
        RESOLUTION("res"),
        FPS("fps"),
        VIDEO_RATE("vrate"),
        HARD_DECODE("hddc"),
        BUFFER_COUNT("bfct"),
        SEEK_COUNT("skct"),
        TICKET_TIME("ptst");

        public String value;

        PlayerEndParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * player service 事件参数 key
     */
    public enum PlayerBufferParams {
        BUFFER_TYPE("buffer_type"),
        BUFFER_KIND("buffer_kind");

        public String value;

        PlayerBufferParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * player service 事件参数 key
     */
    public enum PlayerSeekParams {
        /**
         * seek_type appears in no params list of either built-in document.
         */
        SEEK_TYPE("seek_type");

        public String value;

        PlayerSeekParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * st 事件 key
     */
    public enum St {
        /**
         * act, body, ctype, runsid and stype make up the whole HD event_st list. The main list
         * adds oaid, which is defined in CommonParams rather than here. a_id, idx, odid and sptime
         * appear in neither event_st list.
         */
        ACT("act"),
        BODY("body"),
        A_ID("a_id"),
        IDX("idx"),
        CTYPE("ctype"),
        RUNSID("runsid"),
        ODID("odid"),
        SPTIME("sptime"),
        STYPE("stype");
        public String value;

        St(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * downup 事件 key
     */
    public enum Downup {
        /**
         * Neither built-in document has an event_downup entry, and av_up and url_up appear in no
         * params list.
         */
        ACT("act"),
        AV_UP("av_up"),
        URL_UP("url_up");

        public String value;

        Downup(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * aplay 事件 key
     */
    public enum Aplay {
        /**
         * Aplay has no matching event_aplay entry in either document. lid, colid, liveid,
         * activeid, prelid and preliveid appear in no params list.
         */
        ACT("act"),
        PAY("pay"),
        CPN("cpn"),
        FPN("fpn"),
        DEF("def"),
        VID("vid"),
        CDNIP("cdnip"),
        PLID("plid"),
        CID("cid"),
        BDID("bdid"),
        BSID("bsid"),
        CF("cf"),
        ISTRY("istry"),
        VTS("vts"),
        AP("ap"),
        BID("bid"),

        LID("lid"),
        CT("ct"),
        IDX("idx"),
        COLID("colid"),
        PT("pt"),
        SUUID("suuid"),
        LIVEID("liveid"),
        ACTIVEID("activeid"),
        ISAD("isad"),
        UVIP("uvip"),
        PRELID("prelid"),
        PRELIVEID("preliveid"),

        MF("mf"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        IMEI("imei"),
        TIME("time"),
        DID("did");

        public String value;

        Aplay(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * cd 事件 key
     */
    public enum Cd {
        /**
         * udid, idfv and ip appear in no params list. idfa appears in the event_vv and event_pv
         * lists of both documents.
         */
        ACT("act"),
        IDFA("idfa"),
        IP("ip"),
        UDID("udid"),
        IDFV("idfv"),

        MF("mf"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        IMEI("imei"),
        DID("did");

        public String value;

        Cd(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * click 事件 key
     */
    public enum Click {
        /**
         * Click gathers the names used by event_click (dc, pos, cpn, cpid), event_newclick (flag,
         * name, type, body) and event_webview_click (logtype, cntp, mod, label, lob). mod is also
         * defined in CommonParams with the same string.
         */
        ACT("act"),
        LABEL("label"),
        LOB("lob"),
        LOGTYPE("logtype"),
        CNTP("cntp"),
        LASTP("lastp"),
        FLAG("flag"),
        NAME("name"),
        CPN("cpn"),
        CPID("cpid"),
        BODY("body"),
        POS("pos"),

        MF("mf"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        IMEI("imei"),
        TIME("time"),
        DID("did"),
        DC("dc"),
        TYPE("type"),
        RUNSID("runsid");

        public String value;

        Click(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * click 类型
     */
    public enum ClickType {
        /**
         * 公共
         */
        COMMON("common"),
        /**
         * For every ClickType constant, value equals name().toLowerCase(); for example SHARE gives
         * "share" and CBI gives "cbi".
         */
        CB("cb"),

        CBI("cbi"),

        SC("sc"),

        SHARE("share");

        public String value;

        ClickType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * buffer 事件 key
     */
    public enum Buffer {
        /**
         * Buffer's 33 constants cover all 20 names of the event_buffer params lists, which are
         * identical in both documents. The main data map switches event_buffer with "0" and the HD
         * one with "1".
         */
        ACT("act"),
        PAY("pay"),
        DEF("def"),
        AP("ap"),
        BID("bid"),
        VID("vid"),
        CT("ct"),
        CID("cid"),
        IDX("idx"),
        ISTRY("istry"),
        PT("pt"),
        CF("cf"),
        VTS("vts"),
        BFTYPE("bftype"),
        TD("td"),
        COLID("colid"),
        SUUID("suuid"),
        CPN("cpn"),
        FPN("fpn"),
        BDID("bdid"),
        PLID("plid"),
        BSID("bsid"),
        UVIP("uvip"),

        MF("mf"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        NET("net"),
        IMEI("imei"),
        TIME("time"),
        LOB("lob"),
        DID("did");

        public String value;

        Buffer(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * hb 事件 key
     */
    public enum Hb {
        /**
         * Hb covers all 22 names of the event_hb params lists, including ht, switcher, submit and
         * isfull. The main data map switches event_hb with "0" and the HD one with "1".
         */
        ACT("act"),
        PAY("pay"),
        DEF("def"),
        AP("ap"),
        VID("vid"),
        CT("ct"),
        CID("cid"),
        IDX("idx"),
        SUBMIT("submit"),
        SWITCHER("switcher"),
        COLID("colid"),
        ISTRY("istry"),
        PT("pt"),
        CF("cf"),
        VTS("vts"),
        BFTYPE("bftype"),
        SUUID("suuid"),
        CPN("cpn"),
        FPN("fpn"),
        BDID("bdid"),
        PLID("plid"),
        BSID("bsid"),
        UVIP("uvip"),
        HT("ht"),

        MF("mf"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        NET("net"),
        IMEI("imei"),
        TIME("time"),
        DID("did"),
        LOB("lob"),
        ISFULL("isfull");

        public String value;

        Hb(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * adlost 事件 key
     */
    public enum Adlost {
        /**
         * No event_adlost entry exists in either document. uuid, guid, isdebug and ch are also
         * members of both common_param lists.
         */
        ACT("act"),
        LOSTID("lostid"),
        TPN("tpn"),
        CD("cd"),
        ADINDEX("adindex"),
        UUID("uuid"),
        DID("did"),
        GUID("guid"),
        MF("mf"),
        ISDEBUG("isdebug"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        NET("net"),
        IMEI("imei"),
        CH("ch"),
        TIME("time");

        public String value;

        Adlost(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * vv 事件 key
     */
    public enum Vv {
        /**
         * Several event_vv names that are not in this enum, such as fpid, cdnip and datano, exist
         * as service* constants of PlayerCommonParams. The main event_vv list has 32 names and the
         * HD list has 31, lacking abt.
         */
        ACT("act"),
        PAY("pay"),
        DEF("def"),
        AP("ap"),
        BID("bid"),
        VID("vid"),
        ISTRY("istry"),
        PT("pt"),
        BDID("bdid"),
        BSID("bsid"),
        CPN("cpn"),
        UVIP("uvip"),
        ISAD("isad"),
        FPA("fpa"),

        MF("mf"),
        ISDEBUG("isdebug"),
        SID("sid"),
        MOD("mod"),
        AVER("aver"),
        SVER("sver"),
        NET("net"),
        IMEI("imei"),
        DID("did");

        public String value;

        Vv(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * pv 事件 key
     */
    public enum Pv {
        /**
         * Pv mixes long keys such as logtype, lastp and cntp with the short keys av, sv, t, md and
         * nt, which also exist as PARAM_* constants.
         */
        ACT("act"),
        LOGTYPE("logtype"),
        LASTP("lastp"),
        LOB("lob"),
        CNTP("cntp"),
        RUNSID("runsid"),

        CPN("cpn"),
        UVIP("uvip"),
        STID("stid"),
        AV("av"),
        SV("sv"),
        T("t"),
        DID("did"),
        MD("md"),
        MF("mf"),
        NT("nt"),
        SID("sid");

        public String value;

        Pv(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Udp 事件 key
     */
    public enum Udp {
        /**
         * ntime and paid are also values in CommonParams. event, etype and cout appear in no
         * params list of either document.
         */
        LOGTYPE("logtype"),
        BID("bid"),
        LOB("lob"),
        EVENT("event"),
        ETYPE("etype"),
        COUT("cout"),
        NTIME("ntime"),
        PAID("paid");

        public String value;

        Udp(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * crash 事件 key
     */
    public enum Crash {
        /**
         * Crash covers the main event_crash list (act, ec, ed, et, bid) and the main event_error
         * list (logtype, code, ed, termid). ed belongs to both, so one constant serves either
         * event.
         */
        ACT("act"),
        LOGTYPE("logtype"),
        LOB("lob"),
        CODE("code"),
        TERMID("termid"),
        VER("ver"),
        EC("ec"),
        ED("ed"),
        ET("et"),
        BID("bid"),
        DID("did"),
        AVER("aver"),
        UUID("uuid"),
        TIME("time"),
        SESSIONID("sessionid"),
        ABROAD("abroad"),
        SVER("sver");

        public String value;

        Crash(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * splay 事件 key
     */
    public enum Splay {
        /**
         * The main event_splay entry has an empty params array, so none of these ten keys is named
         * in either document.
         */
        LOGTYPE("logtype"),
        CNTP("cntp"),
        LOB("lob"),
        BID("bid"),
        ISAD("isad"),
        VID("vid"),
        SPTYPE("sptype"),
        STD("std"),
        ISQS("isqs"),
        ISQST("isqst");

        public String value;

        Splay(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * stay 事件 key
     */
    public enum Stay {
        /**
         * These are the same seven names as the main event_stay params list, but in a different
         * order. SPTIME's "sptime" is also St.SPTIME.
         */
        LOGTYPE("logtype"),
        SPTIME("sptime"),
        CNTP("cntp"),
        CPID("cpid"),
        LASTP("lastp"),
        FPID("fpid"),
        LOB("lob");

        public String value;

        Stay(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * show 事件 key
     */
    public enum Show {
        /**
         * lastp is not in the main event_show list, but it does appear in the event_stay and
         * event_webview_pv lists.
         */
        LOGTYPE("logtype"),
        FLAG("flag"),
        LABEL("label"),
        CNTP("cntp"),
        LASTP("lastp"),
        CPID("cpid"),
        LOB("lob");

        public String value;

        Show(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
