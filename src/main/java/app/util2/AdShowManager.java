/*
 * Holds one shared AdShowEntity that supplies an ad text, its click target and its report URLs.
 * The entity is filled from a copy saved in SharedPreferences, read through ThreadManager.execute,
 * and from a network request whose successful result replaces it and is saved again. getAdText
 * acts as the gate: it sets textReady to true only when the entity has non-empty text, and
 * handleAdClick, reportShow and reportClick do nothing until that has happened. While textReady is
 * true, neither the saved copy nor a new response replaces the entity in memory, but responses are
 * still saved.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.core.AppContext;
import app.endpoints.ApiEndpoints;
import app.router.Router2;
import app.session.SessionConfig;
import app.task.async.RequestBuilder;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.vod.AdShowEntity;
import com.cyvenor.task.http.HttpParams;

/**
 * desc:广告显示
 */
public class AdShowManager {

    public static final String SHOW_TEXT_PREF_NAME = "PREF_NAME_AD_SHOW_TEXT";
    public static final String SHOW_TEXT_PREF_KEY = "PREF_KEY_AD_SHOW_TEXT";
    public static final int REQUEST_CODE = 200;
    /**
     * The saved-copy loader and the request callback write this field and UI callers read it,
     * which is why it is volatile. It stays null until one of those sources supplies a value.
     */
    public volatile AdShowEntity adShowEntity;
    /**
     * Only getAdText sets this. True means the caller has been handed non-empty text from the
     * current entity, and that keeps adShowEntity fixed against later loads.
     */
    public volatile boolean textReady = false;

    public static final AdShowManager INSTANCE = new AdShowManager();

    public AdShowManager() {
        // Construction starts the read of the saved entity, so the eager INSTANCE begins that read
        // when the class is initialised.
        init();
    }

    public static AdShowManager getInstance() {
        return INSTANCE;
    }

    private String getUrl() {
        if (adShowEntity == null) {
            return null;
        }
        return adShowEntity.url;
    }

    private String getUrlType() {
        if (adShowEntity == null) {
            return null;
        }
        return adShowEntity.url_type;
    }

    /**
     * 从缓存中加载配置
     */
    private void init() {
        loadSavedEntity();
    }

