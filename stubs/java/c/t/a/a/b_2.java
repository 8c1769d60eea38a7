// Stand-in for NeverCrash (com.king.thread:nevercrash, not served), under the obfuscated name the
// app calls: a(handler) installs the app's crash callback. The library's main-looper restart is
// not rebuilt; the callback becomes the default handler of uncaught exceptions.
package c.t.a.a;

public class b_2 {

    public static void a(Thread.UncaughtExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
