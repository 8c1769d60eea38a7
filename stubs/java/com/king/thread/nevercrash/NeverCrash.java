// Stand-in for NeverCrash (com.king.thread:nevercrash, not served): a(handler), under the code's
// short name (the real one is not known here), installs the app's crash callback. The library's
// main-looper restart is not rebuilt; the callback becomes the default handler of uncaught
// exceptions.
package com.king.thread.nevercrash;

public class NeverCrash {

    public static void a(Thread.UncaughtExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
