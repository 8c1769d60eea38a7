package com.ixneren.reader.base.rxlife;

import io.reactivex.ObservableTransformer;

/**
 * Provides transformers bound to a lifecycle event; implemented by RxAppCompatActivity.
 */

public interface LifeOperator {

    <T> ObservableTransformer<T, T> bindUntilEvent(LifeEvent lifeEvent);
}
