package app.util;

import android.os.CountDownTimer;

/** Counts down the wait before a new SMS code may be asked for, telling the seconds left. */
public class SmsCountDownTimer extends CountDownTimer {
    public interface OnTickListener {
        void onTick(long secondsLeft);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private OnTickListener tickListener;
    private OnFinishListener finishListener;

    /** millis in all, a tick every intervalSeconds. */
    public SmsCountDownTimer(long millis, int intervalSeconds) {
        super(millis, intervalSeconds * 1000L);
    }

    public void setOnTickListener(OnTickListener listener) { this.tickListener = listener; }
    public void setOnFinishListener(OnFinishListener listener) { this.finishListener = listener; }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tickListener != null) {
            tickListener.onTick((millisUntilFinished + 999) / 1000);
        }
    }

    @Override
    public void onFinish() {
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }
}
