/*
 * Marker interfaces for the MVP roles; presenters are also lifecycle observers.
 */
package com.rallerel.imgo.mvp;

import android.arch.lifecycle.LifecycleObserver;

/**
 *  mvp Contract
 */

public interface Contract {
     interface IModel{

    }
     interface IView{

    }
     interface IPresenter extends LifecycleObserver {

    }
}
