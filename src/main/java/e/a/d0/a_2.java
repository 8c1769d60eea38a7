package e.a.d0;

import io.reactivex.subjects.BehaviorSubject;

/**
 * io.reactivex.subjects.BehaviorSubject (a final class) under its obfuscated name: l = create;
 * wraps a real BehaviorSubject.
 */
public final class a_2<T> {

    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    private a_2() {
    }

    public static <T> a_2<T> l() {
        return new a_2<>();
    }

    public void onNext(T value) {
        subject.onNext(value);
    }

    public T getValue() {
        return subject.getValue();
    }
}
