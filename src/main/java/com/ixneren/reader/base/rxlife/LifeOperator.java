package com.ixneren.reader.base.rxlife;

import e.a.F;

/**
 * Provides transformers bound to a lifecycle event; implemented by RxAppCompatActivity.
 */

public interface LifeOperator {

    <T> F<T, T> bindUntilEvent(LifeEvent lifeEvent);
}
