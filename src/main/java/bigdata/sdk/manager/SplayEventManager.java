/*
 * Aggregates splay events into the splayValues array and the splayParams map held by
 * PlayerStatisticReporter, and sends one report when an event arrives for page 0. currentEvent
 * remembers the last event name. Each valid call either starts a run, adds to or overwrites a slot
 * of the same event, or switches to another event. Reports are sent in real time when the network
 * is available and stored for later upload otherwise.
 */
package bigdata.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import bigdata.player.report.PlayerStatisticReporter;

import app.stats.report.bigdata.sdk.config.ApiUrls;

import c.w.f.a.d.util.EventUploader;
import c.w.f.a.d.util.NetworkUtil2;

import com.cyvenor.data.aphone.core.bean.SplayEventBean;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.data.aphone.core.constants.KeysContants;

import java.util.HashMap;
import java.util.Map;

/**
 * splay上报事件
 */
public class SplayEventManager {

    public static SplayEventManager instance;
    /**
     * Name of the event being aggregated; empty means no run is in progress, and the next valid
     * call starts one.
     */
    public String currentEvent = "";

    public static synchronized SplayEventManager getInstance() {
        if (instance == null) {
            instance = new SplayEventManager();
        }
        return instance;
    }

    /**
     * splay事件上报相关事件
     *
     * @param ctx         上下文
     * @param eventName   事件名称
     * @param eventPage   取值 0~7，为 0 时上报
     * @param enterTime   记录的数值，不能小于0
     * @param eventValue  1 表示累计，0 表示覆盖
     * @param eventParams 扩展参数
     */
    public void reportSplayEvent(Context ctx, String eventName, int eventPage, float enterTime,
                                 int eventValue, HashMap<String, String> eventParams) {
        //  如果事件名称不存在立刻中断
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // 当eventPage、eventValue取值非法时直接返回不统计
        if (eventPage > 7 || eventPage < 0 || eventValue > 1 || eventValue < 0) {
            return;
        }
        // Only pages 0 to 7 and values 0 or 1 pass the check above, so eventPage is always an
        // index from 0 to 7; negative times stop here.
        if (enterTime < 0) {
            return;
        }
        // Non-empty values are merged into the shared splayParams and remain there for later
        // events; an empty value leaves any earlier value for its key.
        if (eventParams != null && !eventParams.isEmpty()) {
            for (Map.Entry<String, String> entry : eventParams.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    ((HashMap) PlayerStatisticReporter.getInstance().splayParams).put(entry.getKey(), entry.getValue());
                }
            }
        }

