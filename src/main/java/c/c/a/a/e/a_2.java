package c.c.a.a.e;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The router under its obfuscated name (com.alibaba.android.arouter.launcher.ARouter): hands each
 * call on to the real ARouter.
 */
public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    /** openLog */
    public static void j() {
        ARouter.openLog();
    }

    /** openDebug */
    public static void i() {
        ARouter.openDebug();
    }

    /** printStackTrace */
    public static void k() {
        ARouter.printStackTrace();
    }

    /** init */
    public static void a(Application application) {
        ARouter.init(application);
    }

    /** getInstance */
    public static a_2 f() {
        return INSTANCE;
    }

    /** inject */
    public void a(Object target) {
        ARouter.getInstance().inject(target);
    }

    /** build */
    public c.c.a.a.d.a_2 a(String path) {
        return new c.c.a.a.d.a_2(ARouter.getInstance().build(path));
    }
}
