/*
 * Runs a countdown on the main looper. start() fixes an end time on the elapsed-realtime clock and
 * posts MSG_TICK, and each tick message calls onTick and reschedules itself until the end time
 * passes, then calls onFinish. pause() drops pending ticks and records the wall-clock pause time,
 * and resume() reposts the unfinished part of the interrupted interval and pushes the end time
 * back by the pause length. Tick handling and start() lock the same timer monitor.
 */
package app.stats2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    public static final int MSG_TICK = 1;
    public static final int MSG_PAUSE = 2;
    public final long countDownInterval;
    public long millisInFuture;
    public long stopTimeInMillis;
    public long remainingMillis;
    public long pauseTimeMillis;
    public long lastTickTime;


    /**
     * Bound to the main looper, so onTick and onFinish run on the main thread whichever thread
     * calls start().
     */
    public Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (msg.what == MSG_TICK) {

                    final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        onFinish();
                    } else if (millisLeft < countDownInterval) {
                        // Under one interval left, it waits out the remainder with no further
                        // onTick, so the next message reaches onFinish.
                        sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);

                        // Subtracts the time onTick took, and if it overran, whole intervals are
                        // added so missed ticks are skipped: interval 1000 with onTick taking 2300
                        // ms gives -1300, then -300, then 700.
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                        while (delay < 0) delay += countDownInterval;
                        // Saved with lastTickTime so resume() can work out how much of this delay
                        // was still pending.
                        remainingMillis = delay;
                        lastTickTime = System.currentTimeMillis();
                        sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                    }
                }
            }
        }
    };

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final void pause() {
        // 清除剩余消息
        tickHandler.removeMessages(MSG_TICK);
        pauseTimeMillis = System.currentTimeMillis();
        tickHandler.sendMessageAtFrontOfQueue(tickHandler.obtainMessage(MSG_PAUSE));
    }

    public final void resume() {
        tickHandler.removeMessages(MSG_PAUSE);
        long d = pauseTimeMillis - lastTickTime;
        // Pending part of the interrupted delay: a 1000 ms delay set at lastTickTime and paused
        // 300 ms later resumes after 700 ms.
        long time = remainingMillis - d;
        // Moves the end time later by the pause length so paused time is not counted down.
        stopTimeInMillis += System.currentTimeMillis() - pauseTimeMillis;
        tickHandler.sendMessageDelayed(tickHandler.obtainMessage(MSG_TICK), time);
    }

    /*********** 对外暴露接口 **********/

    /**
     * Start the countdown.
     */
    public synchronized final CountdownTimer start() {
        // A zero or negative duration finishes at once on the calling thread, without posting any
        // message.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;

        // Removing queued ticks first makes a second start() restart the count instead of running
        // two tick chains.
        tickHandler.removeMessages(MSG_TICK);
        tickHandler.sendMessage(tickHandler.obtainMessage(MSG_TICK));
        return this;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // 清除剩余消息
        tickHandler.removeMessages(MSG_TICK);
        // Neither removal calls onFinish, so a cancelled timer ends without a callback.
        tickHandler.removeMessages(MSG_PAUSE);
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

}
