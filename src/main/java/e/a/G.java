package e.a;

import io.reactivex.Observer;

/** io.reactivex.Observer under its obfuscated name. */
public interface G<T> extends Observer<T> {
}
