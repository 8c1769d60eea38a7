/*
 * Provides static helpers that hand Runnables to the main looper, each post using a new Handler
 * bound to it, plus a cast that returns null on mismatch.
 */
package app.stats2;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {


    public static final String RES_TYPE_ID = "id";
    public static final String RES_TYPE_DRAWABLE = "drawable";
    public static final String RES_TYPE_LAYOUT = "layout";

    public static <T> T safeCast(Object obj, Class<T> clazz) {
        // Returns null instead of throwing when obj is null or is not an instance of clazz.
        return (obj == null || !clazz.isInstance(obj)) ? null : (T) obj;
    }

    /**
     * 在主线程执行
     */
    public static void runOnMainThread(Runnable task) {
        Looper looper = Looper.getMainLooper();
        // On the main thread the task runs synchronously before this returns; on any other thread
        // it is queued to the main looper.
        if (Thread.currentThread() == looper.getThread()) {
            task.run();
        } else {
            postToMain(task);
        }
    }

    public static void postToMainWithDelay(Runnable task, long millis) {
        // A zero or negative delay falls back to an immediate post.
        if (millis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(task, millis);
        } else {
            postToMain(task);
        }
    }

    /**
     * 在主线程执行
     */
    public static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * 在主线程延迟执行
     */
    public static void postToMainDelayed(Runnable task, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, millis);
    }
}
