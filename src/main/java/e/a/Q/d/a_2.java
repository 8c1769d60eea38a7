package e.a.Q.d;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** io.reactivex.android.schedulers.AndroidSchedulers under its obfuscated name: a = mainThread. */
public final class a_2 {

    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
