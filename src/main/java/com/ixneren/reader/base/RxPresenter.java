package com.ixneren.reader.base;

import com.ixneren.reader.base.rxlife.LifeOperator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T>{

    public T mView;
    public CompositeDisposable mCompositeSubscription;


    @Override
    public void attachView(T view) {
        mView = view;

    }

    public boolean isViewAttached() {
        return mView != null;
    }

    /**
     * Null when no view is attached or the view does not implement LifeOperator, so callers must
     * check the result.
     */
    public LifeOperator getLifeOperator() {
        if (mView instanceof LifeOperator) {
            return (LifeOperator)mView;
        }
        return null;
    }

    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }

    /**
     * The container is made on the first add, so a presenter that never adds anything keeps the
     * field null.
     */
    // Takes any Disposable: observers from RxUtils.subscribe and the Disposables that
    // Observable.subscribe returns alike.
    public void addSubscrebe(Disposable disposable) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(disposable);
    }

    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.dispose();
        }
    }
}
