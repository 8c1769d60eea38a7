// Stand-in for NeverCrash (com.king.thread:nevercrash, not served): init(handler) installs the
// app's crash callback. The library's main-looper restart is not rebuilt; the callback becomes the
// default handler of uncaught exceptions.
package com.king.thread.nevercrash;

public class NeverCrash {

    public static void init(Thread.UncaughtExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
