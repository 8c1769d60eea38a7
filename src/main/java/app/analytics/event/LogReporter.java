/*
 * Builds diagnostic log entries tagged with the session's birthday value and a scene, and hands
 * them to an ErrorEventReporter under fixed event codes. Callers share one instance from
 * getInstance or getDefault and set scene; most methods drop the entry when scene is empty, while
 * logEvent and logSystem always tag it as system. The extras follow one convention: extras[0] is
 * appended to the text only if it contains "http", and extras[1] equal to 404 or 500 turns the
 * entry into an error report. sendDelayed instead queues the text on a main-looper handler that
 * coalesces entries per birthday value.
 */
package app.analytics.event;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.core.AppContext;
import app.event.ErrorEventReporter;
import app.session.SessionData;

import java.util.HashMap;

public class LogReporter {
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_SERVER_ERROR = 500;
    public static final String EVENT_PLAYER_INIT = "310901";
    public static final String EVENT_PLAYER_PAUSE = "310903";
    public static final String EVENT_PLAYER_RESUME = "310904";
    public static final String EVENT_PLAYER_SEEK = "310905";
    public static final String EVENT_PLAYER_STOP = "310906";
    public static final String EVENT_AD_START = "310921";
    public static final String EVENT_AD_END = "310923";
    public static final String EVENT_AD_PAUSE = "310924";
    public static final String EVENT_AD_SKIP = "310925";
    public static final String EVENT_AD_ERROR = "310926";
    public static final String EVENT_LOAD = "310920";

    public static final String EVENT_PAGE_VIEW = "312001";
    public static final String EVENT_PAGE_CLICK = "312002";
    public static final String EVENT_SHARE = "311803";
    public static final String EVENT_DOWNLOAD = "311806";

    public static final String EVENT_ERROR = "310667";
    public static final String EVENT_INFO = "310668";

    public static final String EVENT_START = "310301";
    public static final String EVENT_USER = "310302";
    public static final String EVENT_NOTICE = "310307";
    public static final String EVENT_SYSTEM = "310303";

    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see the
     * fully built object.
     */
    public static volatile LogReporter instance;
    public ErrorEventReporter client;
    public Context context;
    /**
     * An empty or null scene makes reportFailure, reportStart, logCodedEvent, logUser and the
     * handler's error and notice paths return without sending.
     */
    public String scene;

    public static final class Scene {
        public static final String SCENE_FANTUAN = "fantuan";
        public static final String SCENE_HUIYUAN = "huiyuan";
        public static final String SCENE_MY = "my";
        public static final String SCENE_SYSTEM = "system";
    }

    public static LogReporter getDefault() {
        return getInstance();
    }

    /**
     * Example: with birthday "7" and extras {"see http page", "500"}, the entry becomes an error
     * report with text "cpn=7   see http page code:500" and info is dropped; with extras[1] "200"
     * or absent, the info goes out under EVENT_INFO.
     */
    public void reportFailure(String info, String... extras) {
        if (TextUtils.isEmpty(this.scene)) {
            return;
        }
        if (this.client == null) {
            this.client = new ErrorEventReporter();
        }
        // Three spaces separate the cpn tag from what follows; the public logging methods all
        // build this same prefix shape.
        String prefix = "cpn=" + SessionData.getInstance().birthday + "   ";
        HashMap hashMap = new HashMap();
        hashMap.put("cpn", SessionData.getInstance().birthday);
        if (extras.length > 0 && !TextUtils.isEmpty(extras[0]) && extras[0].contains("http")) {
            prefix = prefix + extras[0];
        }
        hashMap.put("scene1", this.scene);
        if (extras.length > 1 && !TextUtils.isEmpty(extras[1])) {
            if (TextUtils.equals(extras[1], String.valueOf(CODE_NOT_FOUND)) || TextUtils.equals(extras[1], String.valueOf(CODE_SERVER_ERROR))) {
                reportError(prefix + " code:" + extras[1]);
                return;
            }
        }
        this.client.reportError(AppContext.getAppContext(), prefix + " info:" + info, EVENT_INFO, hashMap);
    }

