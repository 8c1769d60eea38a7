/*
 * Reports live playback start and periodic heartbeats as JSON posts to the event dispatcher, using
 * a separate host on overseas devices. reportAPlay resets heartbeatIndex to 0, and each heartbeat
 * sends the current index and then increments it. One instance must therefore be used for a play
 * start and its heartbeats, because create returns a new reporter every call. Whenever the session
 * has a non-empty svid, it overrides the one on the outgoing data.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.scan.json.JsonUtils;
import app.report.event.BaseReporter;
import app.session.SessionData;
import app.util2.DeviceInfo;
import app.util2.NumberParser;

import com.rallerel.mpdt.data.LiveAPlayData;
import com.rallerel.mpdt.data.LiveHeartbeatData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;

public class LiveEventReporter extends BaseReporter {
    public final String TAG = "LiveEvent";

    public static LiveEventReporter create(Context context) {
        return new LiveEventReporter(context);
    }

    public static final String ACT_APLAY = "aplay";

    /**
     * Sequence number of the next heartbeat. For example, after reportAPlay, three heartbeats
     * carry idx 0, 1 and 2; in this class only reportAPlay resets it.
     */
    public int heartbeatIndex = 0;

    public LiveEventReporter(Context context) {
        super(context);
    }

    @Override
    public String getDispatchUrl() {
        return !DeviceInfo.isOverseas() ? "https://event.log.example/dispatcher.do"
                : "https://hd-mobile-v1.log.example/dispatcher.do";
    }

    /**
     * 开始播放统计
     */
    public void reportAPlay(LiveAPlayData data) {
        if (data == null) {
            return;
        }
        // The act is forced to aplay whatever the caller set.
        data.setAct(ACT_APLAY);

        String token = SessionData.getInstance().getSvid();
        if (!TextUtils.isEmpty(token)) {
            data.setSvid(token);
        }

        reportClient.sendJson(getDispatchUrl(), JsonUtils.toJson(data), null);

        // Resetting after sending means the next heartbeat from this instance starts a new
        // sequence at 0.
        heartbeatIndex = 0;
    }

    /**
     * 播放中心跳统计
     */
    public void reportHeartbeat(int pay, String id, String liveid, String suuid, String fpn, String fpid, int def) {
        // Fills fixed fields (act heartbeat, pver arcsoft, pt 4, ap 1, activeid "0") and takes
        // sid, uuid and channel from the current session and device. id is parsed to an integer
        // for lid.
        LiveHeartbeatData data = new LiveHeartbeatData();

        data.setFpn(fpn);
        data.setFpid(fpid);
        data.setSid(PVSourceEvent.getSessionId());
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("heartbeat");
        data.setPver("arcsoft");
        data.setSuuid(suuid);
        data.setPt(4);
        data.setPay(pay);
        data.setLid(NumberParser.parseInt(id));
        data.setLiveid(liveid);
        data.setActiveid("0");
        data.setIdx(this.heartbeatIndex);
        data.setAp(1);
        data.setDef(def);

        String svid = SessionData.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            data.setSvid(svid);
        }

        reportClient.sendJson(getDispatchUrl(), JsonUtils.toJsonWithType(data, LiveHeartbeatData.class), null);

        this.heartbeatIndex++;
    }

    /**
     * 播放中心跳统计，带流量等信息
     */
    public void reportHeartbeatDetailed(int pay, String id, String liveid, String suuid
            , String fpn, String fpid, int def, String activeid, String pver, int pt
            , int ht, int cpn, long pflow, long cflow, long tflow) {
        // Same as reportHeartbeat, except that activeid, pver and pt come from the caller, and ht,
        // cpn and the three flow counters are written directly to the data's fields.
        LiveHeartbeatData data = new LiveHeartbeatData();

        data.setFpn(fpn);
        data.setFpid(fpid);
        data.setSid(PVSourceEvent.getSessionId());
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("heartbeat");
        data.setPver(pver);
        data.setSuuid(suuid);
        data.setPt(pt);
        data.setPay(pay);
        data.setLid(NumberParser.parseInt(id));
        data.setLiveid(liveid);
        data.setActiveid(activeid);
        data.setIdx(this.heartbeatIndex);
        data.setAp(1);
        data.setDef(def);
        data.ht = ht;
        data.cpn = cpn;
        data.pflow = pflow;
        data.cflow = cflow;
        data.tflow = tflow;

        String svid = SessionData.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            data.setSvid(svid);
        }

        reportClient.sendJson(getDispatchUrl(), JsonUtils.toJsonWithType(data, LiveHeartbeatData.class), null);

        this.heartbeatIndex++;
    }
}
