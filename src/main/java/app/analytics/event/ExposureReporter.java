/*
 * Sends exposure ("show") events straight to the player statistics SDK under the event name
 * event_show, rather than through a dispatcher URL. Each method builds RequestParams from a new
 * ExposureData and adds logtype show, method-specific flag, label and content fields, and a fixed
 * version string. It then calls PlayerStatisticReporter. Most methods build and send on
 * ThreadManager's statistics executor and return at once, doing nothing if the reporter has no
 * context; reportSimpleExposure works on the calling thread. A single instance is created lazily
 * with the application context.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.event.ShowReporter;
import bigdata.player.report.PlayerStatisticReporter;
import app.core.AppContext;
import app.session.SessionData;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.data.ExposureData;

/**
 * 曝光（广义）事件
 */
public class ExposureReporter {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile ExposureReporter mInstance;
    public Context mContext;
    public ShowReporter mHelper;

    public ExposureReporter(Context context) {
        initHelper();
        mContext = context;
    }

    /**
     * 单例，使用应用上下文
     */
    public static ExposureReporter getInstance(Context context) {
        // The context argument is ignored: the instance is built from AppContext.getAppContext(),
        // and it is created only once.
        if (mInstance == null) {
            synchronized (ExposureReporter.class) {
                if (mInstance == null) {
                    mInstance = new ExposureReporter(AppContext.getAppContext());
                }
            }
        }
        return mInstance;
    }

    public void initHelper() {
        mHelper = new ShowReporter();
    }

    /**
     * 曝光上报
     *
     * @param content 曝光内容
     * @param cpid    为空时使用当前值，仍为空时传0
     * @param label   分层子键
     * @param flag    曝光标记
     */
    public void reportExposure(final String content, final String cpid, final String label, final String flag, final String extra) {
        // Drops the event when the reporter holds no context.
        if (mContext == null) {
            return;
        }

        // cpid is resolved on the calling thread before the task is queued, so the session profile
        // at call time is used. An explicit cpid wins; otherwise profileUrl is used, or "0" when
        // both are empty.
        final String resolvedCpid;
        if (TextUtils.isEmpty(cpid)) {
            String profile = SessionData.getInstance().profileUrl;
            resolvedCpid = TextUtils.isEmpty(profile) ? "0" : profile;
        } else {
            resolvedCpid = cpid;
        }

        // The parameters are final so the anonymous task can capture them; the sending happens
        // later on the statistics executor.
        ThreadManager.executeStatistics(new Runnable() {
            @Override
            public void run() {
                RequestParams requestParams = new ExposureData().createRequestParams();
                requestParams.put("logtype", "show");
                requestParams.put("flag", flag);
                requestParams.put("lable", label);
                requestParams.put("", content);
                requestParams.put("cpid", resolvedCpid);
                requestParams.put("", extra);
                requestParams.put("", "2.1.16");
                // setEnabled(false) is called on the shared SDK instance before every report, as
                // in each method here.
                PlayerStatisticReporter.getInstance().setEnabled(false).report("event_show", requestParams.getParamsMap(), null);
            }
        });
    }

    /**
     * 简单曝光上报，cpid 取当前值
     */
    public void reportSimpleExposure(String content, String extra) {
        // Runs synchronously with no context check. flag is the integer 104, and cpid is taken
        // from the session even when empty.
        RequestParams requestParams = new ExposureData().createRequestParams();
        requestParams.put("logtype", "show");
        requestParams.put("flag", 104);
        requestParams.put("lable", "");
        requestParams.put("", extra);
        requestParams.put("cpid", SessionData.getInstance().profileUrl);
        requestParams.put("", content);
        requestParams.put("", "2.1.16");
        PlayerStatisticReporter.getInstance().setEnabled(false).report("event_show", requestParams.getParamsMap(), null);
    }

