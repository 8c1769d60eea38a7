package e.a.S;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * io.reactivex.disposables.CompositeDisposable (a final class) under its obfuscated name: b = add.
 */
public final class a_2 {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void dispose() {
        disposables.dispose();
    }
}
