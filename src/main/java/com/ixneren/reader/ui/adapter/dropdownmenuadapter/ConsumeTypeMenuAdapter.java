/*
 * Builds a drop-down menu in which every tab shows the same single-choice list of
 * Constant.sSubscribeOptions. A choice is written into the shared FilterSelection singleton as tab
 * 0. It is then passed to the optional OnFilterDoneListener and finally to the analytics helper,
 * in that order.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.utils.Constant;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ConsumeTypeMenuAdapter implements MenuAdapter {

    public Context mContext;
    public String[] mTitles;
    public OnFilterDoneListener mOnFilterDoneListener;


    public ConsumeTypeMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        mTitles = titles;
        mOnFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // Tab count follows the titles array, which must be non-null.
        return mTitles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // A fixed 180 dp for all tabs, larger than the 100 or 140 dp the sibling adapters use.
        return UIUtil.dp(mContext, 180);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // position and parentContainer are ignored. Every tab, whatever its index, gets a newly
        // built list, and its choices are recorded as tab 0.
        View view = creteSingleListView();

        return view;
    }

    private View creteSingleListView() {

        SingleListView<String> singleListView = new SingleListView<>(mContext);

        singleListView.a(new SimpleTextAdapter<String>(null,mContext) {
            @Override
            public String provideText(String string) {
                return string;
            }

            @Override
            public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                // Text is indented 16 dp on the left with 10 dp on the other three sides.
                checkedTextView.setPadding(UIUtil.dp(context, 16), UIUtil.dp(context, 10), UIUtil.dp(context, 10), UIUtil.dp(context, 10));
            }
        }).a(currentPosition -> {
            // The String is stored as value and title before the listener runs, so the listener
            // can read the updated singleton.
            FilterSelection.getInstance().singleValue = currentPosition;
            FilterSelection.getInstance().tabIndex = 0;
            FilterSelection.getInstance().title = currentPosition;

            // Without a listener the notification is skipped, but the singleton and analytics are
            // still updated.
            if (mOnFilterDoneListener != null) mOnFilterDoneListener.onFilterDone(0, currentPosition, currentPosition);

            // 神策埋点
            SensorsDataAutoTrackHelper.trackTabHost(currentPosition);
        });

        singleListView.a(Constant.sSubscribeOptions, 0);
        return singleListView;
    }

}
