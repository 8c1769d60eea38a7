package com.ixneren.reader.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.common.base.widget.dialog.LoadingDialog;
import app.report.EventCollector;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.component.AppComponent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Base page with a fixed order once its view exists: bind the views, setupActivityComponent
 * (injection), attachView, initDatas, configViews. onFragmentVisibleChange reports when the page
 * becomes visible or hidden in a pager.
 */
public abstract class BaseFragment extends Fragment {
    /** The runtime class name, as in RxAppCompatActivity; pages use it to tag their events. */
    public final String TAG = this.getClass().getName();
    public FragmentActivity activity;
    public Context mContext;

    public View parentView;

    public LayoutInflater inflater;

    /** The page's toolbar (R.id.toolbar), null when its layout has none. */
    public Toolbar mCommonToolbar;

    /** The page's own loading dialog (the host activity keeps another one). */
    public LoadingDialog dialog;

    /** Set by a page once its first data has been shown. */
    public boolean isLoadFinish;

    public boolean moreIsTopCircle = false;
    public boolean moreIsTransparent = false;

    /** Whether the view was created once, and whether the page is visible now (lazy loading). */
    public boolean hasCreateView;
    public boolean isFragmentVisible;

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void attachView();

    public abstract void initDatas();

    public abstract void configViews();

    public FragmentActivity getSupportActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasCreateView = false;
        isFragmentVisible = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(getLayoutResId(), container, false);
        activity = getSupportActivity();
        mContext = activity;
        this.inflater = inflater;
        return parentView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mCommonToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        setupActivityComponent(ReaderApplication.getInstance().getAppComponent());
        attachView();
        initDatas();
        configViews();
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (parentView == null) {
            SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        } else if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * @param isVisible whether the page is visible now
     */
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        parentView = null; // a pager may hand this page back: visibility waits for its new view
        hasCreateView = false;
        ButterKnife.unbind(this);
        dismissDialog();
    }

    public void setMoreType(boolean isTopCircle) {
        this.moreIsTopCircle = isTopCircle;
    }

    public LoadingDialog getDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity()).create(getActivity());
            dialog.setCancelable(true);
        }
        return dialog;
    }

    public void showDialog() {
        getDialog().show();
    }

    public void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Page-view statistics: sent when the page gives its info.
     */
    public void tracePageShow() {
        ArrayMap<String, String> info = getPageInfo();
        if (info != null && !info.isEmpty()) {
            EventCollector.trackEvent("page_view", info);
        }
    }

    public ArrayMap<String, String> getPageInfo() {
        return null;
    }

    /**
     * Page-view statistics of the page shown inside this one (a pager's current child).
     */
    public void traceChildPageShow() {
        ArrayMap<String, String> info = getChildPageInfo();
        if (info != null && !info.isEmpty()) {
            EventCollector.trackEvent("page_view", info);
        }
    }

    public ArrayMap<String, String> getChildPageInfo() {
        return null;
    }

    public Context getApplicationContext() {
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }
}
