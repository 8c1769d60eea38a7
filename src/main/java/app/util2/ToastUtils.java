/*
 * Shows text toasts built from custom layouts, at the bottom or at the centre of the screen, and
 * ignores a request whose text equals the one in lastShow. Each show stores its text in lastShow
 * and starts a timer that clears it after 2000 ms for LENGTH_SHORT, 3500 ms for LENGTH_LONG, or
 * the given value otherwise. The static fields mToast and lastShow are shared by every caller. The
 * resource variants resolve the string first and then take the same path. On API level 25,
 * ToastCompat replaces the toast's internal handler through reflection so that exceptions thrown
 * while it dispatches are caught and printed.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppContext;

import com.rallerel.imgo.R;

import java.lang.reflect.Field;

public class ToastUtils {

    /**
     * The most recently shown toast, kept so that cancelToast can dismiss it. It is overwritten by
     * every show.
     */
    @Nullable
    public static Toast mToast;
    /**
     * Text of the last shown toast. While it is set, a request with equal text is dropped. It is
     * cleared by the timer in hideToast or through setLastShow.
     */
    @Nullable
    public static String lastShow;

    public static void showLong(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showShort(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showResource(int resId, int time) {
        showToastResource(resId, time, false);
    }

    public static void showLongResource(int resId) {
        showToastResource(resId, Toast.LENGTH_LONG, false);
    }

    public static void showShortResource(int resId) {
        showToastResource(resId, Toast.LENGTH_SHORT, false);
    }

    public static void showCenterResource(int resId) {
        showToastResource(resId, Toast.LENGTH_SHORT, true);
    }

    public static void show(String text, int time) {
        showToast(text, time);
    }

    /**
     * Cancels only the latest toast. lastShow is not reset, so the same text stays suppressed
     * until the timer clears it.
     */
    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 底部气泡
     */
    @SuppressLint("InflateParams")
    public static void showToast(@Nullable String text, int time) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Suppresses a repeat of the same text until the timer below sets lastShow back to null.
        if (TextUtils.equals(text, lastShow)) {
            return;
        }
        Context context = AppContext.getAppContext();
        // Nothing is shown while no activity is tracked, although the view is inflated with the
        // application context.
        if (ActivityTracker.getCurrentActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.toast_black, null);
        TextView icon_text = (TextView) view.findViewById(R.id.tvToast);
        icon_text.setText(text);

        mToast = new Toast(context);
        // Anchored to the bottom and lifted 300 px above it.
        mToast.setGravity(Gravity.BOTTOM, 0, 300);
        mToast.setDuration(time);
        mToast.setView(view);

        if (Build.VERSION.SDK_INT == 25) {
            ToastCompat.hookToastHandler(mToast);
        }

        mToast.show();
        lastShow = text;

        // LENGTH_SHORT and LENGTH_LONG are flags, not milliseconds, so they are mapped to 2000 and
        // 3500 ms. Any other value is taken as a delay in milliseconds. A negative one is ignored
        // by hideToast, so lastShow is never cleared by the timer.
        if (time == Toast.LENGTH_SHORT) {
            hideToast(2000);
        } else if (time == Toast.LENGTH_LONG) {
            hideToast(3500);
        } else {
            hideToast(time);
        }
    }

    /**
     * show toast at center
     */
    @SuppressLint("InflateParams")
    public static void showCenterToast(@Nullable String text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.equals(text, lastShow)) {
            return;
        }
        Context context = AppContext.getAppContext();
        if (ActivityTracker.getCurrentActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.toast_center_black, null);
        TextView icon_text = (TextView) view.findViewById(R.id.tvToast);
        icon_text.setText(text);

        mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(duration);
        mToast.setView(view);

        if (Build.VERSION.SDK_INT == 25) {
            ToastCompat.hookToastHandler(mToast);
        }

        mToast.show();
        lastShow = text;

        // Same delay mapping as showToast.
        if (duration == Toast.LENGTH_SHORT) {
            hideToast(2000);
        } else if (duration == Toast.LENGTH_LONG) {
            hideToast(3500);
        } else {
            hideToast(duration);
        }
    }

    @SuppressLint("InflateParams")
    public static void showToastResource(int resId, int time, boolean center) {
        String text = null;
        try {
            // A missing resource is caught and leaves text null, and the show methods then return
            // without showing anything.
            text = AppContext.getAppContext().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (center) {
            showCenterToast(text, time);
        } else {
            showToast(text, time);
        }
    }

    /**
     * Does not hide the toast. It only clears lastShow once the delay has passed, using a timer
     * with a single interval equal to the delay. A delay of 0 or less does nothing.
     */
    public static void hideToast(long delay) {
        if (delay <= 0) {
            return;
        }
        new CountDownTimer(delay, delay) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                setLastShow(null);
            }
        }.start();
    }

    public static String setLastShow(String text) {
        lastShow = text;
        return lastShow;
    }

    /**
     * hook toast handler
     */
    public static class ToastCompat {

        /**
         * Both fields stay null if the reflective lookup fails. hookToastHandler then throws
         * inside its try and the toast is shown without the wrapper.
         */
        public static Field toastTnField;
        public static Field toastHandlerField;

        static {
            try {
                // 取得 Toast 内部 TN 的 Handler, 以便拦截分发时的异常
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);
                Field mHandlerField = toastTnField.getType().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
                toastHandlerField = mHandlerField;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void hookToastHandler(Toast toast) {
            try {
                Object mTN = toastTnField.get(toast);
                Handler mHandler = (Handler) toastHandlerField.get(mTN);
                // Writes the wrapper into the TN object so that every later message for this toast
                // passes through SafeHandler.
                toastHandlerField.set(mTN, new SafeHandler(mHandler));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static class SafeHandler extends Handler {
            public Handler delegate;

            public SafeHandler(Handler delegate) {
                this.delegate = delegate;
            }

            @Override
            public void handleMessage(Message msg) {
                // Passes messages to the original handler, so the toast behaves as before.
                delegate.handleMessage(msg);
            }

            @Override
            public void dispatchMessage(Message msg) {
                // super.dispatchMessage runs a posted callback or handleMessage, and any exception
                // from either is printed instead of propagating.
                try {
                    super.dispatchMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
