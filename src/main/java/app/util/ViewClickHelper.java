package app.util;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * Click binding with a guard against double taps: a second click on the same view within
 * {@link #INTERVAL_MS} is dropped. The app calls it under several names; all bind the same way.
 */
public class ViewClickHelper {
    public static final long INTERVAL_MS = 500;

    public static void setOnClick(View view, Consumer<Object> action) {
        setOnClick(view, action, INTERVAL_MS);
    }

    /** Binds action, dropping a click that comes less than intervalMs after the last one. */
    public static void setOnClick(View view, Consumer<Object> action, long intervalMs) {
        if (view == null) {
            return;
        }
        final long[] last = {-1};
        view.setOnClickListener(v -> {
            long now = android.os.SystemClock.elapsedRealtime();
            if (last[0] >= 0 && now - last[0] < intervalMs) {
                return;
            }
            last[0] = now;
            try {
                action.accept(v);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static void setSafeClickListener(View view, Consumer<Object> action) { setOnClick(view, action); }
    public static void onClick(View view, Consumer<Object> action) { setOnClick(view, action); }
    public static void click(View view, Consumer<Object> action) { setOnClick(view, action); }
    public static void bindClick(View view, Consumer<Object> action) { setOnClick(view, action); }
    public static void setClickListener(View view, Consumer<Object> action) { setOnClick(view, action); }
    public static void setOnViewClick(View view, Consumer<Object> action) { setOnClick(view, action); }
    public static void setClick(View view, Consumer<Object> action) { setOnClick(view, action); }
    public static void setOnClickListener(View view, Consumer<Object> action) { setOnClick(view, action); }
    public static void setClickAction(View view, Consumer<Object> action) { setOnClick(view, action); }
}