    /**
     * 模块show，带 islook
     */
    public void reportSmodWithLook(final String smod, final String cvid, final String pos, final String cplid, final String cbdid, final String extra, final int islook) {
        if (mContext == null) {
            return;
        }

        ThreadManager.executeStatistics(new Runnable() {
            @Override
            public void run() {
                RequestParams requestParams = new ExposureData().createRequestParams();
                requestParams.put("logtype", "show");
                requestParams.put("flag", "110");
                requestParams.put("", "1101");
                // Here the cvid argument doubles as cpid, and flag is fixed to "110".
                requestParams.put("cpid", cvid);
                requestParams.put("lable", "");
                StringBuffer contentExtra = new StringBuffer();
                // The content string joins the ids as key=value pairs, each followed by "&". For
                // example smod "m" and cvid "v" start it as "smod=m&cvid=v&", and it ends with
                // "islook=1&" when islook is 1, always with a trailing "&".
                contentExtra.append("smod=").append(smod).append("&")
                        .append("cvid=").append(cvid).append("&")
                        .append("cplid=").append(cplid).append("&")
                        .append("cbdid=").append(cbdid).append("&")
                        .append("pos=").append(pos).append("&")
                        .append("").append(extra).append("&")
                        .append("islook=").append(islook).append("&");
                requestParams.put("", contentExtra.toString());
                requestParams.put("", "2.1.16");
                PlayerStatisticReporter.getInstance().setEnabled(false).report("event_show", requestParams.getParamsMap(), null);
            }
        });
    }

    /**
     * 模块show
     */
    public void reportSmodShow(final String smod, final String cvid, final String pos) {
        if (mContext == null) {
            return;
        }

        ThreadManager.executeStatistics(new Runnable() {
            @Override
            public void run() {
                RequestParams requestParams = new ExposureData().createRequestParams();
                requestParams.put("logtype", "show");
                // This variant puts cvid in the flag field, and the content is only
                // "smod=<smod>&", e.g. "smod=top&".
                requestParams.put("flag", cvid);
                requestParams.put("", pos);
                StringBuffer contentExtra = new StringBuffer();
                contentExtra.append("smod=").append(smod).append("&");
                requestParams.put("", contentExtra.toString());
                requestParams.put("", "2.1.16");
                PlayerStatisticReporter.getInstance().setEnabled(false).report("event_show", requestParams.getParamsMap(), null);
            }
        });
    }

    /**
     * 模块show，不带 islook
     */
    public void reportSmodNoLook(final String smod, final String cvid, final String pos, final String cplid, final String cbdid, final String extra) {
        if (mContext == null) {
            return;
        }

        ThreadManager.executeStatistics(new Runnable() {
            @Override
            public void run() {
                RequestParams requestParams = new ExposureData().createRequestParams();
                requestParams.put("logtype", "show");
                requestParams.put("flag", "110");
                requestParams.put("", "1101");
                requestParams.put("cpid", cvid);
                requestParams.put("lable", "");
                StringBuffer contentExtra = new StringBuffer();
                // Same layout as reportSmodWithLook minus the islook pair, so the string ends with
                // the extra value followed by "&".
                contentExtra.append("smod=").append(smod).append("&")
                        .append("cvid=").append(cvid).append("&")
                        .append("cplid=").append(cplid).append("&")
                        .append("cbdid=").append(cbdid).append("&")
                        .append("pos=").append(pos).append("&")
                        .append("").append(extra).append("&");
                requestParams.put("", contentExtra.toString());
                requestParams.put("", "2.1.16");
                PlayerStatisticReporter.getInstance().setEnabled(false).report("event_show", requestParams.getParamsMap(), null);
            }
        });
    }

    /**
     * 模块show，带 seqid
     */
    public void reportSmodSeq(final String smod, final String cvid, final String pos, final String seqid) {
        if (mContext == null) {
            return;
        }

        ThreadManager.executeStatistics(new Runnable() {
            @Override
            public void run() {
                RequestParams requestParams = new ExposureData().createRequestParams();
                requestParams.put("logtype", "show");
                requestParams.put("flag", cvid);
                requestParams.put("", pos);
                StringBuffer contentExtra = new StringBuffer();
                // Unlike the other smod methods there is no trailing "&": smod "m" and seqid "42"
                // give "smod=m&seqid=42".
                contentExtra.append("smod=").append(smod).append("&seqid=").append(seqid);
                requestParams.put("", contentExtra.toString());
                requestParams.put("", "2.1.16");
                PlayerStatisticReporter.getInstance().setEnabled(false).report("event_show", requestParams.getParamsMap(), null);
            }
        });
    }
}
