/*
 * Observer base that ignores errors and completion, so subclasses only implement onNext.
 */
package com.ixneren.reader.observer;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
