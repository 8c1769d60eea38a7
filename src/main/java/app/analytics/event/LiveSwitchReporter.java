/*
 * Reports a live channel switch as a JSON post with act switch to the event dispatcher, using a
 * separate host on overseas devices. create returns a new reporter every call.
 */
package app.analytics.event;

import android.content.Context;

import app.crash.holder.CrashInfoHolder;
import app.scan.json.JsonUtils;
import app.report.event.BaseReporter;
import app.session.SessionData;
import app.util2.DeviceInfo;

import com.rallerel.mpdt.data.LiveSwitchData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;

public class LiveSwitchReporter extends BaseReporter {
    public static LiveSwitchReporter create(Context context) {
        return new LiveSwitchReporter(context);
    }

    public LiveSwitchReporter(Context context) {
        super(context);
    }

    @Override
    public String getDispatchUrl() {
        return !DeviceInfo.isOverseas() ? "https://event.log.example/dispatcher.do"
                : "https://hd-mobile-v1.log.example/dispatcher.do";
    }

    /**
     * 直播切换上报
     */
    public void reportSwitch(Context context, int pay, String id, String liveid
            , String nextid, String nextliveid, String activeid
            , String suuid) {
        // The caller identity comes from the session: birthday goes into fpn and profileUrl into
        // fpid. The next ids go into the prelid and preliveid fields. uvip is 1 when
        // CrashInfoHolder's provider reports VIP and 0 otherwise.
        LiveSwitchData data = new LiveSwitchData();

        data.setFpn(SessionData.getInstance().birthday);
        data.setFpid(SessionData.getInstance().profileUrl);
        data.setSid(PVSourceEvent.getSessionId());
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("switch");
        data.setSuuid(suuid);
        data.setPt(1);
        data.setPay(pay);
        data.setLid(id);
        data.setLiveid(liveid);
        data.setPrelid(nextid);
        data.setPreliveid(nextliveid);
        data.setActiveid(activeid);
        data.setSessionid("");
        data.setUvip(CrashInfoHolder.getProvider().isVip() ? 1 : 0);

        // The data is serialized with its declared type before sending, with no result callback.
        reportClient.sendJson(getDispatchUrl(), JsonUtils.toJsonWithType(data, LiveSwitchData.class), null);
    }
}
