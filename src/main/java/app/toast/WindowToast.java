/*
 * Shows toasts by adding their view directly to the WindowManager as a TYPE_TOAST window, one at a
 * time. show appends the toast to the static QUEUE and, when PENDING_COUNT is 0, starts showNext
 * on the static HANDLER. showNext posts the head's addView, then after its duration removes the
 * view and calls itself again. When the queue is empty, PENDING_COUNT drops back to 0. cancel cuts
 * the current head short; every instance shares this queue, counter and handler.
 */
package app.toast;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p README> 使用WindowManager显示吐司{@link WindowToast}
 */

public class WindowToast implements Toaster {

    /**
     * Bound to the looper of the thread that first loads this class, and all show and hide steps
     * run there.
     */
    public static Handler HANDLER = new Handler();
    public static BlockingQueue<WindowToast> QUEUE = new LinkedBlockingDeque<WindowToast>();
    /**
     * Acts as a flag: 1 while a showNext chain is running and 0 when idle. show raises it, and
     * showNext lowers it when it finds the queue empty.
     */
    public static AtomicInteger PENDING_COUNT = new AtomicInteger(0);
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View contentView;
    public long duration;
    public final Runnable showTask = () -> addView();
    /**
     * A single shared instance, so cancel can remove the pending next step with removeCallbacks.
     */
    public final static Runnable SHOW_NEXT_TASK = () -> showNext();
    public final Runnable hideTask = () -> removeCurrent();
    public Context context;

    /**
     * The window parameters default to a centered, wrap-content, translucent toast window with the
     * platform toast animation. It is neither focusable nor touchable, and it keeps the screen on
     * while shown.
     */
    public WindowToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.CENTER;
    }

    /**
     * setGravity reads the context given to the constructor, so it does not need contentView.
     */
    public static Toaster make(Context context, String message, long duration) {
        return new WindowToast(context).setText2(message).setDuration(duration).setGravity(Gravity.CENTER, 0, 0);
    }

    public static void showNext() {
        // peek, not poll: the head stays queued while it shows and is removed by its own
        // removeCurrent, which is how cancel recognizes the toast that is currently showing.
        WindowToast head = QUEUE.peek();
        if (head == null) {
            PENDING_COUNT.decrementAndGet();
            return;
        }
        HANDLER.post(head.showTask);
        // The hide step and the next step use the same delay, and hideTask is posted first, so the
        // view is removed before the next head is shown. For example, with a 2000 ms duration:
        // show at 0 ms, then hide and next at 2000 ms.
        HANDLER.postDelayed(head.hideTask, head.duration);
        HANDLER.postDelayed(SHOW_NEXT_TASK, head.duration);
    }


    @Override
    public void cancel() {
        // Nothing is running or queued, so there is nothing to cancel.
        if (PENDING_COUNT.get() == 0 && QUEUE.isEmpty()) return;

        // Only the toast at the head is cut short: its scheduled next step is removed, and hide
        // then next are posted to run at once. Its earlier delayed hideTask still fires later, but
        // by then it finds no view and the toast is no longer the head. A toast waiting further
        // back stays queued.
        if (equals(QUEUE.peek())) {
            HANDLER.removeCallbacks(SHOW_NEXT_TASK);
            HANDLER.post(this.hideTask);
            HANDLER.post(SHOW_NEXT_TASK);
        }
    }

    /**
     * The toast leaves the queue if it is the head. contentView is cleared either way,
     * so this toast cannot be added again.
     */
    private void removeCurrent() {
        if (null != contentView) {
            if (contentView.getParent() != null) {
                windowManager.removeView(contentView);
            }
            contentView = null;
        }
        if (this == QUEUE.peek()) {
            QUEUE.poll();
        }
    }

    @Override
    public void show() {
        // The toast is queued even while a chain is running, and that chain reaches it in order.
        QUEUE.offer(this);
        // Only a show while idle starts a chain, so a second chain is not started alongside the
        // first.
        if (PENDING_COUNT.get() == 0) {
            PENDING_COUNT.incrementAndGet();
            HANDLER.post(SHOW_NEXT_TASK);
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {

        // The layout direction is read from the context given to the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Relative gravity such as START is converted to absolute LEFT or RIGHT using the
            // layout direction.
            gravity = Gravity.getAbsoluteGravity(gravity, context.getResources().getConfiguration().getLayoutDirection());
        }

        layoutParams.gravity = gravity;
        // FILL on an axis gives the window a weight of 1 on that axis so that it stretches.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            layoutParams.horizontalWeight = 1.0f;
        }

        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            layoutParams.verticalWeight = 1.0f;
        }
        layoutParams.y = yOffset;
        layoutParams.x = xOffset;
        return this;
    }

    @Override
    public Toaster setDuration(long duration) {
        if (duration < 0) {
            this.duration = 0;
        }
        // 0 and Toast.LENGTH_SHORT map to 2000 ms, and 1 and Toast.LENGTH_LONG map to 3500 ms. Any
        // other value is taken as milliseconds, e.g. 5000 shows the toast for five seconds.
        if (duration == Toast.LENGTH_SHORT || duration == 0) {
            this.duration = 2000;
        } else if (duration == Toast.LENGTH_LONG || duration == 1) {
            this.duration = 3500;
        } else {
            this.duration = duration;
        }
        return this;
    }

    @Override
    public Toaster setView(View view) {
        this.contentView = view;
        return this;
    }

    @Override
    public Toaster setMargin(float horizontalMargin, float verticalMargin) {
        layoutParams.horizontalMargin = horizontalMargin;
        layoutParams.verticalMargin = verticalMargin;
        return this;
    }

    @Override
    public Toaster setText2(String message) {
        // A platform Toast is built only to obtain its default view; that view's message text is
        // set and the view becomes contentView. If getView returns null, contentView keeps its
        // previous value.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        if (toastView != null) {
            ((TextView) toastView.findViewById(android.R.id.message)).setText(message);
            setView(toastView);
        }
        return this;
    }

    private void addView() {
        // A view that is still attached is detached first, so the same view is not added to the
        // window manager twice.
        if (null != contentView) {
            if (contentView.getParent() != null) {
                windowManager.removeView(contentView);
            }
            windowManager.addView(contentView, layoutParams);
        }
    }
}
