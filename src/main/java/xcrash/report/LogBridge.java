/*
 * Implements each of the five level methods twice, once with and once without a throwable, and
 * funnels all ten into forwardLog, which passes the tag and text to the listener when one is set.
 */
package xcrash.report;

import app.crash.callback.LogListener;
import xcrash.ILogger;

/**
 * Adapts xCrash's ILogger to a LogListener. Every level goes to onFailure with its tag, and the
 * level itself is dropped.
 */
public class LogBridge implements ILogger {

    /**
     * May be null, in which case every message is dropped silently.
     */
    public LogListener logger;

    public LogBridge(LogListener loggerListener) {
        logger = loggerListener;
    }

    private void forwardLog(String tag, String msg) {
        // Errors thrown by the listener are printed and swallowed, so a logging call never fails
        // its caller.
        try {
            if (logger != null) {
                logger.onFailure(tag, msg);
            }
        } catch (Throwable w) {
            w.printStackTrace();
        }
    }

    @Override
    public void d(String tag, String msg) {
        forwardLog(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        forwardLog(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        forwardLog(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        forwardLog(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        forwardLog(tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
         // The throwable is reduced to its message. For example, msg "x" with a throwable whose
         // message is "boom" becomes msg:xThrowable:boom, and a null throwable leaves nothing
         // after Throwable:.
         forwardLog(tag, "msg:" + msg + "Throwable:" + (throwable == null ? "" : throwable.getMessage()));
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        forwardLog(tag, "msg:" + msg + "Throwable:" + (throwable == null ? "" : throwable.getMessage()));
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        forwardLog(tag, "msg:" + msg + "Throwable:" + (throwable == null ? "" : throwable.getMessage()));
    }

    @Override
    public void v(String tag, String msg, Throwable throwable) {
        forwardLog(tag, "msg:" + msg + "Throwable:" + (throwable == null ? "" : throwable.getMessage()));
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        forwardLog(tag, "msg:" + msg + "Throwable:" + (throwable == null ? "" : throwable.getMessage()));
    }
}
