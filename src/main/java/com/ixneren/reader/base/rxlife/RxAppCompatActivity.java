/*
 * A base activity that announces each lifecycle stage on a BehaviorSubject, registers itself with
 * EventBus and a weakly held ActivityStack, and owns a lazily built loading dialog. Payment and
 * authorization results reach MyHandler as Messages. A payment result is re-posted as an
 * OrderFinishedEvent carrying this activity's TAG. orderFinishedEvent then reacts only when that
 * TAG matches, recording statistics and showing the result dialog. Subclasses supply
 * mOrderInfoResult and may override the empty multi-window callbacks.
 */
package com.ixneren.reader.base.rxlife;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.common.base.widget.dialog.LoadingDialog;
import app.util.ActivityStack;
import app.util.PreferenceHelper;
import app.util.SnackbarUtil;
import app.report.StatisticsTracker;

import com.ixneren.reader.alipay.AuthResult;
import com.ixneren.reader.alipay.PayResult;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.RewardResult;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.PayDialogStatusEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.ShowDialogEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.dialog.OtherPayDialog;
import com.ixneren.reader.ui.dialog.RewardDialog;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.multiwindow.SMultiWindow;
import com.samsung.android.sdk.multiwindow.SMultiWindowActivity;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RxAppCompatActivity extends AppCompatActivity
        implements LifeOperator ,
        SMultiWindowActivity.StateChangeListener,
        ScreenAutoTracker {


    public static final int REQUEST_RESOLVE_ERROR = 1001;
    public static final int REQ_CODE_PAY = 4001;

    /**
     * The same reference object is pushed onto ActivityStack in onCreate and handed to
     * removeReference in onDestroy, so the stack holds this activity weakly and removes it by that
     * exact reference.
     */
    public WeakReference<Activity> mWeakReference;
    /**
     * Holds the runtime class name, so each subclass gets its own value; it is the address that
     * order, create-order and pay-dialog events must match, and it doubles as the screen URL.
     */
    public final String TAG = this.getClass().getName();
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after RESUME still
     * receives RESUME before later stages.
     */
    public final BehaviorSubject<LifeEvent> lifeSubject = BehaviorSubject.create();
    public SMultiWindow mMultiWindow;
    public SMultiWindowActivity mSMultiWindowActivity;
    /**
     * Read by trackPayOrder and trackOrderInfo but never assigned here, so it holds whatever a
     * subclass set, or null.
     */
    public OrderInfoResult mOrderInfoResult;


    static {
        // Runs once when the class loads, enabling AppCompat vector drawables from resources for
        // every activity that extends this one.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a MainActivity is already on the stack and this is also a MainActivity, this
        // returns before EventBus registration, the stack push and the CREATE event.
        if(ActivityStack.getInstance().getActivityByClass(MainActivity.class) != null
                && this instanceof MainActivity){
            return;
        }
        EventBus.getDefault().register(this);
        mWeakReference = new WeakReference<Activity>(this);
        ActivityStack.getInstance().pushActivity(mWeakReference);
        // Multi-window setup is wrapped in a Throwable catch, so a device or class-loading failure
        // leaves the fields null or partly set; onDestroy null-checks mSSMultiWindowActivity
        // before clearing the listener.
        try {
            mMultiWindow = new SMultiWindow();
            mMultiWindow.initialize(this);
            mSMultiWindowActivity = new SMultiWindowActivity(this);
            if (mSMultiWindowActivity != null) {
                mSMultiWindowActivity.setStateChangeListener(this);
            }
        } catch (Throwable e) {
            // 设备不支持分屏
        }

        // CREATE is emitted only after registration and setup, so subscribers see it once the
        // activity can already receive events.
        lifeSubject.onNext(LifeEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeSubject.onNext(LifeEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifeSubject.onNext(LifeEvent.RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifeSubject.onNext(LifeEvent.PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeSubject.onNext(LifeEvent.STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeReference(mWeakReference);
        if(mSMultiWindowActivity != null) {
            mSMultiWindowActivity.setStateChangeListener(null);
        }
        // Drops queued payment or authorization Messages so that MyHandler does not handle them
        // after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // DESTORY is emitted before unregistering, while event handlers on this activity are still
        // registered.
        lifeSubject.onNext(LifeEvent.DESTORY);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindUntilEvent(LifeEvent lifeEvent) {
        return null;
    }

    /**
     * Multi-window callbacks do nothing here; subclasses override them to react to size, mode or
     * zone changes.
     */
    @Override
    public void onSizeChanged(Rect rect) {
    }

    @Override
    public void onModeChanged(boolean b) {
    }

    @Override
    public void onZoneChanged(int i) {
    }

    /**
     * Created on demand by getDialog and reset to null by dismissDialog, so the next show builds a
     * fresh dialog rather than reusing a dismissed one.
     */
    public LoadingDialog dialog;

    public void showDialog() {
        getDialog().show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void hideDialog() {
        dismissDialog();
    }

    public LoadingDialog getDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this).create(this);
            dialog.setCancelable(true);
        }
        return dialog;
    }

    /**
     * If no dialog exists, showDialog builds and shows one through getDialog, and the message is
     * then set on it; an existing dialog just has its text replaced.
     */
    public void setProgress(String progress) {
        if (dialog == null) {
            showDialog();
        }
        if (dialog != null) {
            dialog.setMessage(progress);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void kill() {
        finish();
    }

    /**
     * 订单完成
     *
     * @param event 订单完成对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFinishedEvent(final OrderFinishedEvent event) {
        // Only the activity whose TAG the event carries reacts, and a payResult of 0 means
        // success; MyHandler posts 0 or -1.
        if (event.TAG.equals(TAG)) {
            if (event.payResult == 0) {
                // Case 1 records a recharge through traceRecharge and case 3 records an award
                // through traceAward. A payType with no case skips the dialog but still reaches
                // the tracking after the switch.
                switch (event.payType) {
                    case 1:
                        if (this instanceof ReaderMainActivity) {
                            ReaderMainActivity activity = (ReaderMainActivity) this;
                            Properties properties = new Properties();
                            properties.setProperty("eventid", "D16");
                            properties.setProperty("bookid", "" + activity.getBookId());
                            properties.setProperty("chapterid", "" + activity.getCurrentReadChapterId());
                            // The amount is read from the "RechargeSuccess" preference value, not
                            // from the event.
                            properties.setProperty("pay_mount", "" + PreferenceHelper.getInstance().getInt("RechargeSuccess"));
                            StatisticsTracker.getInstance().fillCommonProperties("click", properties);
                        }
                        traceRecharge();
                        OtherPayDialog.getInstance().showDialog(this, event.payType, event.payType, TAG);
                        EventBus.getDefault().post(new OCPAStatisticsEvent(2));
                        break;
                    case 2:
                        StatisticsTracker.getInstance().trackEventWithValue("BuyMonthSuccess", PreferenceHelper.getInstance().getInt("RechargeSuccess"));
                        OtherPayDialog.getInstance().showDialog(this, event.payType, event.payType, TAG);
                        EventBus.getDefault().post(new OCPAStatisticsEvent(2));
                        break;
                    case 3:
                        if (this instanceof ReaderMainActivity) {
                            ReaderMainActivity activity = (ReaderMainActivity) this;
                            Properties properties = new Properties();
                            properties.setProperty("eventid", "F06");
                            properties.setProperty("bookid", "" + activity.getBookId());
                            properties.setProperty("pay_mount", "" + PreferenceHelper.getInstance().getInt("RechargeSuccess"));
                            StatisticsTracker.getInstance().fillCommonProperties("click", properties);
                        }
                        traceAward();
                        OtherPayDialog.getInstance().showDialog(this, event.payType, event.payType, TAG);
                        break;
                    case 7:
                        StatisticsTracker.getInstance().trackEventWithValue("BuyHornSuccess", PreferenceHelper.getInstance().getInt("BuyHornSuccess"));
                        // The reward-horn dialog takes priority; only when it reports that it was
                        // not shown does the generic dialog appear, with 3 as the second type.
                        if (!RewardDialog.showRewardHornDialog(this)) {
                            OtherPayDialog.getInstance().showDialog(this, event.payType, 3, TAG);
                        }
                        break;
                    case 9:
                        OtherPayDialog.getInstance().showDialog(this, event.payType, event.payType, TAG);
                        break;
                }
                // Runs after every successful switch, known type or not, recording the order and
                // asking listeners to reload user info.
                StatisticsTracker.getInstance().trackPayOrder(mOrderInfoResult);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            } else {
                // Failure maps each success type to its failure dialog type: 1→4, 2→5, 3→6, 7→8,
                // 9→10. An unknown type stays 0. For example, a failed payType 2 shows dialog type
                // 5, with 2 passed as the original type.
                int payType = 0;
                switch (event.payType) {
                    case 1:
                        payType = 4;
                        break;
                    case 2:
                        payType = 5;
                        break;
                    case 3:
                        payType = 6;
                        break;
                    case 7:
                        payType = 8;
                        break;
                    case 9:
                        payType = 10;
                        break;
                }
                OtherPayDialog.getInstance().showDialog(this, payType, event.payType, TAG);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialogEvent(ShowDialogEvent event) {
        // The event is addressed by instance hashCode rather than TAG, so only the single activity
        // that posted it responds; type 1 shows the dialog and any other value hides it.
        if (event.hashCode == this.hashCode()) {
            if (event.type == 1) {
                showDialog();
            } else {
                hideDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPayDialog(PayDialogStatusEvent event) {
        if (event == null)
            return;
        if (TAG.equals(event.activityName)) {
            if (event.getType() != 1) {
            }
        }
    }

    /**
     * 创建订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createOrderEvent(final CreateOrderEvent event) {
        // Matched by TAG like order completion, and it records mOrderInfoResult as it stands when
        // the event arrives.
        if (event.TAG.equals(TAG)) {
            StatisticsTracker.getInstance().trackOrderInfo(mOrderInfoResult);
        }
    }

    /**
     * Static with a weak reference, so queued Messages do not keep the activity alive. It is built
     * with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the activity.
     */
    public static class MyHandler extends Handler {
        public WeakReference<Context> reference;
        public String TAG;
        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the order id that is passed on in the OrderFinishedEvent.
            final int orderId = msg.arg1;
            // The Context must be an RxAppCompatActivity, and the handler stops once it has been
            // collected.
            RxAppCompatActivity activity = ((RxAppCompatActivity) reference.get());
            if (activity == null) {
                return;
            }
            // Refreshed from the activity on every Message so that the posted event is addressed
            // back to that activity's orderFinishedEvent.
            TAG = activity.TAG;
            switch (msg.what) {
                // A payment result: msg.obj must be a Map<String, String>. The loading dialog is
                // hidden first, then an OrderFinishedEvent with 0 or -1 is posted. Other what
                // values are ignored.
                case 1: {
                    activity.hideDialog();
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    final String resultInfo = payResult.getResult();
                    final String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new OrderFinishedEvent(TAG, orderId, 0));
                    } else {
                        EventBus.getDefault().post(new OrderFinishedEvent(TAG, orderId, -1));
                    }
                    break;
                }
                case 2: {
                    // An authorization result; only a snackbar on the activity found by TAG is
                    // shown, and no event is posted.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String result = String.format(
                                "授权成功\n" + "authCode:%s",
                                authResult.getAuthCode());
                        SnackbarUtil.showSnackbarForActivityClass(TAG, result);
                    } else {
                        // 其他状态值则为授权失败
                        String result = String.format("授权失败" +
                                "authCode:%s", authResult.getAuthCode());
                        SnackbarUtil.showSnackbarForActivityClass(TAG, result);

                    }
                    break;
                }
            }
        }
    }

    /**
     * Created during construction with this activity as its weak target; getHandler exposes it to
     * code that delivers payment results.
     */
    public Handler mHandler = new MyHandler(this);

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return TAG;
    }

    /**
     * Forces fontScale back to 1 so the system font-size setting never scales this app's text. For
     * example, a user setting of 1.3 is reset to 1.0 and the display metrics are refreshed. The
     * update only runs when the scale differs.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale!=1f){
            config.fontScale=1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 生成 打赏成功上报对象
     */
    private void traceAward() {
        // Starts from a copy of every SCREEN_CACHE entry, then adds the figure field.
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> entry : StatisticsTracker.SCREEN_CACHE.entrySet())
            object.addProperty(entry.getKey(), entry.getValue());
        boolean isInspire = false;
        try {
            // Any exception, such as missing award info or property, counts as not inspire.
            isInspire = "1".equals(RewardResult.getInstance().getAwardInfo().property.isInspire);
        } catch (Exception e) {
            e.printStackTrace();
            isInspire = false;
        }
        // figure is the award price only when the award is not inspire and award info exists;
        // otherwise it is 0. For example, price 50 with isInspire "1" reports 0.
        object.addProperty("figure", String.valueOf(!isInspire && RewardResult.getInstance().getAwardInfo() != null ? RewardResult.getInstance().getAwardInfo().price : 0));
        StatisticsTracker.getInstance().trackEventWithData("GiftPlay_Success", object);
    }

    /**
     * 生成 充值成功上报对象
     */
    private void traceRecharge() {
        JsonObject object = new JsonObject();
        Set<Map.Entry<String, String>> entrys = StatisticsTracker.EVENT_CACHE.entrySet();
        // The event name defaults to "RechargeSuccess" and is replaced by the cached
        // eventSuccessId when present.
        String successId = "RechargeSuccess";
        if (StatisticsTracker.EVENT_CACHE.containsKey("eventSuccessId"))
            successId = StatisticsTracker.EVENT_CACHE.get("eventSuccessId");
        for (Map.Entry<String, String> entry : entrys) {
            // For the default event name, compared ignoring case, every cached entry except
            // eventId and eventSuccessId is copied. For any other name, only BookID and BookName
            // are copied.
            if (successId.equalsIgnoreCase("RechargeSuccess")) {
                if (!"eventId".equalsIgnoreCase(entry.getKey()) && !"eventSuccessId".equalsIgnoreCase(entry.getKey()))
                    object.addProperty(entry.getKey(), entry.getValue());
            } else if ("BookID".equalsIgnoreCase(entry.getKey()) || "BookName".equalsIgnoreCase(entry.getKey())) {
                object.addProperty(entry.getKey(), entry.getValue());
            }
        }
        // The amount comes from the same "RechargeSuccess" preference used for pay_mount, and the
        // event is sent under the chosen successId.
        object.addProperty("figure", PreferenceHelper.getInstance().getInt("RechargeSuccess"));
        StatisticsTracker.getInstance().trackEventWithData(successId, object);
    }
}
