/*
 * Collects heartbeat entries in memory and, when a heartbeat of type HT_2 arrives, puts the whole
 * list as JSON into the given parameter map. It then sends the map, or stores it for later upload
 * when there is no network. onHeartbeat measures the time since the previous heartbeat and hands
 * it to addHeartbeatItem, which appends one HbListBean per call. Only clearList empties the list.
 */
package bigdata.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import app.scan.json.JsonUtils;

import bigdata.player.report.PlayerStatisticReporter;

import app.stats.report.bigdata.sdk.config.ApiUrls;

import c.w.f.a.d.util.EventUploader;
import c.w.f.a.d.util.NetworkUtil2;
import c.w.f.a.d.util.SdkLogger;

import com.cyvenor.data.aphone.core.bean.HbListBean;
import com.cyvenor.data.aphone.core.bean.OffLineHbBean;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.data.aphone.core.constants.KeysContants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfflineHeartbeatManager {

    /**
     * Epoch time of the previous onHeartbeat call; it is 0 before the first call, so the first
     * duration is the full current time unless pageNum is "0".
     */
    public long lastHeartbeatTime = 0;
    public OffLineHbBean offLineBean = new OffLineHbBean();
    public List<HbListBean> heartbeatList = new ArrayList<>();
    public Set<OffLineHbBean> offLineBeanSet = new HashSet<>();

    public static OfflineHeartbeatManager manager;

    public static synchronized OfflineHeartbeatManager getInstance() {
        if (manager == null) {
            manager = new OfflineHeartbeatManager();
        }
        return manager;
    }

    // 清空心跳列表
    public void clearList() {
        heartbeatList.clear();
    }

    /**
     * Example: a previous heartbeat at 1,000 ms and this one at 16,000 ms give "15000"; pageNum
     * "0" records "0" instead but still moves lastHeartbeatTime forward.
     */
    public void onHeartbeat(Context context,
                             HashMap params,String type,String pageNum,String eventName) {
        // 与上一次心跳的时间间隔
        Long cur = System.currentTimeMillis();
        Long duration = cur - lastHeartbeatTime;
        lastHeartbeatTime = cur;
        addHeartbeatItem(context, params, type,pageNum, "0".equals(pageNum) ? "0" : "" + duration,eventName);

    }


    private void addHeartbeatItem(Context context, HashMap offlineHb, String type,String pageNum, String duration,String eventName) {
        HbListBean bean = new HbListBean();
        bean.ht = type;
        bean.idx = pageNum;
        if (offlineHb != null) {
            // String.valueOf turns a missing key into the text "null"; with a null map, ct and
            // time stay unset.
            bean.ct = String.valueOf(offlineHb.get(KeysContants.OffLineHb.CT.getValue()));
            bean.time = String.valueOf(offlineHb.get(KeysContants.OffLineHb.TIME.getValue()));
        }
        bean.td = duration;
        heartbeatList.add(bean);
        // 类型为HT_2时把心跳列表上报
        if (!TextUtils.isEmpty(type)) {
            if (KeysContants.Oflht.HT_2.getValue().equals(type)) {
                // A null map is replaced so the list still has somewhere to go.
                if (offlineHb == null) {
                    offlineHb = new HashMap();
                }
                SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@@@ addOffLineList()   JsonUtil.genericListToJsonString(lists,HbListBean.class) ："
                        + JsonUtils.toJson(heartbeatList, (Type) HbListBean.class));
                try {
                    // If serialisation throws, an empty string is sent as the list.
                    offlineHb.put("list", JsonUtils.toJson(heartbeatList, (Type) HbListBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    offlineHb.put("list", "");
                }
                // Online, the map goes to PlayerStatisticReporter; offline, it is stored with the
                // heartbeat URL, bid and table. Either way the caller's map now carries the list
                // entry.
                if (NetworkUtil2.isNetworkAvailable(context)) {
                    PlayerStatisticReporter.getInstance().report(EventContants.EventType.EVENT_OFLHB,
                            offlineHb, null);
                } else{
                    // 网络不可用时先存储
                    EventUploader.storeEvent(EventContants.EventType.EVENT_OFLHB.getEventId(),
                            KeysContants.Bid.OFLHB_BID.getValue(),eventName,
                            offlineHb, ApiUrls.OFLHB_REPORT_URL,
                            "POST",true,
                            "mgtv_data_oflhb_reporter",context);
                }
            }
        }
    }
}
