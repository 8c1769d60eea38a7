/*
 * Observer base that runs every error through ExceptionEngine and passes the resulting
 * ApiException to the subclass's typed onError.
 */
package com.ixneren.reader.observer;

import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.exception.ExceptionEngine;

import io.reactivex.observers.DisposableObserver;

public abstract class MyObserver<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {
        ApiException overrun = ExceptionEngine.handleException(e);
        // This test is false only when handleException returns null; that case is wrapped with
        // code 123.
        if (overrun instanceof ApiException){
            onError(overrun);
        }else {
            onError(new ApiException(overrun, 123));
        }

    }

    public abstract void onError(ApiException e);

}
