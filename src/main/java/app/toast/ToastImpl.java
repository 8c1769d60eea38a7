/*
 * Wraps one platform Toast that is created up front with empty text and short length. Every setter
 * applies to that Toast and returns this, so calls can chain. make sets the text, then the
 * duration, then centered gravity.
 */
package app.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * <p README> 原生的Toast吐司展示器
 */

public class ToastImpl implements Toaster {

    public Toast toast;
    public Context context;

    public ToastImpl(Context context) {
        this.context = context;
        this.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static Toaster make(Context context, String message, long duration) {
        return new ToastImpl(context).setText2(message).setDuration(duration).setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public Toaster setDuration(long duration) {
        // The long duration is narrowed to int for Toast.setDuration; the Toast.LENGTH_SHORT and
        // LENGTH_LONG values pass through unchanged.
        toast.setDuration((int) duration);
        return this;
    }

    @Override
    public Toaster setView(View view) {
        toast.setView(view);
        return this;
    }

    @Override
    public Toaster setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public Toaster setText2(String message) {
        toast.setText(message);
        return this;
    }

    @Override
    public void cancel() {
        // The toast field is public and could be cleared from outside, so cancel and show check it
        // before use.
        if (null != toast) {
            toast.cancel();
        }
    }

    @Override
    public void show() {
        if (null != toast) {
            toast.show();
        }
    }
}
