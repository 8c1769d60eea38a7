package c.y.a.a.o;

import com.path.android.jobqueue.log.CustomLogger;

/**
 * The job queue's CustomLogger under the name the app uses: a() is isDebugEnabled, a(text, args)
 * is d, b(text, args) is e, a(t, text, args) is e with a throwable.
 */
public abstract class a_2 implements CustomLogger {

    public abstract boolean a();

    public abstract void a(String text, Object... args);

    public abstract void b(String text, Object... args);

    public abstract void a(Throwable t, String text, Object... args);

    @Override
    public final boolean isDebugEnabled() {
        return a();
    }

    @Override
    public final void d(String text, Object... args) {
        a(text, args);
    }

    @Override
    public final void e(Throwable t, String text, Object... args) {
        a(t, text, args);
    }

    @Override
    public final void e(String text, Object... args) {
        b(text, args);
    }
}
