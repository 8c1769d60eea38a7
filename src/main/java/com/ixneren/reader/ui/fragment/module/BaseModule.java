/*
 * Base fragment for the reader's modules. onCreateView inflates the subclass's layout, binds its
 * annotated views and then calls configViews, so subclass setup runs with bound fields and a set
 * context. It turns setUserVisibleHint calls into onFragmentVisibleChange callbacks for lazy
 * loading, using hasCreateView and isFragmentVisible; onCreate and onDestroyView both reset these
 * flags. Lifecycle and visibility changes are forwarded to the analytics auto-track helper.
 * tracePageShow sends a page_view event built from whatever getPageInfo returns.
 */
package com.ixneren.reader.ui.fragment.module;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.report.EventCollector;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseModule extends Fragment {
    /**
     * Set in onCreateView from getActivity; mContext holds the same object.
     */
    public FragmentActivity activity;
    public Context mContext;

    public View parentView;

    public LayoutInflater inflater;

    /***************下面两个变量为Fragment懒加载额外参数*****************/
    /****
     * 是否已被加载过一次
     *
     ******/
    public boolean hasCreateView;
    /****
     * Fragment当前状态是否可见
     *
     ******/
    public boolean isFragmentVisible;

    /**
     * Resets both lazy-load flags. It runs on create and on view destruction, so a recreated view
     * starts as never-shown and hidden.
     */
    private void initVariable() {
        /****
         * 第一次默认不加载
         *
         ******/
        hasCreateView = false;

        /****
         * 初始时Fragment不可见
         *
         ******/
        isFragmentVisible = false;

    }

    /**
     * Plain getActivity, so it is null before attach or after detach;
     * BookshelfWebViewModule.onDestroyView checks for that.
     */
    public FragmentActivity getSupportActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        activity = getSupportActivity();
        // Binding comes before configViews so subclasses can use their bound view fields there.
        ButterKnife.bind(this, parentView);
        mContext = activity;
        this.inflater = inflater;
        configViews();
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // With parentView cleared, later setUserVisibleHint calls take the early-return branch
        // until a new view exists.
        parentView = null;
        initVariable();
    }

    public abstract void configViews();

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /****
         * 在这里实现Fragment数据的缓加载.
         *
         ******/
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With no view there is nothing to load, so only the tracking call is made and the flags
        // stay as they are.
        if (parentView == null) {
            SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
            return;
        }
        hasCreateView = true;
        // A visible hint fires onFragmentVisibleChange(true) every time, even when already
        // visible. A hidden hint fires false only when a visible state was recorded.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
            return;
        }
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /****
     * @param isVisible 当前Fragment是否可见
     ******/
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    @LayoutRes
    public abstract int getLayoutResId();

    /************************************
     *
     * 界面展示埋点
     *
     * ************************************/
    public void tracePageShow() {
        // The default getPageInfo returns null, so nothing is sent unless a subclass supplies a
        // non-empty map.
        ArrayMap<String, String> info = getPageInfo();
        if (info != null && !info.isEmpty()) {
            EventCollector.trackEvent("page_view", info);
        }
    }

    public ArrayMap<String, String> getPageInfo() {
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }
}
