/*
 * Turns analytics events into upload requests. Each send call takes a switch-and-config bean, and
 * uses one of two embedded JSON configs when the bean is missing or its data map is empty. It
 * drops the event if the global or per-event switch is off. Otherwise it rebuilds the shared url,
 * method, bid and httpParams fields and passes them to BigDataUploader, or to EventUploader when
 * offline with compress set. sendEvent keeps only the parameters the config whitelists, while
 * sendEventByName forwards the caller's map as is. sendOnOff decodes a web page's JSON payload and
 * dispatches on its logtype to per-type reporters.
 */
package bigdata.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util2.DeviceInfo;
import app.event.BufferEventReporter;
import app.event.ClickEventReporter;
import app.event.HbEventReporter;
import app.event.PvEventReporter;
import app.event.SctrEventReporter;
import app.event.ShowEventReporter;
import app.event.StayEventReporter;
import app.event.VvEventReporter;
import app.database.ReportSettings;
import app.stats.report.bigdata.sdk.config.ApiUrls;
import c.w.f.a.d.util.EventUploader;
import c.w.f.a.d.util.HlsReporter;
import c.w.f.a.d.util.NetworkUtil2;
import c.w.f.a.d.util.SdkLogger;
import c.w.f.a.d.util.StringUtils;
import lib.bigdata.sdk.client.sender.BigDataSender;
import c.w.f.a.bigdata.BigDataUploader;
import c.w.f.a.bigdata.callback.UploadCallbackAdapter;
import c.w.f.a.bigdata.result.UploadResult;
import bigdata.sdk.callback.ResultCallback;
import bigdata.sdk.options.SendOptions;
import app.scan.json.JsonUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.cyvenor.data.aphone.core.bean.EventOnOffBean;
import com.cyvenor.data.aphone.core.bean.HbBean;
import com.cyvenor.data.aphone.core.bean.HeartBeatBean;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.exception.CheckParamsException;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance keeps per-request state in public fields, so concurrent sends rely on the
 * synchronized entry points to keep one event's url or parameters out of another's request.
 */
public class EventReporter implements EventSender {
    /**
     * Log tag passed to Log.e in the catch blocks of the send methods and parseConfig.
     */
    public static String TAG = "a";
    /**
     * init must run before any send, since the network check, both uploaders and every web
     * reporter receive this field.
     */
    public Context context;
    /**
     * Target, HTTP verb ("GET" or "POST") and business id of the request being built. reset blanks
     * them, then parseConfig or fillParams fills them from the event's config entry before the
     * uploader reads them.
     */
    public String url, method, bid;
    /**
     * Parameters for the request being built. reset clears this map and parseConfig or fillParams
     * refills it, so it holds the latest event's values.
     */
    public HashMap<String, String> httpParams = new HashMap<>();

