/*
 * Holds process-wide reporting state in static fields and starts the app-start reporting sequence
 * from an incoming launch link. init checks the link text and sets the session id and tag on
 * BigDataSender. When the text mentions "from", init parses it into a JumpAction, extracts its
 * from and dc values into static fields and, for recognised actions, posts delayed start-up tasks
 * on the calling thread's Handler. The setters change the same static fields directly, so the last
 * caller wins for every instance.
 */
package com.cyvenor.data.aphone.core.bean;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.event.AppStartExitReporter;
import bigdata.sdk.manager.PlayerStartReporter;
import bigdata.sdk.manager.ReportCollector;
import c.w.f.a.d.util.SdkLogger;
import lib.bigdata.sdk.client.sender.BigDataSender;
import app.util2.PreferenceUtils;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommonParamsBean {

    /**
     * The from and dc keys are looked up in the link's query, and the remaining names are compared
     * case-sensitively with JumpAction.action.
     */
    public static final String fromKey = "from";
    public static final String dcKey = "dc";
    public static final String uplayerKey = "uplayer";
    public static final String livePlayerKey = "livePlayer";
    public static final String playerKey = "player";
    public static final String indexKey = "index";
    public static final String subjectPageKey = "subjectpage";

    public static final String thirdPartyKey = "thirdparty";
    public static final String homeKey = "home";
    public static final String fDetailKey = "fDetail";
    public static final String coinPayKey = "coinpay";
    public static final String vaultKey = "vault";

    public Context context;
    /**
     * Static, so all instances share one value. Only context is per instance, and init, setSid,
     * setAppTag and setParams each replace it.
     */
    public static String mphoneFlag;
    public static String dcValue;
    public static String fromValue;
    public static int fullScreen = 0;

    /**
     * Set once init receives a non-empty body; nothing in this class resets it.
     */
    public static boolean hasStarted;


    public void init(String stBody, Context context, String sid, String App_tag)
    {
        this.context = context;
        if (!TextUtils.isEmpty(stBody))
        {
            SdkLogger.debug("big_data_sdk", "##################### CommonParamsBean  stBody: " + stBody);

            // Reset on each non-empty body: "0" when the text contains "mphone" anywhere,
            // otherwise "". An empty body leaves the previous flag untouched.
            mphoneFlag = "";
            if (stBody.contains("mphone")) {
                mphoneFlag = "0";
            }
            BigDataSender.initialized = sid;


            hasStarted = true;
            BigDataSender.TAG = App_tag;
            // A plain substring test, so "from" anywhere in the text triggers parsing, not only as
            // a query key. When it is absent, fromValue and dcValue keep their earlier values.
            if (stBody.contains(fromKey))
            {
                JumpAction jumpAction = parseJumpAction(stBody);
                dispatchJump(jumpAction);
            }
        }
    }

    public void setSid(Context context, String sid)
    {
        this.context = context;
        BigDataSender.initialized = sid;
        SdkLogger.debug("big_data_sdk", "##################### CommonParamsBean  sid: " + sid);
    }

    public void setAppTag(Context context, String App_Tag)
    {
        this.context = context;
        BigDataSender.TAG = App_Tag;

    }

    /**
     * Sets dc and from directly, replacing whatever the last parsed link left.
     */
    public void setParams(Context context, String sid, String dc, String from)
    {
        this.context = context;
        BigDataSender.initialized = sid;
        dcValue = dc;
        fromValue = from;
    }

    public int getFullScreen()
    {
        return fullScreen;
    }

    public void setFullScreen(Context context, int isFull)
    {
        fullScreen = isFull;
        SdkLogger.debug("big_data_sdk", "##################### CommonParamsBean  isFull: " + isFull);
    }

    private void dispatchJump(JumpAction jumpAction)
    {
        // Both run before the null check and clear fromValue and dcValue first, so a link without
        // those keys leaves them empty rather than stale. parseJumpAction never returns null.
        extractFrom(jumpAction);
        extractDc(jumpAction);
        if (jumpAction != null)
        {
            SdkLogger.debug("big_data_sdk", "##################### doJump  jumpAction.action: " + jumpAction.action);
            if (livePlayerKey.equals(jumpAction.action))
            {
                scheduleStartUpReports();
            }
            else if (playerKey.equals(jumpAction.action) || uplayerKey.equals(jumpAction.action) || indexKey.equals(jumpAction.action)
                    || subjectPageKey.equals(jumpAction.action) || thirdPartyKey.equals(jumpAction.action))
            {
                scheduleStartUpReports();
            }
            else if (fDetailKey.equals(jumpAction.action) || coinPayKey.equals(jumpAction.action) || vaultKey.equals(jumpAction.action))
            {
                scheduleStartUpReports();
            }
            else if (homeKey.equals(jumpAction.action))
            {
                // home starts the sequence only when is_exit_app is false and guide_showed is
                // true. Any other action, or a null action from an unparsable link, starts
                // nothing.
                if (!PreferenceUtils.getBoolean("is_exit_app", false))
                {
                    PreferenceUtils.putBoolean("is_exit_app", false);
                    boolean firstShow = PreferenceUtils.getBoolean("guide_showed", false);
                    if (firstShow)
                    {
                        scheduleStartUpReports();
                    }
                }
            }
        }
    }

    private void scheduleStartUpReports()
    {
        // The start time is stored before anything is posted. new Handler() binds to the calling
        // thread's Looper, so this must run on a thread that has one. The tasks then run in delay
        // order: app-start report at 50 ms, collector enabled at 120 ms, player-start reporter at
        // 220 ms.
        PreferenceUtils.putLong("start_up_report_time", System.currentTimeMillis());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initStartUpEvent();
            }
        }, 50L);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ReportCollector.getInstance(context).setEnabled(true);
            }
        }, 120L);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                PlayerStartReporter.getInstance(context).start();
            }
        }, 220L);
    }

    private void initStartUpEvent()
    {
        SdkLogger.debug("big_data_sdk", "###############  CommonParamsBean  initStartUpEvent()  ");
        // Clears the stored back-to-app time to 0 before reporting the app start.
        PreferenceUtils.putLong("bds_app_back_to_after_time", 0L);
        final AppStartExitReporter reporter = new AppStartExitReporter();
        reporter.reportAppStart(context);
    }

    // Parses "scheme://action?key=value&..." into a JumpAction.
    private JumpAction parseJumpAction(String schema)
    {
        // Always returns an object. When the text does not split into exactly two parts around
        // "://", type, action and uri stay null and params stays empty.
        JumpAction result = new JumpAction();
        if (!TextUtils.isEmpty(schema))
        {
            String schemas[] = schema.split("://");
            if ((schemas != null) && (schemas.length == 2))
            {
                result.type = JumpAction.schemeKey;
                result.uri = schemas[1];
                if (!TextUtils.isEmpty(result.uri))
                {
                    String uris[] = result.uri.split("\\?");
                    if ((uris != null) && (uris.length > 0))
                    {
                        result.action = uris[0];
                        if ((uris.length > 1) && (!TextUtils.isEmpty(uris[1])))
                        {
                            String params[] = uris[1].split("&");
                            if ((params != null) && (params.length > 0))
                            {
                                for (String param : params)
                                {
                                    if (param.contains("="))
                                    {
                                        // Splits at the first '=', so "k=a=b" stores k as "a=b".
                                        // Pieces without '=' are skipped, a repeated key keeps its
                                        // last value, and values are not URL-decoded.
                                        String key = param.substring(0, param.indexOf('='));
                                        String value = param.substring(param.indexOf('=') + 1, param.length());
                                        result.params.put(key, value);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private void extractFrom(JumpAction jumpAction)
    {
        fromValue = "";
        // containsKey needs the exact key "from", yet the loop takes the first entry that matches
        // ignoring case. If "FROM" is also present, HashMap iteration order decides which value is
        // kept.
        if ((jumpAction.params != null) && (jumpAction.params.containsKey(fromKey)))
        {
            Iterator<Map.Entry<String, String>> iterator = jumpAction.params.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                if ((!StringUtils.isEmpty((CharSequence) key)) && (key.equalsIgnoreCase(fromKey)))
                {
                    fromValue = entry.getValue();
                    break;
                }
            }
        }
    }

    private void extractDc(JumpAction jumpAction)
    {
        dcValue = "";
        // Same lookup rule as extractFrom, applied to the dc key.
        if ((jumpAction.params != null) && (jumpAction.params.containsKey(dcKey)))
        {
            Iterator<Map.Entry<String, String>> iterator = jumpAction.params.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                if ((!StringUtils.isEmpty((CharSequence) key)) && (key.equalsIgnoreCase(dcKey)))
                {
                    dcValue = entry.getValue();
                    SdkLogger.debug("big_data_sdk", "##################### CommonParamsBean getDcValue  this.rdc : " + dcValue);
                    break;
                }
            }
        }
    }

    public static boolean isAppInBackground(Context context)
    {
        // Returns true only when the top activity of the most recent task belongs to another
        // package. A null context or an empty task list gives false.
        if (context == null)
        {
            return false;
        }
        ActivityManager am = (ActivityManager)context.getSystemService("activity");
        List taskList = am.getRunningTasks(1);
        if (!taskList.isEmpty())
        {
            ComponentName topActivity = ((ActivityManager.RunningTaskInfo)taskList.get(0)).topActivity;
            SdkLogger.debug("big_data_sdk", " CommonParamsBean isApplicationBroughtToBackground()  ： " + topActivity.getPackageName());
            return !topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    public String getMphoneFlag()
    {
        return mphoneFlag;
    }

    /**
     * Parcelable form of a parsed link. writeToParcel and the Parcel constructor must keep the
     * same field order: type, action, uri, then params.
     */
    public static class JumpAction implements Parcelable {

        public static final String schemeKey = "schema";
        public String type;
        public String action;
        public String uri;
        /**
         * Starts empty so parseJumpAction can add pairs directly; the Parcel constructor replaces
         * it with the map read from the parcel.
         */
        public HashMap<String, String> params = new HashMap();
        public static final Parcelable.Creator<JumpAction> CREATOR = new Parcelable.Creator<JumpAction>() {
            public CommonParamsBean.JumpAction createFromParcel(Parcel in) {
                return new CommonParamsBean.JumpAction(in);
            }

            public CommonParamsBean.JumpAction[] newArray(int size) {
                return null;
            }
        };

        public int describeContents()
        {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags)
        {
            out.writeString(this.type);
            out.writeString(this.action);
            out.writeString(this.uri);
            out.writeMap(this.params);
        }

        public JumpAction() {}

        public JumpAction(Parcel in)
        {
            this.type = in.readString();
            this.action = in.readString();
            this.uri = in.readString();
            this.params = in.readHashMap(HashMap.class.getClassLoader());
        }
    }
}
