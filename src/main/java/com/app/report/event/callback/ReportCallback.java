/*
 * Declares seven lifecycle hooks for a reporting task, with onData taking a string payload.
 */
package com.app.report.event.callback;

public interface ReportCallback {
    void onStart();

    void onData(String data);

    void onPause();

    void onResume();

    void onStop();

    void onFinish();

    void onCancel();
}
