/*
 * Fragment base that creates its presenter once the UI is initialized and registers it as a
 * lifecycle observer, so the presenter gets this fragment's lifecycle events until onDestroy
 * unregisters it and drops the reference.
 */
package com.rallerel.imgo.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.rallerel.imgo.base.RootFragment;

public abstract class BaseFragmentView<P extends BasePresenter> extends RootFragment implements Contract.IView {

    public P presenter;


    @Override
    public void initializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.initializeUI(view, savedInstanceState);
        // Created here rather than in onCreate, so presenter stays null until initializeUI has
        // run.
        presenter = createPresenter();
        getLifecycle().addObserver(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(presenter);
        presenter = null;
    }

    public abstract P createPresenter();



}
