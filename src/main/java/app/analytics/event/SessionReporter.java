/*
 * Sends playback session reports built from the static fields of PlayReportParams, which every
 * call overwrites and which all instances share. Each report carries fcpa, the cpa of the previous
 * report, plus a fixed bid. After sending, the session's signature is set to its birthday value.
 */
package app.analytics.event;

import android.content.Context;

import app.report.event.BaseReporter;
import app.report.params.PlayReportParams;
import app.session.SessionData;
import app.util2.DeviceInfo;

import com.rallerel.imgo.net.RequestParams;

public class SessionReporter extends BaseReporter {
    public SessionReporter(Context context) {
        super(context);
        this.context = context;
    }

    public static SessionReporter create(Context context) {
        return new SessionReporter(context);
    }

    @Override
    public String getDispatchUrl() {
        return DeviceInfo.isHdEnabled() ?
                "https://hd-aphone-v0.log.stats.example/sp.php" :
                "https://aphone.v1.stats.example/dispatcher.do";
    }

    /**
     * The startup report sends an empty fcpa; copying cpa into extraParam first keeps the earlier
     * value for the next report.
     */
    public void sendStartup() {
        PlayReportParams.extraParam = PlayReportParams.cpa;
        RequestParams params = new PlayReportParams().toRequestParams();
        params.put("fcpa", "");
        params.put("bid", "2.5.2");
        dispatcher.postParams(getDispatchUrl(), params);
        SessionData.getInstance().signature = SessionData.getInstance().birthday;
    }

    public void sendWithParams(String curProgramName, String fullProgramName, String cpa, String videoId, String bdId, String playlistId, String bsId, String categoryId, String appType, String playType, String payStatus, String isTry, String configFlag, String extraControl, String controlLevel, String freeTrialLevel) {
        // extraParam takes cpa before it is overwritten below, so fcpa is the previous call's cpa.
        // Example, with index starting at 0: calls with cpa "A" then "B" send fcpa "" then "A".
        PlayReportParams.extraParam = PlayReportParams.cpa;
        String fcpa = PlayReportParams.extraParam;
        // the first report after start carries no previous cpa
        if (PlayReportParams.index == 0) {
            fcpa = "";
        }
        PlayReportParams.curProgramName = curProgramName;
        PlayReportParams.fullProgramName = fullProgramName;
        PlayReportParams.cpa = cpa;
        PlayReportParams.videoId = videoId;
        PlayReportParams.bdId = bdId;
        PlayReportParams.playlistId = playlistId;
        PlayReportParams.bsId = bsId;
        PlayReportParams.categoryId = categoryId;
        PlayReportParams.appType = appType;
        PlayReportParams.playType = playType;
        PlayReportParams.payStatus = payStatus;
        PlayReportParams.isTry = isTry;
        PlayReportParams.configFlag = configFlag;
        PlayReportParams.extraControl = extraControl;
        PlayReportParams.controlLevel = controlLevel;
        PlayReportParams.freeTrialLevel = freeTrialLevel;
        RequestParams requestParams = new PlayReportParams().toRequestParams();
        // Incremented after the params are built, so the request is built before the count
        // changes, and only the first call sees 0.
        ++PlayReportParams.index;
        requestParams.put("fcpa", fcpa);
        requestParams.put("bid", "2.5.2");
        this.dispatcher.postParams(getDispatchUrl(), requestParams);
        SessionData.getInstance().signature = SessionData.getInstance().birthday;
    }
}