    /**
     * Stores the context used by all later sends; nothing else is set up here.
     */
    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Sends a typed event whose switch key and config key are both the enum name in lower case.
     * Parameters are cut down to the config's whitelist plus the common parameters, and the
     * callback hears of the outcome only when the uploader reports a non-null result.
     */
    @Override
    public synchronized void sendEvent(final EventContants.EventType eventType, EventOnOffBean eventOnOffBean, Map<String, String> params, SendOptions options, final ResultCallback callback) {
        // Only CheckParamsException is caught here, unlike sendEventByName, which catches any
        // Exception, so other runtime exceptions raised in this method reach the caller.
        try {
            // Uses an embedded config when no bean is given or its data map is empty. The cast
            // relies on Gson having deserialized data as a LinkedTreeMap.
            if (eventOnOffBean == null || ((LinkedTreeMap) eventOnOffBean.data).size() == 0) {
                // DeviceInfo.isTestEnv chooses which embedded config applies. Either one is parsed
                // again on every call that needs the fallback.
                if (DeviceInfo.isTestEnv()) {
                    // Test-environment config. config maps each event key to its url, httpMethod
                    // (0 for GET, anything else POST), params whitelist and isSave, plus a
                    // common_param entry added to every whitelist. data holds the string switches,
                    // including all, that isEventEnabled reads. In event_show, entries prefixed
                    // del_ strip those names from the common parameters.
                    eventOnOffBean = (EventOnOffBean) JsonUtils.fromJson("{\"appId\":\"4\",\"config\":{\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"body\",\"del_p2p\",\"del_abroad\",\"del_guid\",\"del_isdebug\",\"del_mf\",\"del_mod\",\"del_sver\",\"del_gps\",\"del_imei\",\"del_mac\",\"del_bdsv\"],\"url\":\"https://hd-aphone-v0.log.video.example/show.php\",\"isSave\":0},\"event_click\":{\"httpMethod\":0,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://hd-aphone-v0.log.video.example/click.php\",\"isSave\":0},\"event_hb\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://hd-aphone-v0.log.video.example/hb1.php\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.video.example/pvv.php\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://hd-aphone-v0.log.video.example/buffer1.php\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"gps\",\"ch\",\"imei\",\"mac\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_perr\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"et\",\"sc\",\"exr\",\"dsc\",\"cp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.video.example/perr.php\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":0,\"params\":[\"act\",\"ct\",\"vts\",\"vid\",\"prottp\",\"chiptp\",\"logver\",\"ptp\",\"sctp\",\"reschg\",\"retry\",\"proxy\",\"vtp\",\"appgn\",\"rdtp\",\"psdkv\",\"plat\",\"os\",\"psuuid\",\"pver\",\"suuid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.video.example/ppv.php\",\"isSave\":0},\"event_st\":{\"httpMethod\":0,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\"],\"url\":\"https://hd-aphone-v0.log.video.example/app.php\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://hd-aphone-v0.log.video.example/click.php\",\"isSave\":0},\"event_pv\":{\"httpMethod\":0,\"params\":[\"act\",\"cid\",\"cpid\",\"cpn\",\"did\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\"],\"url\":\"https://hd-aphone-v0.log.video.example/pv1.php\",\"isSave\":0},\"event_pend\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.video.example/pend.php\",\"isSave\":0},\"event_drm\":{\"httpMethod\":0,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\"],\"url\":\"https://hd-aphone-v0.log.video.example/drm.php\",\"isSave\":0}},\"data\":{\"all\":\"1\",\"event_oflvv\":\"0\",\"event_hls_dlproc\":\"1\",\"event_show\":\"1\",\"event_click\":\"1\",\"event_hb\":\"1\",\"event_pvv\":\"1\",\"event_crash\":\"1\",\"event_phonewifi\":\"1\",\"event_perr\":\"1\",\"event_buffer\":\"1\",\"event_hls_dlrs\":\"1\",\"event_appls\":\"1\",\"event_ppv\":\"1\",\"event_st\":\"1\",\"event_vv\":\"1\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"0\",\"event_drm\":\"1\"},\"flag\":{},\"version\":\"android_5.6.5\"}", (Type) EventOnOffBean.class);
                } else {
                    // Production fallback config in the same shape, with more event keys.
                    // event_custom, event_splay and similar entries list empty params, so through
                    // fillParams they send just the common parameters, and through sendEventByName
                    // the caller's whole map.
                    eventOnOffBean = (EventOnOffBean) JsonUtils.fromJson("{\"appId\":\"1\",\"config\":{\"event_follow\":{\"httpMethod\":1,\"params\":[\"cpn\",\"evt\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":1,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_splay\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"renvtp\",\"et\",\"sc\",\"exr\",\"dsc\",\"cip\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"lastp\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":1,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_pv\":{\"httpMethod\":1,\"params\":[\"act\",\"cpn\",\"cpid\",\"did\",\"cid\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_pend\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[\"act\",\"list\",\"bid\",\"pay\",\"def\",\"vid\",\"plid\",\"cid\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":1,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\",\"flowerror\",\"firm\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":1,\"params\":[\"logtype\",\"flag\",\"lable\",\"cntp\",\"cpid\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"pos\",\"mod\",\"label\",\"dc\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"code\",\"ed\",\"termid\"],\"url\":\"https://crash.data.v2.video.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://crash.data.v2.video.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"ch\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\",\"isc\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_ac\":{\"httpMethod\":1,\"params\":[\"act\",\"rtime\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":1,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\",\"oaid\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"cpid\",\"lastp\",\"fpid\",\"sptime\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"mod\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"event_oflvv\":\"0\",\"event_follow\":\"1\",\"event_hls_dlproc\":\"1\",\"event_newpv\":\"1\",\"event_custom\":\"1\",\"event_hls_dlrs_new\":\"1\",\"event_b\":\"1\",\"event_click\":\"1\",\"event_splay\":\"1\",\"event_perr\":\"1\",\"event_webview_pv\":\"1\",\"event_appls\":\"0\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_drag\":\"1\",\"event_drm\":\"1\",\"event_newst\":\"1\",\"all\":\"1\",\"event_v\":\"1\",\"event_show\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_phonewifi\":\"0\",\"event_buffer\":\"0\",\"event_hls_dlrs\":\"1\",\"event_ac\":\"1\",\"event_ppv\":\"1\",\"event_stay\":\"1\",\"event_st\":\"1\",\"event_hls_dlproc_new\":\"1\",\"event_h\":\"1\",\"event_webview_cv\":\"1\"},\"flag\":{},\"version\":\"android_6.5.6\"}", (Type) EventOnOffBean.class);
                }
            }
            if (!isEventEnabled(eventType.name().toLowerCase(Locale.ROOT), eventOnOffBean)) {
                // A switched-off event returns before reset, so no request state changes and the
                // callback is never called.
                return;
            }

            // Clears url, bid, method and httpParams left by the previous call. A config without
            // an entry for this event then leaves them empty rather than stale.
            reset();

            // Adds base and signed parameters into the caller's params map itself, then fills
            // httpParams with the whitelisted subset and sets url, method and bid.
            prepareParams(eventType, params, eventOnOffBean);
            // Logs params after enrichment, so the output shows the base and signed parameters as
            // well as what the caller passed.
            SdkLogger.error("big_data_sdk", "##############  onEvent()   act =  " + eventType.name() + "  params:  " + params + "   url: " + url);

            // without network the event is handed to local storage instead of being sent
            if (!NetworkUtil2.isNetworkAvailable(context) && options.compress) {
                // The offline hand-off passes the event id, a null bid and the default report
                // settings. It happens only when compress is set; otherwise an offline event still
                // goes to the uploader. options must not be null, because compress is read
                // directly.
                EventUploader.upload(eventType.getEventId(), null, httpParams, url, method, ReportSettings.DEFAULT_SETTINGS, context);
                return;
            }
            SdkLogger.error("big_data_sdk", "##############  onEvent()    httpParams: " + httpParams);
            // The uploader receives the event id and the same httpParams map that is passed to
            // send below, along with the method and bid set by fillParams.
            BigDataUploader uploader = new BigDataUploader(
                    context,
                    eventType.getEventId(),
                    bid,
                    method,
                    httpParams,
                    new UploadCallbackAdapter<UploadResult>() {
                        @Override
                        public void onResult(final UploadResult uploadResult) {
                            // A null result is dropped: neither onSuccess nor onError runs.
                            if (uploadResult != null) {
                                int msgCode = uploadResult.code;
                                // Result code 0 counts as success. Any other code goes to onError
                                // with the HTTP status and message, so code 3 with status 200 is
                                // still reported as an error.
                                if (msgCode == 0) {
                                    // The callback is optional; a null one only skips
                                    // notification.
                                    if (null != callback) {
                                        callback.onSuccess(uploadResult);
                                    }
                                } else {
                                    if (null != callback) {
                                        callback.onError(uploadResult.httpStatus, msgCode, uploadResult.message);
                                    }
                                }
                            }
                        }
                    });
            // If fillParams hit a JSONException, for example because the config has no entry for
            // this event, url and method are still the empty strings set by reset when this runs.
            uploader.send(url, httpParams);
        } catch (CheckParamsException e) {
            // Parameter-check failures are logged and swallowed, so the callback hears nothing
            // about them.
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends an event named by its raw config key, e.g. event_custom. The name is used as-is for
     * both the switch lookup and the config lookup, with no lower-casing.
     */
    @Override
    public synchronized void sendEventByName(String name, EventOnOffBean eventOnOffBean, final Map<String, String> params, SendOptions options, final ResultCallback callback) {
        // Catches every Exception, so any failure in config parsing or upload setup is logged here
        // rather than thrown to the caller.
        try {
            // Same fallback rule as sendEvent: a null bean or an empty data map gets an embedded
            // config.
            if (eventOnOffBean == null || ((LinkedTreeMap) eventOnOffBean.data).size() == 0) {
                if (DeviceInfo.isTestEnv()) {
                    // Identical to the test config in sendEvent. Both copies have to change
                    // together to keep the two entry points consistent.
                    eventOnOffBean = (EventOnOffBean) JsonUtils.fromJson("{\"appId\":\"4\",\"config\":{\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"body\",\"del_p2p\",\"del_abroad\",\"del_guid\",\"del_isdebug\",\"del_mf\",\"del_mod\",\"del_sver\",\"del_gps\",\"del_imei\",\"del_mac\",\"del_bdsv\"],\"url\":\"https://hd-aphone-v0.log.video.example/show.php\",\"isSave\":0},\"event_click\":{\"httpMethod\":0,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://hd-aphone-v0.log.video.example/click.php\",\"isSave\":0},\"event_hb\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://hd-aphone-v0.log.video.example/hb1.php\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.video.example/pvv.php\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":0,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://hd-aphone-v0.log.video.example/buffer1.php\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"gps\",\"ch\",\"imei\",\"mac\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_perr\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"et\",\"sc\",\"exr\",\"dsc\",\"cp\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.video.example/perr.php\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":0,\"params\":[\"act\",\"ct\",\"vts\",\"vid\",\"prottp\",\"chiptp\",\"logver\",\"ptp\",\"sctp\",\"reschg\",\"retry\",\"proxy\",\"vtp\",\"appgn\",\"rdtp\",\"psdkv\",\"plat\",\"os\",\"psuuid\",\"pver\",\"suuid\",\"renvtp\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.video.example/ppv.php\",\"isSave\":0},\"event_st\":{\"httpMethod\":0,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\"],\"url\":\"https://hd-aphone-v0.log.video.example/app.php\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\"],\"url\":\"https://hd-mobile-v1.log.video.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":0,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://hd-aphone-v0.log.video.example/click.php\",\"isSave\":0},\"event_pv\":{\"httpMethod\":0,\"params\":[\"act\",\"cid\",\"cpid\",\"cpn\",\"did\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\"],\"url\":\"https://hd-aphone-v0.log.video.example/pv1.php\",\"isSave\":0},\"event_pend\":{\"httpMethod\":0,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\",\"suuid\",\"pver\",\"psuuid\",\"os\",\"plat\",\"psdkv\",\"rdtp\",\"appgn\",\"vtp\",\"proxy\",\"retry\",\"reschg\",\"sctp\",\"ptp\",\"logver\",\"chiptp\",\"prottp\",\"vid\",\"snum1\",\"snum2\",\"snum3\",\"snum4\",\"snum5\"],\"url\":\"https://hd-aphone-v0.log.video.example/pend.php\",\"isSave\":0},\"event_drm\":{\"httpMethod\":0,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\"],\"url\":\"https://hd-aphone-v0.log.video.example/drm.php\",\"isSave\":0}},\"data\":{\"all\":\"1\",\"event_oflvv\":\"0\",\"event_hls_dlproc\":\"1\",\"event_show\":\"1\",\"event_click\":\"1\",\"event_hb\":\"1\",\"event_pvv\":\"1\",\"event_crash\":\"1\",\"event_phonewifi\":\"1\",\"event_perr\":\"1\",\"event_buffer\":\"1\",\"event_hls_dlrs\":\"1\",\"event_appls\":\"1\",\"event_ppv\":\"1\",\"event_st\":\"1\",\"event_vv\":\"1\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"0\",\"event_drm\":\"1\"},\"flag\":{},\"version\":\"android_5.6.5\"}", (Type) EventOnOffBean.class);
                } else {
                    // Identical to the production config in sendEvent; the same rule of changing
                    // both copies together applies.
                    eventOnOffBean = (EventOnOffBean) JsonUtils.fromJson("{\"appId\":\"1\",\"config\":{\"event_follow\":{\"httpMethod\":1,\"params\":[\"cpn\",\"evt\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc\":{\"httpMethod\":1,\"params\":[\"p2pver\",\"act\",\"bid\",\"serial\",\"step\",\"keyid\",\"elapse\",\"taskt\",\"totald\",\"wt\",\"pat\",\"http\",\"p2p\",\"upload\",\"httpr\",\"p2pr\",\"https\",\"p2ps\",\"ups\",\"httpsa\",\"p2psa\",\"upsa\",\"cft\",\"cst\",\"cf\",\"p2psw\",\"unrb\",\"nat\",\"isc\",\"httpss\",\"ghas\",\"wokt\",\"wft\",\"rokt\",\"rft\",\"httpft\",\"httprc\",\"oswc\",\"tcs\",\"vmcs\",\"avalm\",\"totalm\",\"cpu\",\"tls\",\"mals\",\"mpls\",\"avald\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_newpv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_custom\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_b\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_click\":{\"httpMethod\":1,\"params\":[\"act\",\"dc\",\"pos\",\"value\",\"cpn\",\"cpid\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_splay\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_perr\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"renvtp\",\"et\",\"sc\",\"exr\",\"dsc\",\"cip\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_webview_pv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"lastp\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_appls\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"list\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_vv\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"fpid\",\"did\",\"ap\",\"td\",\"url\",\"bid\",\"fpn\",\"act\",\"vid\",\"cdnip\",\"plid\",\"ct\",\"cid\",\"ref\",\"et\",\"idx\",\"istry\",\"suuid\",\"pt\",\"bdid\",\"bsid\",\"cpn\",\"idfa\",\"isad\",\"fpa\",\"p2p\",\"acp\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_newclick\":{\"httpMethod\":1,\"params\":[\"act\",\"flag\",\"name\",\"cpn\",\"cpid\",\"type\",\"body\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_pv\":{\"httpMethod\":1,\"params\":[\"act\",\"cpn\",\"cpid\",\"did\",\"cid\",\"fpid\",\"fpn\",\"plid\",\"fpa\",\"cma\",\"ftl\",\"ctl\",\"pt\",\"fpt\",\"bdid\",\"bsid\",\"runsid\",\"idfa\",\"stid\",\"spid\",\"skw\",\"auto\",\"isfull\",\"refmdid\",\"datano\",\"abt\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_pend\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"vrate\",\"renvtp\",\"fps\",\"res\",\"endtp\",\"bfct\",\"skct\",\"ptst\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_oflhb\":{\"httpMethod\":1,\"params\":[\"act\",\"list\",\"bid\",\"pay\",\"def\",\"vid\",\"plid\",\"cid\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_drag\":{\"httpMethod\":1,\"params\":[\"ct\",\"et\",\"logtype\",\"vid\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_newst\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_drm\":{\"httpMethod\":1,\"params\":[\"act\",\"def\",\"suuid\",\"vid\",\"plid\",\"cid\",\"retry\",\"ec\",\"em\",\"lic\",\"flowerror\",\"firm\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_v\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_show\":{\"httpMethod\":1,\"params\":[\"logtype\",\"flag\",\"lable\",\"cntp\",\"cpid\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_webview_click\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"pos\",\"mod\",\"label\",\"dc\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_error\":{\"httpMethod\":1,\"params\":[\"logtype\",\"code\",\"ed\",\"termid\"],\"url\":\"https://crash.data.v2.video.example/dispatcher.do\",\"isSave\":0},\"event_cv\":{\"httpMethod\":1,\"params\":[\"logtype\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hb\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"suuid\",\"ht\",\"bsid\",\"cpn\",\"switcher\",\"submit\",\"isfull\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_pvv\":{\"httpMethod\":1,\"params\":[\"act\",\"cdtp\",\"dectp\",\"hddc\",\"ltst\",\"mp\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_crash\":{\"httpMethod\":1,\"params\":[\"act\",\"ec\",\"ed\",\"et\",\"bid\"],\"url\":\"https://crash.data.v2.video.example/dispatcher.do\",\"isSave\":0},\"common_param\":{\"httpMethod\":0,\"params\":[\"time\",\"guid\",\"did\",\"uuid\",\"sid\",\"net\",\"isdebug\",\"mf\",\"mod\",\"sver\",\"aver\",\"ch\",\"bdsv\",\"uvip\",\"rdc\",\"rch\",\"abroad\",\"p2p\",\"runsid\",\"src\"],\"url\":\"\",\"isSave\":0},\"event_buffer\":{\"httpMethod\":1,\"params\":[\"pay\",\"def\",\"did\",\"act\",\"vid\",\"plid\",\"ct\",\"cid\",\"idx\",\"istry\",\"pt\",\"cf\",\"vts\",\"bdid\",\"ap\",\"td\",\"bftype\",\"suuid\",\"bsid\",\"cpn\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_phonewifi\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"wmac\",\"wname\",\"wip\",\"wls\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlrs\":{\"httpMethod\":1,\"params\":[\"act\",\"bid\",\"p2pver\",\"serial\",\"step\",\"st\",\"keyid\",\"taskt\",\"tryt\",\"url\",\"url302\",\"svrip\",\"svrp\",\"errc\",\"svrrc\",\"svrec\",\"dnse\",\"cone\",\"fre\",\"tre\",\"isc\",\"ed\",\"vas\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_ac\":{\"httpMethod\":1,\"params\":[\"act\",\"rtime\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_st\":{\"httpMethod\":1,\"params\":[\"act\",\"body\",\"ctype\",\"runsid\",\"stype\",\"oaid\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_ppv\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_stay\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"cpid\",\"lastp\",\"fpid\",\"sptime\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_hls_dlproc_new\":{\"httpMethod\":1,\"params\":[],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_h\":{\"httpMethod\":1,\"params\":[\"act\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0},\"event_webview_cv\":{\"httpMethod\":1,\"params\":[\"logtype\",\"cntp\",\"mod\",\"lob\"],\"url\":\"https://aphone.v1.video.example/dispatcher.do\",\"isSave\":0}},\"data\":{\"event_oflvv\":\"0\",\"event_follow\":\"1\",\"event_hls_dlproc\":\"1\",\"event_newpv\":\"1\",\"event_custom\":\"1\",\"event_hls_dlrs_new\":\"1\",\"event_b\":\"1\",\"event_click\":\"1\",\"event_splay\":\"1\",\"event_perr\":\"1\",\"event_webview_pv\":\"1\",\"event_appls\":\"0\",\"event_vv\":\"0\",\"event_newclick\":\"1\",\"event_pv\":\"1\",\"event_pend\":\"1\",\"event_oflhb\":\"1\",\"event_drag\":\"1\",\"event_drm\":\"1\",\"event_newst\":\"1\",\"all\":\"1\",\"event_v\":\"1\",\"event_show\":\"1\",\"event_webview_click\":\"1\",\"event_error\":\"1\",\"event_cv\":\"1\",\"event_hb\":\"0\",\"event_crash\":\"1\",\"event_pvv\":\"1\",\"event_phonewifi\":\"0\",\"event_buffer\":\"0\",\"event_hls_dlrs\":\"1\",\"event_ac\":\"1\",\"event_ppv\":\"1\",\"event_stay\":\"1\",\"event_st\":\"1\",\"event_hls_dlproc_new\":\"1\",\"event_h\":\"1\",\"event_webview_cv\":\"1\"},\"flag\":{},\"version\":\"android_6.5.6\"}", (Type) EventOnOffBean.class);
                }
            }
            // Unlike sendEvent, the name is not lower-cased. A key such as Event_Click finds no
            // switch and counts as enabled unless all is off.
            if (!isEventEnabled(name, eventOnOffBean)) {
                return;
            }
            // Must come before applyConfig, since parseConfig overwrites url and method only when
            // the config has an entry for name.
            reset();
            // Copies the caller's map into httpParams without whitelist filtering. When
            // options.flushImmediately is set, it also adds extra parameters into params.
            applyConfig(name, params, eventOnOffBean, options);
            if (!NetworkUtil2.isNetworkAvailable(context) && options.compress) {
                // The offline hand-off passes the name and the parsed bid, unlike sendEvent, which
                // passes the event id and a null bid.
                EventUploader.upload(name, bid, httpParams, url, method, ReportSettings.DEFAULT_SETTINGS, context);
                return;
            }
            SdkLogger.error("big_data_sdk", "##############  onEvent()    httpParams: " + httpParams);
            // Named events pass an empty string as the event id; bid, method and params come from
            // parseConfig.
            BigDataUploader uploader = new BigDataUploader(
                    context,
                    "",
                    bid,
                    method,
                    httpParams,
                    new UploadCallbackAdapter<UploadResult>() {
                        @Override
                        public void onResult(final UploadResult uploadResult) {
                            if (uploadResult != null) {
                                int msgCode = uploadResult.code;
                                if (msgCode == 0) {
                                    if (null != callback) {
                                        callback.onSuccess(uploadResult);
                                    }
                                } else {
                                    if (null != callback) {
                                        callback.onError(uploadResult.httpStatus, msgCode, uploadResult.message);
                                    }
                                }
                            }
                        }
                    });
            uploader.send(url, httpParams);
        } catch (Exception e) {
            // Logs and returns; the callback is not told of exceptions.
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Handles events raised from a web page. value is its JSON payload, decoded into
     * BigDataSDKJSParameter, and the event is routed by logtype to a reporter that builds and
     * sends it.
     */
    @Override
    public synchronized void sendOnOff(EventOnOffBean onOffBean, String value, SendOptions options, ResultCallback callback) {

        try {
            // Debug log of the raw payload before any parsing, so malformed input is still
            // visible.
            SdkLogger.debug("big_data_sdk", "H5  json: " + value);
            String eventName;
            BigDataSDKJSParameter eventParameters;
            eventParameters = JsonUtils.fromJson(value, BigDataSDKJSParameter.class);
            // A null parse result ends the call; any exception thrown while parsing is caught and
            // logged below.
            if (null == eventParameters) return;
            // An empty logtype gives no event name to route on, so the payload is dropped.
            if (TextUtils.isEmpty(eventParameters.logtype)) {
                return;
            }
            // Builds the routing key: logtype click gives event_webview_click and goes to
            // reportClick. A logtype with no branch below, such as error, is ignored without a
            // log.
            eventName = "event_webview_" + eventParameters.logtype;
            if ("event_webview_pv".equals(eventName)) {
                reportPv(eventParameters);
            } else if ("event_webview_click".equals(eventName)) {
                reportClick(eventParameters);
            } else if ("event_webview_cv".equals(eventName)) {
                reportCv(eventParameters);
            } else if ("event_webview_play".equals(eventName)) {
                // play goes to the video-view reporter and hb to the heartbeat reporter, so for
                // these two the logtype and reporter names differ.
                reportPlay(eventParameters);
            } else if ("event_webview_hb".equals(eventName)) {
                reportHeartbeat(eventParameters);
            } else if ("event_webview_buffer".equals(eventName)) {
                reportBuffer(eventParameters);
            } else if ("event_webview_show".equals(eventName)) {
                reportShow(eventParameters);
            } else if ("event_webview_stay".equals(eventName)) {
                reportStay(eventParameters);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Web page view: requires logtype and cntp. It is the one reporter that gets both as separate
     * arguments besides the full parameter object.
     */
    private void reportPv(BigDataSDKJSParameter eventParameters) {
        if (TextUtils.isEmpty(eventParameters.logtype)) {
            return;
        }
        // Every web reporter requires a non-empty cntp; a payload without it is dropped here
        // without a log.
        if (TextUtils.isEmpty(eventParameters.cntp)) {
            return;
        }
        // A fresh PvEventReporter is created for each event and receives the context set by init.
        new PvEventReporter().reportPv(context, eventParameters.logtype, eventParameters.cntp, eventParameters);
    }

    /**
     * cv payloads go to SctrEventReporter, which gets logtype plus the parameter object.
     */
    private void reportCv(BigDataSDKJSParameter eventParameters) {
        if (TextUtils.isEmpty(eventParameters.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(eventParameters.cntp)) {
            return;
        }
        new SctrEventReporter().reportSctr(context, eventParameters.logtype, eventParameters);
    }

    /**
     * Click payloads: ClickEventReporter gets logtype along with the parameter object.
     */
    private void reportClick(BigDataSDKJSParameter eventParameters) {
        if (TextUtils.isEmpty(eventParameters.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(eventParameters.cntp)) {
            return;
        }
        new ClickEventReporter().reportClick(context, eventParameters.logtype, eventParameters);
    }

    /**
     * Heartbeat payloads: logtype and cntp are checked, but HbEventReporter receives only the
     * context and the parameter object.
     */
    private void reportHeartbeat(BigDataSDKJSParameter eventParameters) {
        if (TextUtils.isEmpty(eventParameters.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(eventParameters.cntp)) {
            return;
        }
        new HbEventReporter().reportHb(context, eventParameters);
    }

    /**
     * play payloads are sent through VvEventReporter with the whole parameter object.
     */
    private void reportPlay(BigDataSDKJSParameter eventParameters) {
        if (TextUtils.isEmpty(eventParameters.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(eventParameters.cntp)) {
            return;
        }
        new VvEventReporter().reportVv(context, eventParameters);
    }

    /**
     * buffer payloads go to BufferEventReporter after the same two checks.
     */
    private void reportBuffer(BigDataSDKJSParameter eventParameters) {
        if (TextUtils.isEmpty(eventParameters.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(eventParameters.cntp)) {
            return;
        }
        new BufferEventReporter().reportBuffer(context, eventParameters);
    }

    /**
     * show payloads go to ShowEventReporter after the same two checks.
     */
    private void reportShow(BigDataSDKJSParameter eventParameters) {
        if (TextUtils.isEmpty(eventParameters.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(eventParameters.cntp)) {
            return;
        }
        new ShowEventReporter().reportShow(context, eventParameters);
    }

    /**
     * stay payloads go to StayEventReporter after the same two checks.
     */
    private void reportStay(BigDataSDKJSParameter eventParameters) {
        if (TextUtils.isEmpty(eventParameters.logtype)) {
            return;
        }
        if (TextUtils.isEmpty(eventParameters.cntp)) {
            return;
        }
        new StayEventReporter().reportStay(context, eventParameters);
    }

    /**
     * 配置初始化
     *
     * @param name
     * @param params
     * @param eventOnOffBean
     * @throws CheckParamsException
     */
    private synchronized void applyConfig(String name, Map<String, String> params, EventOnOffBean eventOnOffBean, SendOptions options) throws CheckParamsException {
        // applyConfig forwards to parseConfig, reordering its arguments into parseConfig's order.
        parseConfig(params, name, eventOnOffBean, options);
    }

    /**
     * 参数处理
     *
     * @param map
     * @param name
     * @param eventOnOffBean
     * @param options
     * @throws CheckParamsException
     */
    public synchronized void parseConfig(Map<String, String> map, String name, EventOnOffBean eventOnOffBean, SendOptions options) throws CheckParamsException {
        // parseConfig sets url and method from the config entry for name and copies the whole map
        // into httpParams; the params whitelist is not applied here.
        try {
            // Without a bean or config nothing is copied, so httpParams and bid stay as reset left
            // them.
            if (eventOnOffBean == null || eventOnOffBean.config == null) return;
            // With flushImmediately, extra parameters are merged into the caller's map before the
            // copy below, so they reach httpParams and the caller sees them too. An extra key
            // overwrites a caller key of the same name.
            if (options != null && options.flushImmediately) {
                map.putAll(BigDataSender.getExtraParams());
            }
            // The bean's toString output is parsed as JSON, so it must give the bean's JSON form.
            // A parse failure lands in the JSONException handler and skips the parameter copy.
            if (!TextUtils.isEmpty(eventOnOffBean.toString())) {
                JSONObject jsonObject = new JSONObject(eventOnOffBean.toString());
                Object data = jsonObject.get("config");
                JSONObject content = (JSONObject) data;
                // optString gives an empty string for an absent key, so an unknown name leaves url
                // and method empty but still copies the parameters.
                if (!TextUtils.isEmpty(content.optString(name))) {
                    JSONObject nameJson = new JSONObject(content.optString(name));
                    // getJSONArray, getString and getInt throw JSONException for a missing field,
                    // which also skips the parameter copy and the bid.
                    JSONArray nameList = nameJson.getJSONArray("params");
                    String nameUrl = nameJson.getString("url");
                    int httpMethod = nameJson.getInt("httpMethod");
                    int isSave = nameJson.getInt("isSave");
                    // httpMethod 0 means GET; any other value, e.g. 1 or 2, means POST.
                    if (httpMethod == 0) {
                        method = "GET";
                    } else {
                        method = "POST";
                    }
                    url = nameUrl;
                }
            }
            httpParams.putAll(map);
            // String.valueOf turns a missing bid into the text null, which maps to an empty
            // string. A bid whose value is literally "null" also becomes empty. So {bid=1001}
            // gives 1001 and {} gives an empty bid.
            bid = String.valueOf(map.get("bid")).toString().equals("null")?"":String.valueOf(map.get("bid")).toString();
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 公参处理
     *
     * @param map
     * @param eventType
     * @param eventOnOffBean
     */
    public synchronized void fillParams(Map<String, String> map, EventContants.EventType eventType, EventOnOffBean eventOnOffBean) {
        // fillParams enriches the caller's map with base and signed parameters. It then keeps the
        // config's whitelisted keys for this event plus the common_param keys, minus any del_
        // entries, and sets url, method and bid.
        try {
            map.putAll(BigDataSender.getBaseParams());
            // Signed parameters are computed from the map after the base parameters are merged, so
            // they see both caller and base values; swapping these two lines changes that input.
            map.putAll(BigDataSender.getSignedParams(map));
            // Returning here leaves the caller's map enriched but httpParams empty and url blank.
            if (eventOnOffBean == null || eventOnOffBean.config == null) return;
            JSONObject jsonObject = new JSONObject(eventOnOffBean.toString());
            jsonObject = jsonObject.getJSONObject("config");
            // getJSONObject throws when the config has no entry for this event, and the next
            // lookups throw when common_param is absent. Either case ends in the handler below
            // with httpParams, url and method still empty.
            JSONObject eventObj = jsonObject.getJSONObject(eventType.name().toLowerCase(Locale.ROOT));
            JSONArray eventList = eventObj.getJSONArray("params");
            JSONObject commonParamsObj = jsonObject.getJSONObject("common_param");
            JSONArray commonList = commonParamsObj.getJSONArray("params");
            String eventUrl = eventObj.getString("url");
            int httpMethod = eventObj.getInt("httpMethod");
            int isSave = eventObj.getInt("isSave");

            // Sets merge duplicates: did appears in both event_pv's list and common_param, yet is
            // sent once.
            Set<String> wantParamsList = new HashSet<String>();
            Set<String> delParamList = new HashSet<>();

            //原始全部参数
            for(int i=0;i<eventList.length();i++){
                String entryItem = eventList.get(i).toString();
                // An entry such as del_imei is not sent itself; the name after its four-character
                // prefix, imei, is queued for removal.
                if(entryItem.indexOf("del_") > -1){
                    delParamList.add(entryItem.substring(4));
                }else{
                    wantParamsList.add(entryItem);
                }
            }
            //添加公参
            for(int i=0;i<commonList.length();i++){
                wantParamsList.add((String) commonList.get(i));
            }
            //减去业务不需要的参数
            if(delParamList.size() > 0){
                // Removal runs after the common names are added, so del_ entries can strip common
                // parameters. In the test config, event_show drops p2p, guid, imei, mac and others
                // this way.
                for(Object entryItem:delParamList){
                    wantParamsList.remove(entryItem.toString());
                }
            }

            Map<String , String> finalParamsMap = new HashMap<>();
            // Each wanted key is looked up in the enriched map. Keys the caller set that are not
            // whitelisted are dropped here.
            for(Object entityItem:wantParamsList){
                String key = String.valueOf(entityItem);
                // A missing key gives String.valueOf(null), the text null, before
                // StringUtils.nullToEmpty is applied.
                finalParamsMap.put(key , StringUtils.nullToEmpty(String.valueOf(map.get(key))));
            }

            // Same verb mapping as parseConfig: 0 is GET, anything else POST.
            if (httpMethod == 0) {
                method = "GET";
            } else {
                method = "POST";
            }
            url = eventUrl;
            // httpParams was cleared by reset, so after this it holds exactly the whitelisted
            // keys.
            httpParams.putAll(finalParamsMap);
            bid = String.valueOf(map.get("bid")).toString().equals("null")?"":String.valueOf(map.get("bid")).toString();
        }catch (JSONException jsonException){
            // JSON failures are only printed, not logged with TAG. The send goes on with whatever
            // state was set before the failure.
            jsonException.printStackTrace();
        }
    }

    /**
     * 业务参数及解析
     *
     * @param eventType
     * @param map
     * @param eventOnOffBean
     * @throws CheckParamsException
     */
    private synchronized void prepareParams(EventContants.EventType eventType, Map<String, String> map, EventOnOffBean eventOnOffBean) throws CheckParamsException {
        // Delegates to fillParams, then logs the enriched map with the url it chose, which is
        // empty if fillParams failed.
        fillParams(map, eventType, eventOnOffBean);
        SdkLogger.error("big_data_sdk", "##############  getAndroidUrlAndParams()   act =  " + eventType.name() + "  params:  " + map + "   url: " + url);
    }

    /**
     * 初始化参数
     *
     * @param businessType
     * @param params
     * @throws CheckParamsException
     */
    private void initBusinessParams(EventContants.BusinessType businessType, Map<String, String> params) throws CheckParamsException {
        // initBusinessParams replaces httpParams with a new map instead of clearing it. The first
        // four business types share one log host, LIVE_PLAY has another, and any other type keeps
        // the current url. It forces POST and adds base, then signed, parameters.
        httpParams = new HashMap<>();
        switch (businessType) {
            case POINT_PLAY:
            case ADVERT:
            case USER_ACTION:
            case NOT_NET_WORK_PLAY:
                url = "http://log.v2.station.example/dispatcher.do";
                break;
            case LIVE_PLAY:
                url = "http://log.event.station.example/dispatcher.do";
                break;
            default:
                break;
        }
        method = "POST";
        httpParams.putAll(BigDataSender.getBaseParams());
        httpParams.putAll(BigDataSender.getSignedParams(params));
    }

    /**
     * handleHlsParams reads the act value. A missing key gives String.valueOf's non-empty text
     * null, which matches neither HLS constant, so nothing changes.
     */
    private void handleHlsParams(Map<String, String> params) throws CheckParamsException {
        String act = String.valueOf(params.get(KeysContants.CommonParams.ACT.getValue())).toString();
        if (!TextUtils.isEmpty(act) && KeysContants.Hls.DLRS.getValue().equals(act)) {
            // dlrs events switch to the dlrs endpoint, use POST and get a fixed bid parameter
            // before HlsReporter processes the params.
            url = ApiUrls.HLS_DLRS_URL;
            method = "POST";
            BigDataSender.putParam(httpParams, KeysContants.Dlrs.BID.getValue(), KeysContants.Bid.DLRS_BID.getValue());
            // deal with hls params
            HlsReporter.handleDlrs(params);
        } else if (!TextUtils.isEmpty(act) && KeysContants.Hls.DLPROC.getValue().equals(act)) {
            // dlproc events get the same treatment with their own endpoint and bid.
            url = ApiUrls.HLS_DLPROC_URL;
            method = "POST";
            BigDataSender.putParam(httpParams, KeysContants.Dlproc.BID.getValue(), KeysContants.Bid.DLPROC_BID.getValue());
            // deal with hls params
            HlsReporter.handleDlproc(params);
        }

    }

    /**
     * formatJsonValue un-escapes values for the APPLS and PHONEWIFI events only; other types get
     * value back unchanged. Example: {"list":"[\"a\"]"} loses its backslashes to {"list":"["a"]"},
     * then "[ and ]" become [ and ], giving {"list":["a"]}.
     */
    private String formatJsonValue(EventContants.EventType eventType, String value) {
        if (eventType.equals(EventContants.EventType.EVENT_APPLS) || eventType.equals(EventContants.EventType.EVENT_PHONEWIFI)) {
            String fV = value.toString();
            // replaceAll takes a regex, so the four-backslash Java literal is the pattern for one
            // literal backslash.
            fV = fV.replaceAll("\\\\", "");
            fV = fV.replace("\"[", "[");
            fV = fV.replace("]\"", "]");
            return fV;
        }
        return value.toString();
    }

    /**
     * convertHeartBeat copies the heartbeat fields only when ht equals the HT_2 value. A null bean
     * or any other ht yields an empty HbBean, never null.
     */
    private HbBean convertHeartBeat(HeartBeatBean heartBeatBean) {
        HbBean hbBean = new HbBean();
        if (null != heartBeatBean && KeysContants.Oflht.HT_2.getValue().equals(heartBeatBean.ht)) {
            hbBean.act = heartBeatBean.act;
            hbBean.pay = heartBeatBean.pay;
            hbBean.def = heartBeatBean.def;
            hbBean.vid = heartBeatBean.vid;
            hbBean.plid = heartBeatBean.plid;
            hbBean.cid = heartBeatBean.cid;
            hbBean.istry = heartBeatBean.istry;
            hbBean.pt = heartBeatBean.pt;
            hbBean.cf = heartBeatBean.cf;
            hbBean.vts = heartBeatBean.vts;
            hbBean.bdid = heartBeatBean.bdid;
            hbBean.ap = heartBeatBean.ap;
            hbBean.suuid = heartBeatBean.suuid;
            hbBean.cpn = heartBeatBean.cpn;
            hbBean.bid = heartBeatBean.bid;
            hbBean.did = heartBeatBean.did;
            hbBean.aver = heartBeatBean.aver;
            hbBean.sver = heartBeatBean.sver;
            hbBean.guid = heartBeatBean.guid;
            hbBean.uuid = heartBeatBean.uuid;
            hbBean.sid = heartBeatBean.sid;
            hbBean.net = heartBeatBean.net;
            hbBean.isdebug = heartBeatBean.isdebug;
            hbBean.mf = heartBeatBean.mf;
            hbBean.mod = heartBeatBean.mod;
            hbBean.ch = heartBeatBean.ch;
            hbBean.bdsv = heartBeatBean.bdsv;
        }
        return hbBean;
    }

    /**
     * 判断 ON-OFF 开关类型，是否上传给服务器
     *
     * @param eventName :对应 ON-OFF 开关返回的 key 值
     * @param onOffBean :返回值
     * @return
     */
    private boolean isEventEnabled(String eventName, EventOnOffBean onOffBean) {
        // The global all switch is checked before the per-event one, so all set to OFF disables
        // every event. A missing key reads as an empty string and counts as enabled, and a JSON
        // failure also ends in true.
        try {
            // onOffBean must be non-null and its toString must give JSON with a data object; the
            // send methods substitute a fallback bean before calling here.
            Object data = new JSONObject(onOffBean.toString()).getJSONObject("data");
            String eventType = ((JSONObject) data).optString(eventName);
            String eventTypeForAll = ((JSONObject) data).optString("all");
            // Example: data {all: ON, event_hb: OFF} returns false from the second branch, while
            // {all: OFF} returns false here whatever event_hb says.
            if (!TextUtils.isEmpty(eventTypeForAll) && EventContants.OnOffType.OFF.getValue().equals(eventTypeForAll)) {
                return false;
            } else if (!TextUtils.isEmpty(eventType) && EventContants.OnOffType.OFF.getValue().equals(eventType)) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs before each send builds its request so that values from an earlier event are not
     * reused. httpParams is null-checked because the public field can be reassigned from outside.
     */
    private void reset() {
        url = "";
        bid = "";
        method = "";
        if (httpParams != null) httpParams.clear();
    }

    private boolean checkEnabled(String eventName) {
        return true;
    }

}
