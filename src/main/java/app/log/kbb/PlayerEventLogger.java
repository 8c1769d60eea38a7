/*
 * Reports player events: start, page view, video view, definition switch and definition failure,
 * play failure and ad events. Each report method but one takes a fresh parameter set from
 * createCommonParams, which seeds it from EventClickData and sets bid. It then adds an act code
 * and the event fields and posts through send to the address from getDispatchUrl.
 * reportPlayFailureParams instead takes a set the caller built and only adds act.
 */
package app.log.kbb;

import android.content.Context;

import app.report.event.BaseReporter;
import app.util2.DeviceInfo;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

/**
 * KBB 埋点接口
 */
public class PlayerEventLogger extends BaseReporter {

    public PlayerEventLogger(Context context) {
        super(context);
    }

    public static PlayerEventLogger create(Context context) {
        return new PlayerEventLogger(context);
    }

    public void reportStart(String vid) {
        RequestParams p = createCommonParams();
        p.put("act", "as");
        p.put("vid", vid);
        send(getDispatchUrl() , p);
    }

    public void reportPageView(String vid) {
        RequestParams p = createCommonParams();
        p.put("act", "pv");
        p.put("vid", vid);
        send(getDispatchUrl() , p);
    }

    /**
     * Each call returns a new set, so no two reports share parameter objects; the bid set here
     * applies to every event built from it.
     */
    public RequestParams createCommonParams() {
        RequestParams p = new EventClickData().createRequestParams();
        p.put("bid", "2.1.22");
        return p;
    }

    private void send(String uri, RequestParams p) {
        requester.post(uri ,p);
    }

    public void reportVideoView(String vid) {
        RequestParams p = createCommonParams();
        p.put("act", "vv");
        p.put("vid", vid);
        send(getDispatchUrl() , p);
    }

    public void reportDefinitionSwitch(int vid, int def) {
        RequestParams p = createCommonParams();
        p.put("act", "ds");
        p.put("vid", vid);
        p.put("def", def);
        send(getDispatchUrl() , p);
    }

    public void reportDefinitionFailure(int vid, int def, String sc, String dsc) {
        RequestParams p = createCommonParams();
        p.put("act", "df");
        p.put("vid", vid);
        p.put("def", def);
        // A definition failure always reports the fixed error type 05, whereas reportPlayFailure
        // takes et from its caller.
        p.put("et", "05");
        p.put("sc", sc);
        p.put("dsc", dsc);
        send(getDispatchUrl(), p);
    }

    public void reportPlayFailure(String vid, int pt, String et, String sc, String dsc) {
        RequestParams p = createCommonParams();
        p.put("act", "pf");
        p.put("vid", vid);
        p.put("pt", pt);
        p.put("et", et);
        p.put("sc", sc);
        p.put("dsc", dsc);
        send(getDispatchUrl() , p);
    }

    /**
     * The caller's set is modified in place and sent with only act added. Bid and the common
     * fields are present only if the caller put them there, for instance by starting from
     * createCommonParams.
     */
    public void reportPlayFailureParams(RequestParams p) {
        p.put("act", "pf");
        send(getDispatchUrl() , p);
    }

    public void reportAdEvent(String vid) {
        RequestParams p = createCommonParams();
        p.put("act", "ae");
        p.put("vid", vid);
        send(getDispatchUrl() , p);
    }

    @Override
    public String getDispatchUrl() {
        return (!DeviceInfo.isHdVersion() ?
                "https://dispatch.example/dispatcher.do" :
                "https://hd-log.example/d_cp.php");
    }


}
