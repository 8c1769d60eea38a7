/*
 * Test subclass of the main activity that lets a test register a callback. The callback is
 * released when the activity is destroyed, before the parent's teardown runs.
 */
package com.ixneren.reader.test;

import android.util.Log;

import app.test.Callback;

import com.ixneren.reader.ui.activity.MainActivity;

public class InstrumentedActivity extends MainActivity {
    public static String logTag = "InstrumentedActivity";

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        Log.d(logTag + ".InstrumentedActivity", "onDestroy()");
        super.finish();
        // The null check lets the activity be destroyed with no callback set.
        if (callback != null) {
            callback.release();
        }
        super.onDestroy();

    }
}
