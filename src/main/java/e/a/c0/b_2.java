package e.a.c0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** io.reactivex.schedulers.Schedulers under its obfuscated name: b = io. */
public final class b_2 {

    private b_2() {
    }

    public static Scheduler b() {
        return Schedulers.io();
    }
}
