package com.app.base.util;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times each message that the main looper dispatches (start before, stop after) and logs the
 * ones that block the main thread longer than SLOW_MESSAGE_MS.
 */
public class MessageTimer {
    public static final String TAG = "MessageTimer";
    public static final long SLOW_MESSAGE_MS = 100;

    private static final MessageTimer INSTANCE = new MessageTimer();

    private long startTime;

    public static MessageTimer getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
    }

    public void stop() {
        if (startTime == 0) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        startTime = 0;
        if (elapsed > SLOW_MESSAGE_MS) {
            Log.w(TAG, "main thread message took " + elapsed + " ms");
        }
    }
}
