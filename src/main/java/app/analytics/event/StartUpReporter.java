/*
 * Reports startup timing and launch-type events to the player statistics SDK as event_newst,
 * through one lazily created instance built from the application context. reportStartUp builds a
 * lob string only for the two module-name constants and sends nothing when no lob results. The
 * result callback only logs. A first-launch report sets firstStartDone on the instance.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import c.w.f.a.d.util.ActivityUtil;
import bigdata.player.report.PlayerStatisticReporter;
import bigdata.sdk.callback.ResultCallback;
import app.core.AppContext;
import app.util2.DeviceInfo;

import com.rallerel.mpdt.data.NewStartUpData;

public class StartUpReporter {

    public static final String MODULE_NAME_A = "";
    public static final String MODULE_NAME_B = "";

    public static final String TYPE_NORMAL = "0";
    public static final String TYPE_FIRST_LAUNCH = "1";

    public static final String TAG = "NewStartUpEvent";

    public static volatile StartUpReporter instance;
    public Context context;

    /**
     * Set to true by a first-launch report for MODULE_NAME_B; nothing in this class sets it back.
     */
    public boolean firstStartDone = false;

    /**
     * Double-checked creation that locks on ClickEventReporter2.class, so it shares that monitor
     * with ClickEventReporter2.getInstance.
     */
    public static StartUpReporter getInstance() {
        if (instance == null) {
            synchronized (ClickEventReporter2.class) {
                if (instance == null) {
                    instance = new StartUpReporter(AppContext.getAppContext());
                }
            }
        }

        return instance;
    }

    public StartUpReporter(Context context) {
        this.context = context;
        // 在使用服务器SDK需要主动调用init方法
        if (!PlayerStatisticReporter.getInstance().initialized) {
            PlayerStatisticReporter.getInstance().init(context);
        }
    }

    /**
     * Synchronized on the instance, so reports run one at a time. An empty position is logged and
     * then dropped.
     */
    public synchronized void reportStartUp(String position, int loadTime, String type) {
        Log.i(TAG, "reportStartUp " + "mod:" + position + " time:" + loadTime + " type:" + type);
        if (TextUtils.isEmpty(position)) {
            return;
        }

        NewStartUpData data = new NewStartUpData();
        data.setMod(position);
        // For MODULE_NAME_A the lob holds only the load time; for example, loadTime 350 gives
        // "rtime=350".
        if (TextUtils.equals(MODULE_NAME_A, position)) {
            StringBuffer sb = new StringBuffer();
            sb.append("rtime=").append(loadTime);
            data.setLob(sb.toString());

        } else if (TextUtils.equals(MODULE_NAME_B, position) && !TextUtils.isEmpty(type)) {
            // Reached for MODULE_NAME_B only with a non-empty type. The lob is did (or "0" without
            // a device id), an optional ctype and the stype; for example did "abc", no activity
            // type and type "1" give "did=abc&stype=1".
            StringBuffer buffer = new StringBuffer();
            String ctype = ActivityUtil.getActivityType();
            String did = DeviceInfo.getDeviceId();
            if (!TextUtils.isEmpty(did)) {
                buffer.append("did=").append(did);
            } else {
                buffer.append("did=").append("0");
            }
            if (!TextUtils.isEmpty(ctype)) {
                buffer.append("&ctype=").append(ctype);
            }
            buffer.append("&stype=").append(type);
            data.setLob(buffer.toString());

            if (TextUtils.equals(type, StartUpReporter.TYPE_FIRST_LAUNCH)) {
                firstStartDone = true;
            }
        }

        Log.i(TAG, "  getParamsMap:" + data.createBaseRequestParams().getParamsMap());
        // A position matching neither branch leaves lob empty, so only the parameter log above
        // happens and nothing is sent.
        if (TextUtils.isEmpty(data.getLob())) {
            return;
        }

        PlayerStatisticReporter.getInstance().setEnabled(false)
                .report("event_newst", data.createBaseRequestParams().getParamsMap(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // 成功回调
                        Log.i(TAG, "" + o);
                    }

                    @Override
                    public void onError(int i, int i1, String s) {
                        // 失败回调
                        Log.i(TAG, "onFailure 11  i:" + i + ""
                                + i1 + ""
                                + s);
                    }
                });
    }
}