        // case1、当前匹配第一次，进行初始化赋值
        if (TextUtils.isEmpty(currentEvent) && !TextUtils.isEmpty(eventName)) {
            // The first valid call only stores the time as text, so 2.5 becomes "2.5"; nothing is
            // sent even for page 0.
            PlayerStatisticReporter.getInstance().splayValues[eventPage] = "" + enterTime;
            // 初始化赋值，给当前事件赋值
            currentEvent = eventName;
        } else if (!TextUtils.isEmpty(currentEvent) && !TextUtils.isEmpty(eventName) && currentEvent.equals(eventName)) {
            // case2、与当前事件相同
            if (eventValue == 1) {
                // 状态1表示累计
                String eventTimeArr = PlayerStatisticReporter.getInstance().splayValues[eventPage];
                // A slot holds a plain time or "time-count". Example: "2.5" plus 1.5 becomes
                // "4.0-1"; a further 1.0 gives "5.0-2.0", because the count is parsed and printed
                // as a float.
                if (eventTimeArr.indexOf("-") > 0) {
                    float currentTime = Float.parseFloat(eventTimeArr.split("-")[0]) + enterTime;
                    float currentCount = Float.parseFloat(eventTimeArr.split("-")[1]) + 1;
                    PlayerStatisticReporter.getInstance().splayValues[eventPage] = currentTime + "-" + currentCount;
                } else if (eventTimeArr.indexOf("-") < 0) {
                    float currentTime = Float.parseFloat(eventTimeArr) + enterTime;
                    PlayerStatisticReporter.getInstance().splayValues[eventPage] = currentTime + "-" + 1;
                }
            } else if (eventValue == 0) {
                // 状态0表示直接覆盖
                PlayerStatisticReporter.getInstance().splayValues[eventPage] = "" + enterTime;
            }
            // 将此时事件赋值 给current事件
            currentEvent = eventName;
            // eventPage为0时进行上报
            if (eventPage == 0) {
                // 网络不可用时先存储
                if (!NetworkUtil2.isNetworkAvailable(ctx)) {
                    // Both branches build the bean from the arguments and the merged splayParams;
                    // offline it is stored with the splay URL and bid for later upload, and online
                    // it is sent in real time.
                    SplayEventBean lastEventBean = new SplayEventBean(ctx, eventName, eventPage, enterTime, eventValue, PlayerStatisticReporter.getInstance().splayParams);
                    EventUploader.storeSplayEvent(EventContants.EventType.EVENT_SPLAY.getEventId(),
                            KeysContants.Bid.SPLAY_BID.getValue(), eventName,
                            lastEventBean.getSplayParams(), ApiUrls.SPLAY_REPORT_URL,
                            "POST", true,
                            "mgtv_data_splay_reporter", ctx);
                    // 设置上一个事件的值
                    currentEvent = eventName;
                } else {
                    // 网络可用时直接上报
                    SplayEventBean lastEventBean = new SplayEventBean(ctx, eventName, eventPage, enterTime, eventValue, PlayerStatisticReporter.getInstance().splayParams);
                    PlayerStatisticReporter.getInstance().withRealtime(true).report("event_splay",
                            lastEventBean.getSplayParams(), null);
                    // 设置上一个事件的值
                    currentEvent = eventName;
                }
                // 状态置为初始态
                resetSplayCounters();
                // After the report, all slots return to "0", this page's slot keeps this call's
                // time and currentEvent is cleared, so the next call starts a new run.
                PlayerStatisticReporter.getInstance().splayValues[eventPage] = "" + enterTime;
                currentEvent = "";
            }
        } else if (!TextUtils.isEmpty(currentEvent) && !TextUtils.isEmpty(eventName) && !currentEvent.equals(eventName)) {
            // case3、与当前事件不一致
            if (eventPage != 0) {
                // A different event on a non-zero page starts a new run: all slots reset and only
                // this page keeps the new time.
                currentEvent = eventName;
                resetSplayCounters();
                PlayerStatisticReporter.getInstance().splayValues[eventPage] = "" + enterTime;
            } else if (eventPage == 0) {
                // 网络不可用时先存储
                if (!NetworkUtil2.isNetworkAvailable(ctx)) {
                    // A different event on page 0 is sent at once, but the slots are not reset and
                    // currentEvent keeps the new name, so the next call with that name adds to the
                    // current slots.
                    SplayEventBean lastEventBean = new SplayEventBean(ctx, eventName, eventPage, enterTime, eventValue, PlayerStatisticReporter.getInstance().splayParams);
                    EventUploader.storeSplayEvent(EventContants.EventType.EVENT_SPLAY.getEventId(),
                            KeysContants.Bid.SPLAY_BID.getValue(), eventName,
                            lastEventBean.getSplayParams(), ApiUrls.SPLAY_REPORT_URL,
                            "POST", true,
                            "mgtv_data_splay_reporter", ctx);
                    // 设置上一个事件的值
                    currentEvent = eventName;
                } else {
                    // 网络可用时直接上报
                    SplayEventBean lastEventBean = new SplayEventBean(ctx, eventName, eventPage, enterTime, eventValue, PlayerStatisticReporter.getInstance().splayParams);
                    PlayerStatisticReporter.getInstance().withRealtime(true).report("event_splay",
                            lastEventBean.getSplayParams(), null);
                    // 设置上一个事件的值
                    currentEvent = eventName;
                }
            }
        }
    }
    /**
     * 重置内部计数器
     */
    public void resetSplayCounters() {
        // Replaces the shared array instead of writing into it; every slot becomes "0".
        PlayerStatisticReporter.getInstance().splayValues=new String[]{"0", "0", "0", "0", "0", "0", "0", "0"};
    }
}
