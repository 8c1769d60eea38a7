/*
 * Reports video-play records as JSON, either at once or, under a batch switch kept in preferences,
 * through a capped offline cache. Each record is stamped with act "aplay" and the session's svid
 * before it is serialized. sendPlayData posts to the active URL and can mirror to the default one.
 * recordPlayData posts with retry when online and caches when offline, and flushOfflineData later
 * posts the whole cached array in one request.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.report.event.BaseReporter;
import app.scan.json.JsonUtils;
import app.session.SessionData;
import app.stats2.StatisticsReporter;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;
import app.util2.PreferenceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.rallerel.mpdt.data.VodAPlayData;

import java.util.ArrayList;
import java.util.List;

public class VvDataReporter extends BaseReporter {

    public static final String KEY_VV_LIST = "pref_off_line_vv_data_list";
    public static final String KEY_VV_BATCH = "pref_off_line_vv_data_BATCH"; //是否批量上报缓存
    public static final String KEY_MAX_RECORD_COUNT = "pref_off_line_vv_data_max_record_count"; //最多缓存

    public static final String ACT_APLAY = "aplay";
    public boolean useCustomUrl = false;
    public String customUrl;
    public static volatile VvDataReporter instance;

    public VvDataReporter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * One process-wide instance holding the application context; later context arguments are
     * ignored.
     */
    public static VvDataReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (VvDataReporter.class) {
                if (instance == null) {
                    instance = new VvDataReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void initDispatcher() {
        this.dispatcher = StatisticsReporter.getInstance();
    }

    /**
     * A non-null customUrl replaces the HD-dependent default for every send, including the offline
     * flush.
     */
    @Override
    public String getDispatchUrl() {
        return customUrl != null ? customUrl : getDefaultUrl();
    }

    private String getDefaultUrl() {
        return DeviceInfo.isHdEnabled() ?
                "https://hd-mobile-v1.log.stats.example/dispatcher.do" :
                "https://aphone.v1.stats.example/dispatcher.do";
    }

    public void sendPlayData(VodAPlayData vQosData) {
        if (vQosData == null) {
            return;
        }
        vQosData.setAct(ACT_APLAY);
        // A non-empty session svid overrides the svid the record already has; an empty one leaves
        // it unchanged.
        String currentDrmSvId = SessionData.getInstance().getSvid();
        if (!TextUtils.isEmpty(currentDrmSvId)) {
            vQosData.setSvid(currentDrmSvId);
        }
        String jsonString = JsonUtils.toJson(vQosData);
        dispatcher.postTextPlainWith(getDispatchUrl(), jsonString, true);
        // The mirror copy goes out only when useCustomUrl is set and customUrl is non-empty, so
        // setting customUrl alone redirects without duplicating.
        if(useCustomUrl && !TextUtils.isEmpty(customUrl)){
            dispatcher.postTextPlainWith(getDispatchUrl2(), jsonString, true);
        }
    }

    private String getDispatchUrl2() {
        return getDefaultUrl();
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    /**
     * 批量开关打开时：网络正常直接上报，网络异常保存到缓存，等待网络恢复后批量上报
     */
    public void recordPlayData(VodAPlayData vQosData) {
        if (vQosData == null) {
            return;
        }
        vQosData.setAct(ACT_APLAY);
        String currentDrmSvId = SessionData.getInstance().getSvid();
        if (!TextUtils.isEmpty(currentDrmSvId)) {
            vQosData.setSvid(currentDrmSvId);
        }
        String jsonString = JsonUtils.toJson(vQosData);
        // With the batch switch at any value but 1, nothing is sent or stored here, whether online
        // or not.
        if (NetworkUtils.isNetworkConnected()) {
            if (PreferenceUtils.getInt(KEY_VV_BATCH) == 1) {
                dispatcher.postTextPlainWithRetry(getDispatchUrl(), jsonString, 0);
            }
        } else {
            if (PreferenceUtils.getInt(KEY_VV_BATCH) == 1) {
                saveToCache(vQosData);
            }
        }
    }

    /**
     * 清除vv缓存列表
     */
    public void clearCache() {
        PreferenceUtils.putString(KEY_VV_LIST, null);
    }

    private void saveToCache(VodAPlayData vQosData) {
        if (vQosData == null) {
            return;
        }
        try {
            String hint = PreferenceUtils.getString(KEY_VV_LIST, null);
            List<VodAPlayData> io_list = null;
            // The cap is checked only against an existing list, so the first record is saved even
            // when the maximum is 0. Once the list reaches the maximum, new records are dropped
            // and older ones kept; for example, with a maximum of 3 and 3 cached, a fourth is
            // discarded.
            if (hint == null || hint.trim().equals("")) {
                io_list = new ArrayList<VodAPlayData>();
            } else {
                io_list = JSON.parseArray(hint, VodAPlayData.class);
                if (io_list.size() >= PreferenceUtils.getInt(KEY_MAX_RECORD_COUNT)) {
                    return;
                }
            }
            io_list.add(vQosData);
            PreferenceUtils.putString(KEY_VV_LIST, JsonUtils.toJson(io_list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置批量上报开关和最多缓存数据个数
     */
    public void setBatchConfig(int batch, int maxCacheCount) {
        PreferenceUtils.putInt(KEY_VV_BATCH, batch);
        PreferenceUtils.putInt(KEY_MAX_RECORD_COUNT, maxCacheCount);
    }

    public void flushOfflineData() {
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        String jsonString = PreferenceUtils.getString(KEY_VV_LIST, null);
        if (jsonString == null || jsonString.trim().equals("")) {
            return;
        }
        // The cached list is sent as one JSON array and stays in preferences; clearCache must be
        // called separately to empty it.
        dispatcher.postJsonWithRetry(getDispatchUrl(), jsonString, 0);
    }
}
