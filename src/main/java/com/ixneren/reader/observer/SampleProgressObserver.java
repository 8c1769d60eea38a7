package com.ixneren.reader.observer;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.exception.ApiException;

/**
 * Observer for a presenter's request: when built with the presenter's view, a failure is shown
 * through the view's showError and the end of the request through complete(). Subclasses
 * implement onNext and may override onError(ApiException).
 */
public abstract class SampleProgressObserver<T> extends MyObserver<T> {
    // Not named mView: the presenters' anonymous subclasses use mView for their own view.
    private final BaseContract.BaseView view;

    public SampleProgressObserver() {
        this(null);
    }

    public SampleProgressObserver(BaseContract.BaseView view) {
        this.view = view;
    }

    @Override
    public void onError(ApiException e) {
        if (view != null) {
            view.showError(e);
            view.complete();
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.complete();
        }
    }
}
