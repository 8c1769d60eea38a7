package e.a.a0;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/** io.reactivex.plugins.RxJavaPlugins under its obfuscated name: a = setErrorHandler. */
public final class a_2 {

    private a_2() {
    }

    public static void a(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
