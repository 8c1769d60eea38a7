package e.a.Y;

import e.a.G;
import io.reactivex.observers.DisposableObserver;

/** io.reactivex.observers.DisposableObserver under its obfuscated name. */
public abstract class d_2<T> extends DisposableObserver<T> implements G<T> {
}
