package com.rallerel.imgo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/** Base fragment of the video screens: its views are set up in initializeUI once created. */
public abstract class RootFragment extends Fragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeUI(view, savedInstanceState);
    }

    public void initializeUI(View view, @Nullable Bundle savedInstanceState) {
    }
}
