/*
 * Sends click-style analytics events. Each public report method turns an EventClickData or a
 * key/value pair into RequestParams, fills in position, session fields and a fixed version string,
 * and hands them to reportClient for the URL from getDispatchUrl. One process-wide instance is
 * created lazily from the application context, and building it initializes the player statistics
 * SDK first if needed. Share reporting keeps the last non-empty share source on that instance. For
 * a successful share result it also reports an answer event and broadcasts ACTION_SHARE_SUCCESS
 * through context2.
 */
package app.analytics.event;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import bigdata.player.report.PlayerStatisticReporter;
import app.report.event.BaseReporter;
import app.session.SessionData;
import app.util2.AnswerConfig;
import app.util2.DeviceInfo;
import app.util2.Logger2;
import app.util2.PreferenceUtils;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.AnswerData;
import com.rallerel.mpdt.data.EventClickData;

/**
 * 点击事件上报
 */
public class ClickEventReporter2 extends BaseReporter {


    public static final String TAG = "ClickEvent";

    /**
     * 单个分享成功的广播
     */
    public static final String ACTION_SHARE_SUCCESS = "com.rallerel.imgo.action.SHARE_SUCCESS";

    /**
     * 所有分享成功的广播
     */
    public static final String ACTION_ALL_SHARE_SUCCESS = "com.rallerel.imgo.action.all.SHARE_SUCCESS";

    /**
     * 分享的目标
     */
    public static final String EXTRA_SHARE_TARGET = "shareTarget";

    public static final String EXTRA_REPORT_SHARE_STATE = "reportShareState";

    /**
     * Volatile so the double-checked locking in getInstance hands a fully constructed reporter to
     * other threads.
     */
    public static volatile ClickEventReporter2 instance;

    public static String shareTargetCache;

    public static boolean shareReportPending = false;
    public static String lastReportKey = null;
    public int lastState = -1;

    /**
     * Last non-empty share source passed to reportShareClick. It lives on the shared instance, so
     * later calls without a source reuse it; it is null until one is given.
     */
    public String shareSource;

    /**
     * context2 is stored separately because reportShareClick sends its broadcasts through it.
     */
    public ClickEventReporter2(Context context) {
        super(context);
        context2 = context;
        // 在使用服务器SDK需要主动调用init方法
        if (!PlayerStatisticReporter.getInstance().initialized) {
            PlayerStatisticReporter.getInstance().init(context);
        }
    }

