/*
 * Observer for BaseBean responses that shows an ApiCodeException's message in a snackbar on the
 * current activity; any other error is ignored without feedback.
 */
package com.ixneren.reader.observer;

import app.util.SnackbarUtil;

import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.BaseBean;

import io.reactivex.observers.DisposableObserver;

public abstract class MyPayObserver<T extends BaseBean> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiCodeException){
            SnackbarUtil.showSnackbarOnCurrentActivity(e.getMessage());
        }

    }


}
