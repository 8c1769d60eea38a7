package e.a;

import io.reactivex.Observable;

/**
 * io.reactivex.Observable under its obfuscated name; z.create/z.timer are Observable's own statics.
 */
public abstract class z<T> extends Observable<T> {
}