    /**
     * Double-checked lazy singleton. The context given on the first call is reduced to its
     * application context, and later calls ignore their argument.
     */
    public static ClickEventReporter2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ClickEventReporter2.class) {
                if (instance == null) {
                    instance = new ClickEventReporter2(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Default click path: an empty pos is sent as an empty string, and a missing cpid falls back
     * to the session profileUrl. reportViewImpression and ClickEventHelper both send through here.
     */
    public void reportClickDefault(EventClickData data) {
        if (data == null) {
            return;
        }

        RequestParams params = data.createRequestParams();

        //pos
        params.put("pos", TextUtils.isEmpty(data.getPos()) ? "" : data.getPos());

        params.put("", "");

        params.put("", SessionData.getInstance().birthday);

        params.put("cpid", TextUtils.isEmpty(data.getCpid()) ? SessionData.getInstance().profileUrl : data.getCpid());

        params.put("", "2.5.5.5");
        reportClient.send(getDispatchUrl(), params);
    }

    /**
     * Same as reportClickPlain except that one field is read from the stored preference
     * pref_key_rdc, so it reflects whatever was last saved there.
     */
    public void reportClickWithRdc(EventClickData data) {
        if (data == null) {
            return;
        }

        RequestParams params = data.createRequestParams();

        //pos
        params.put("pos", TextUtils.isEmpty(data.getPos()) ? "" : data.getPos());

        params.put("", PreferenceUtils.getString("pref_key_rdc"));

        params.put("", SessionData.getInstance().birthday);

        params.put("cpid", TextUtils.isEmpty(data.getCpid()) ? "" : data.getCpid());

        params.put("", "2.5.5.5");
        reportClient.send(getDispatchUrl(), params);
    }

    /**
     * Sends only what createRequestParams produces plus the version string, with no position or
     * session fields.
     */
    public void reportClickBasic(EventClickData data) {
        if (data == null) {
            return;
        }

        RequestParams params = data.createRequestParams();
        params.put("", "2.5.5.5");
        reportClient.send(getDispatchUrl(), params);
    }

    /**
     * Adds the event's rtime and the session birthday field on top of the base params.
     */
    public void reportClickRtime(EventClickData data) {
        if (data == null) {
            return;
        }

        RequestParams params = data.createRequestParams();

        //rtime
        params.put("rtime", data.getRtime());

        params.put("", SessionData.getInstance().birthday);
        params.put("", "2.5.5.5");
        reportClient.send(getDispatchUrl(), params);
    }

    /**
     * 导航排序上报
     */
    public void reportNavSort(String key, String value) {
        // Note the order: value becomes the second constructor argument and key the third, the
        // reverse of reportClickCpid and reportLiverClick.
        EventClickData data = new EventClickData("navsort", value, key);

        RequestParams params = data.createRequestParams();

        params.put("", "2.5.5.5");
        reportClient.send(getDispatchUrl(), params);
    }

    /**
     * Builds an event from key and value and takes cpid from the session profileUrl rather than
     * from the event.
     */
    public void reportClickCpid(String key, String value) {
        EventClickData data = new EventClickData("", key, value);

        RequestParams params = data.createRequestParams();
        params.put("", SessionData.getInstance().birthday);
        params.put("cpid", SessionData.getInstance().profileUrl);
        params.put("", "");
        params.put("", "2.5.5.5");

        reportClient.send(getDispatchUrl(), params);
    }

    /**
     * 通用点击事件上报
     */
    public void reportClickPlain(EventClickData data) {
        if (data == null) {
            return;
        }

        RequestParams params = data.createRequestParams();

        //pos
        params.put("pos", TextUtils.isEmpty(data.getPos()) ? "" : data.getPos());

        params.put("", "");

        params.put("", SessionData.getInstance().birthday);

        // Unlike reportClickDefault, a missing cpid is sent empty rather than replaced by the
        // session profileUrl.
        params.put("cpid", TextUtils.isEmpty(data.getCpid()) ? "" : data.getCpid());

        params.put("", "2.5.5.5");
        reportClient.send(getDispatchUrl(), params);
    }

    /**
     * 主播点击事件上报
     */
    public void reportLiverClick(String key, String value) {
        // Same shape as reportClickCpid but with "liver" as the first constructor argument.
        EventClickData data = new EventClickData("liver", key, value);

        RequestParams params = data.createRequestParams();
        params.put("", SessionData.getInstance().birthday);
        params.put("cpid", SessionData.getInstance().profileUrl);
        params.put("", "");
        params.put("", "2.5.5.5");

        reportClient.send(getDispatchUrl(), params);
    }

    public void reportStringClick(String key, String value) {
        EventClickData data = new EventClickData("", key, value);

        RequestParams params = data.createRequestParams();
        params.put("", SessionData.getInstance().birthday);
        // cpid is read from the event just built and is sent empty when it has none.
        params.put("cpid", TextUtils.isEmpty(data.getCpid()) ? "" : data.getCpid());
        params.put("", "");
        params.put("", "2.5.5.5");
        reportClient.send(getDispatchUrl(), params);
    }

    public void reportClickEvent(String key, String value) {
        // Routes through the shared instance's reportClickPlain rather than this object, so the
        // outcome is the same whichever instance this is called on.
        ClickEventReporter2.getInstance(context).reportClickPlain(new EventClickData("", key, value));
    }

    /**
     * vimp上报 曝光
     */
    public void reportViewImpression(String key, String value, String cpid) {
        // Joins value and cpid into a single value string and sends it as a "vimp" event through
        // reportClickDefault, so the cpid param still gets that method's session fallback.
        String val = value + "";
        val += "" + cpid;
        EventClickData data = new EventClickData("vimp", key, val);

        reportClickDefault(data);

    }

    /**
     * Builds the same params as reportClickDefault; the only difference is that callback is passed
     * to reportClient.send to receive the outcome.
     */
    public void reportClickWithCallback(EventClickData data, ReportResultCallback callback) {
        if (data == null) {
            return;
        }

        RequestParams params = data.createRequestParams();

        //pos
        params.put("pos", TextUtils.isEmpty(data.getPos()) ? "" : data.getPos());

        params.put("", "");

        params.put("", SessionData.getInstance().birthday);

        params.put("cpid", TextUtils.isEmpty(data.getCpid()) ? SessionData.getInstance().profileUrl : data.getCpid());

        params.put("", "2.5.5.5");
        reportClient.send(getDispatchUrl(), params, callback);
    }

    public void reportShareClick(EventClickData data, String channel, String cpn, String cpid, String shareSource) {
        if (data == null) {
            return;
        }

        // Only a non-empty source overwrites the stored one, so a call without a source reuses the
        // previous share's source.
        if (!TextUtils.isEmpty(shareSource)) {
            this.shareSource = shareSource;
        }

        // Runs at most once per enable. setAnswerEnabled(false) below means a second successful
        // shareresult is not reported as an answer until AnswerConfig is enabled again.
        if (TextUtils.equals(data.getAct(), "shareresult")
                && AnswerConfig.getInstance().getAnswerEnabled()
                && TextUtils.equals("0", data.getValue())) {
            // 回答
            AnswerConfig.getInstance().setAnswerEnabled(false);
            AnswerData answerData = new AnswerData();
            answerData.setHtype("8");
            answerData.setEntrance(AnswerConfig.getInstance().getAnswerSource());
            answerData.setRtype("2");
            // A new AnswerReporter is created on each call to send the answer event with htype 8
            // and rtype 2.
            AnswerReporter answerReporter = AnswerReporter.create(context);
            answerReporter.reportAnswer(answerData);

            // 发送分享成功广播
            Intent intent = new Intent(ACTION_SHARE_SUCCESS);
            intent.putExtra(EXTRA_SHARE_TARGET, channel);
            context2.sendBroadcast(intent);
        }

        // The click itself is sent whether or not the answer branch ran; pos carries the share
        // channel.
        RequestParams params = data.createRequestParams();

        //pos
        params.put("pos", channel);

        params.put("", this.shareSource);

        params.put("", cpn);

        params.put("cpid", cpid);

        params.put("", "2.5.5.5");
        reportClient.send(getDispatchUrl(), params);

        Logger2.logError(TAG, String.format("reportShareClick: position=%s,cpn=%s,cpid=%s", channel, cpn, cpid));

        // Past this point, only a successful share result (act shareresult with value "0") can
        // lead to the share-success broadcast.
        if (!TextUtils.equals(data.getAct(), "shareresult")
                || !"0".equals(data.getValue())) {
            return;
        }

        if (!TextUtils.equals(cpn, "")
                && !TextUtils.equals(cpn, "")) {
            return;
        }

        Intent intent = new Intent(ACTION_SHARE_SUCCESS);
        intent.putExtra(EXTRA_SHARE_TARGET, channel);
        context2.sendBroadcast(intent);
    }

    /**
     * Context captured in the constructor; it is used only for the share-success broadcasts.
     */
    public Context context2;

    /** A setting that points the click reports at another host, as reader.api.baseUrl does the API. */
    public static final String REPORT_BASE_URL_PROPERTY = "reader.report.baseUrl";

    @Override
    public String getDispatchUrl() {
        // The base URL can be replaced with the system property REPORT_BASE_URL_PROPERTY; without
        // it the default host is used, and /dispatcher.do is appended either way. Overseas devices
        // never use the property.
        return !DeviceInfo.isOverseas() ? System.getProperty(REPORT_BASE_URL_PROPERTY, "https://aphone.v1.example") + "/dispatcher.do"
                : "";
    }

}