    /**
     * 获取配置文件
     */
    private void loadSavedEntity() {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                String savedEntityString = AppContext.getAppContext().getSharedPreferences(SHOW_TEXT_PREF_NAME, Context.MODE_PRIVATE).getString(SHOW_TEXT_PREF_KEY, "");
                // Like onSuccess, this keeps the entity that is on screen while textReady is set.
                AdShowEntity savedEntity = AdShowEntity.stringToObject(savedEntityString);
                if (!textReady) {
                    adShowEntity = savedEntity;
                }
            }
        });
    }

    /**
     * 请求广告配置
     */
    public void requestAdShow(RequestBuilder requester,String videoId, String clipId, String plId) {
        if (requester == null) {
            return;
        }

        // The saved copy is reloaded first, so a stored entity can fill adShowEntity before the
        // response arrives.
        loadSavedEntity();
        String url = ApiEndpoints.getDynamicEntryUrl;
        HttpParams param = new HttpParams();
        param.put("source", "vip_skip_ad");
        param.put("uuid", DeviceInfo.getUuid());
        NetworkStateManager.NetWorkLocationInfo locationInfo = NetworkStateManager.getInstance().getLocationInfo();
        // Without location info the ip parameter is still sent, as an empty string.
        if (locationInfo != null && locationInfo.data != null){
            param.put("ip", locationInfo.data.ip);
        } else {
            param.put("ip", "");
        }
        String deviceId = DeviceInfo.getDeviceId();
        // A null or empty device id is replaced by a fixed fallback, so did and mac are always
        // sent with a non-empty value.
        deviceId = TextUtils.isEmpty(deviceId) ? "00000000-0000-0000-0000-000000000000" : deviceId;
        param.put("did", deviceId);
        param.put("mac", deviceId);
        param.put("invoker", "mobile-android");
        param.put("os", "android");
        param.put("version", DeviceInfo.getVersion());
        param.put("t", String.valueOf(System.currentTimeMillis()));
        param.put("video_id", videoId);
        param.put("clip_id", clipId);
        param.put("pl_id", plId);
        param.put("channel_id", "");
        param.put("abroad", SessionConfig.getStatusText());
        param.put("src", DeviceInfo.getSrc());
        requester.requestWithCallback(url, param, new ImgoHttpCallBack<AdShowEntity>() {
            // Cached responses are ignored, and only onSuccess updates state.
            @Override
            public void onCached(AdShowEntity data) {

            }

            @Override
            public void onSuccess(AdShowEntity data) {
                if (!textReady) {
                    adShowEntity = data;
                }
                // The response is saved even when textReady keeps it out of memory. A later
                // loadSavedEntity picks it up once getAdText has reset textReady to false.
                saveAdShowEntity(data);
            }
        });
    }

    public void requestAdShow(RequestBuilder requester) {
        // This overload is for callers without video context: the three ids are sent as empty
        // strings.
        requestAdShow(requester,"","","");
    }

    /**
     * Sends a request only when there is a requester, an entity with a non-empty show_report_url,
     * and textReady is true.
     */
    public void reportShow(RequestBuilder requester, String videoId, String clipId, String plId) {
        if (requester == null || adShowEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(adShowEntity.show_report_url)) {
            return;
        }
        if (!textReady) {
            return;
        }
        ImgoHttpParams httpParams = new ImgoHttpParams();
        // The ids are appended as extra query pairs, so the stored URL is expected to carry a
        // query part already. For example, "r?a=1" with ids 7, 8 and 9 becomes
        // "r?a=1&vedio_id=7&clip_id=8&pl_id=9".
        String url = adShowEntity.show_report_url + "&vedio_id=" + videoId + "&clip_id=" + clipId
                + "&pl_id=" + plId;
        requester.request(url, httpParams);
    }

    private void saveAdShowEntity(AdShowEntity saveAdShowEntity) {
        // Stores the entity's toString form under the same name and key that loadSavedEntity reads
        // back with stringToObject. apply() writes asynchronously.
        AppContext.getAppContext().getSharedPreferences(SHOW_TEXT_PREF_NAME, Context.MODE_PRIVATE).edit().putString(SHOW_TEXT_PREF_KEY, saveAdShowEntity.toString()).apply();
    }

    /**
     * Uses the same guards and URL building as reportShow, but with click_report_url.
     */
    public void reportClick(RequestBuilder requester, String videoId, String clipId, String plId) {
        if (adShowEntity == null || requester == null) {
            return;
        }
        if (TextUtils.isEmpty(adShowEntity.click_report_url)) {
            return;
        }
        if (!textReady) {
            return;
        }
        ImgoHttpParams httpParams = new ImgoHttpParams();
        String url = adShowEntity.click_report_url + "&vedio_id=" + videoId + "&clip_id=" + clipId
                + "&pl_id=" + plId;
        requester.request(url, httpParams);
    }

    public String getAdText() {
        // Reads the volatile field once, so the null check and the returned text come from the
        // same entity even if a callback swaps it in between.
        AdShowEntity entity = adShowEntity;
        if (entity != null && !TextUtils.isEmpty(entity.text)) {
            textReady = true;
            return entity.text;
        }
        // Empty or missing text releases the entity for later loads and turns off clicks and
        // reports.
        textReady = false;

        return null;
    }

    public boolean handleAdClick(@Nullable Activity activity) {
        // Returns false without navigating until getAdText has handed out text.
        if (!textReady || activity == null) {
            return false;
        }
        String url = getUrl();
        String urlType = getUrlType();
        // Both url and url_type must be non-empty. Type "0" opens the url in WebActivity, type "1"
        // passes it as schema_url to ImgoOpenActivity, and any other type falls through to false.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(urlType)) {
            if (TextUtils.equals(urlType, "0")) {
                Router2 router = new Router2.Builder()
                        .withPath("/mgtv/WebActivity")
                        .withString("url",url).create();

                router.navigate(activity, REQUEST_CODE);
                return true;
            }
            if (TextUtils.equals(urlType, "1")) {

                Router2 router = new Router2.Builder()
                        .withPath("/mgtv/ImgoOpenActivity")
                        .withString("schema_url",url).create();
                router.navigate(activity, REQUEST_CODE);
                return true;
            }
        }

        return false;
    }
}