    /**
     * Same steps as reportFailure, but an entry without a 404/500 code is sent under EVENT_START.
     */
    public void reportStart(String info, String... extras) {
        if (TextUtils.isEmpty(this.scene)) {
            return;
        }
        if (this.client == null) {
            this.client = new ErrorEventReporter();
        }
        String prefix = "cpn=" + SessionData.getInstance().birthday + "   ";
        HashMap hashMap = new HashMap();
        hashMap.put("cpn", SessionData.getInstance().birthday);
        if (extras.length > 0 && !TextUtils.isEmpty(extras[0]) && extras[0].contains("http")) {
            prefix = prefix + extras[0];
        }
        hashMap.put("scene1", this.scene);
        if (extras.length > 1 && !TextUtils.isEmpty(extras[1])) {
            if (TextUtils.equals(extras[1], String.valueOf(CODE_NOT_FOUND)) || TextUtils.equals(extras[1], String.valueOf(CODE_SERVER_ERROR))) {
                reportError(prefix + " code:" + extras[1]);
                return;
            }
        }
        this.client.reportError(AppContext.getAppContext(), prefix + " info:" + info, EVENT_START, hashMap);
    }

    public static LogReporter getInstance() {
        if (instance == null) {
            synchronized (LogReporter.class) {
                if (instance == null) {
                    instance = new LogReporter(AppContext.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * The client is built here, yet the public methods still recreate it when null because the
     * field is public.
     */
    public LogReporter(Context context) {
        initClient();
        this.context = context;
    }

    public void initClient() {
        this.client = new ErrorEventReporter();
    }

    /**
     * Built with the instance, so AppContext must already hold a context. message.obj carries the
     * finished text and arg1 the status code: 404 or 500 selects reportError, and anything else,
     * including the default 0, selects reportNotice.
     */
    public Handler handler = new Handler(AppContext.getAppContext().getMainLooper()) {
        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            String str = (String) message.obj;
            if (message.arg1 == CODE_NOT_FOUND || message.arg1 == CODE_SERVER_ERROR) {
                reportError(str);
            } else {
                reportNotice(str);
            }
        }
    };

    /**
     * No scene check here; it happens later in reportError or reportNotice. The birthday value,
     * parsed as an int, becomes message.what, so a new call removes the one still waiting and only
     * the last call within 1600 ms is sent. Example: birthday "12" and extras {"", "404"} give
     * what 12, arg1 404 and text starting "cpn=12    code:404 info:".
     */
    public void sendDelayed(String info, String... extras) {
        if (this.client == null) {
            this.client = new ErrorEventReporter();
        }
        String prefix = "cpn=" + SessionData.getInstance().birthday + "   ";
        HashMap hashMap = new HashMap();
        hashMap.put("cpn", SessionData.getInstance().birthday);
        // Stays 0 unless extras[1] is 404 or 500, so the handler then picks a notice.
        int i = 0;
        if (extras.length > 0 && !TextUtils.isEmpty(extras[0]) && extras[0].contains("http")) {
            prefix = prefix + extras[0];
        }
        if (extras.length > 1 && !TextUtils.isEmpty(extras[1])) {
            if (TextUtils.equals(extras[1], String.valueOf(404)) || TextUtils.equals(extras[1], String.valueOf(500))) {
                prefix = prefix + " code:" + extras[1];
                i = Integer.parseInt(extras[1]);
            }
        }
        Message message = new Message();
        message.obj = prefix + " info:" + info;
        try {
            // a newer message for the same cpn replaces the pending one
            handler.removeMessages(Integer.parseInt(SessionData.getInstance().birthday));
            message.what = Integer.parseInt(SessionData.getInstance().birthday);
            message.arg1 = i;
            handler.sendMessageDelayed(message, 1600);
        } catch (Exception e) {
            message.what = 100;
            handler.sendMessage(message);
        }
    }

    /**
     * Used by the 404/500 paths of the public methods and by the handler; sends under EVENT_ERROR
     * with cpn and scene1 attributes.
     */
    private void reportError(java.lang.String msg) {
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", SessionData.getInstance().birthday);
        hashMap.put("scene1", this.scene);
        client.reportError(AppContext.getAppContext(), msg, EVENT_ERROR, hashMap);
    }

    /**
     * Notice counterpart of reportError, chosen by the handler for entries without a 404/500 code.
     */
    private void reportNotice(java.lang.String msg) {
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cpn", SessionData.getInstance().birthday);
        hashMap.put("scene1", this.scene);
        client.reportError(AppContext.getAppContext(), msg, EVENT_NOTICE, hashMap);
    }

    /**
     * Like reportFailure but sends under the caller's eventId; a 404 or 500 in extras[1] still
     * turns it into an EVENT_ERROR report.
     */
    public void logCodedEvent(String eventId, String info, String... extras) {
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        if (this.client == null) {
            this.client = new ErrorEventReporter();
        }
        String prefix = "cpn=" + SessionData.getInstance().birthday + "   ";
        HashMap hashMap = new HashMap();
        hashMap.put("cpn", SessionData.getInstance().birthday);
        if (extras.length > 0 && !TextUtils.isEmpty(extras[0]) && extras[0].contains("http")) {
            prefix = prefix + extras[0];
        }
        hashMap.put("scene1", this.scene);
        if (extras.length > 1 && !TextUtils.isEmpty(extras[1])
                && (TextUtils.equals(extras[1], String.valueOf(CODE_NOT_FOUND)) || TextUtils.equals(extras[1], String.valueOf(CODE_SERVER_ERROR)))) {
            String message = prefix + " code:" + extras[1];
            Integer.parseInt(extras[1]);
            reportError(message);
        } else {
            this.client.reportError(AppContext.getAppContext(), prefix + " info:" + info, eventId, hashMap);
        }
    }

    /**
     * Puts cpn and scene1 into the caller's map, so a passed map is changed in place and those
     * keys are overwritten; null becomes a new map. scene is ignored and there is no 404/500
     * check.
     */
    public void logEvent(java.lang.String eventId, java.lang.String info, java.util.HashMap<java.lang.String, java.lang.String> map, java.lang.String... extras) {
        if (this.client == null) {
            client = new ErrorEventReporter();
        }
        if (map == null) {
            map = new HashMap<>();
        }
        String  params = "cpn=" + SessionData.getInstance().birthday + "   ";
        map.put("cpn", SessionData.getInstance().birthday);
        if (extras.length > 0 && !TextUtils.isEmpty(extras[0]) && extras[0].contains("http")) {
            params = params + extras[0];
        }
        map.put("scene1", "system");
        client.reportError(AppContext.getAppContext(), params+ " info:" + info, eventId, map);
    }

    /**
     * Always sends under EVENT_SYSTEM with scene1 "system", even when scene is empty; extras[1] is
     * ignored.
     */
    public void logSystem(String info, String... extras) {
        if (this.client == null) {
            this.client = new ErrorEventReporter();
        }
        String prefix = "cpn=" + SessionData.getInstance().birthday + "   ";
        HashMap hashMap = new HashMap();
        hashMap.put("cpn", SessionData.getInstance().birthday);
        if (extras.length > 0 && extras[0].contains("http")) {
            prefix = prefix + extras[0];
        }
        hashMap.put("scene1", "system");
        this.client.reportError(AppContext.getAppContext(), prefix + " info:" + info, EVENT_SYSTEM, hashMap);
    }

    /**
     * Entries go under EVENT_USER; unlike reportFailure, extras[1] never turns them into error
     * reports.
     */
    public void logUser(String info, String... extras) {
        if (TextUtils.isEmpty(this.scene)) {
            return;
        }
        if (this.client == null) {
            this.client = new ErrorEventReporter();
        }
        String prefix = "cpn=" + SessionData.getInstance().birthday + "   ";
        HashMap hashMap = new HashMap();
        hashMap.put("cpn", SessionData.getInstance().birthday);
        if (extras.length > 0 && !TextUtils.isEmpty(extras[0]) && extras[0].contains("http")) {
            prefix = prefix + extras[0];
        }
        hashMap.put("scene1", this.scene);
        this.client.reportError(AppContext.getAppContext(), prefix + " info:" + info, EVENT_USER, hashMap);
    }
}
