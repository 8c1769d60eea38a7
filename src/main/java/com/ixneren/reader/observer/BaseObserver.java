package com.ixneren.reader.observer;

import e.a.Y.d_2;

/**
 * Empty overrides let subclasses ignore errors and completion; errors are swallowed.
 */
public abstract class BaseObserver<T> extends d_2<T> {
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
