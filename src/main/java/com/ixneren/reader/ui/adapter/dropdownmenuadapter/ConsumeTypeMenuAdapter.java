package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;

import c.e.a.b.b_2;
import c.e.a.b.c_2;

import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.utils.Constant;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Every tab of this adapter shows the same single list built from Constant.sSubscribeOptions.
 */
public class ConsumeTypeMenuAdapter implements b_2 {

    public Context mContext;
    public String[] mTitles;
    public c.e.a.c.a_2 mOnFilterDoneListener;


    public ConsumeTypeMenuAdapter(Context context, String[] titles, c.e.a.c.a_2 onFilterDoneListener) {
        mContext = context;
        mTitles = titles;
        mOnFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return mTitles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        return c.e.a.d.c_2.a(mContext, 180);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The position is ignored, so each call builds a fresh list no matter which tab asks.
        View view = creteSingleListView();

        return view;
    }

    private View creteSingleListView() {

        SingleListView<String> singleListView = new SingleListView<>(mContext);

        singleListView.a(new c_2<String>(null,mContext) {
            @Override
            public String provideText(String string) {
                return string;
            }

            @Override
            public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                checkedTextView.setPadding(c.e.a.d.c_2.a(context, 16), c.e.a.d.c_2.a(context, 10), c.e.a.d.c_2.a(context, 10), c.e.a.d.c_2.a(context, 10));
            }
        }).a(currentPosition -> {
            // This always reports tab 0, even when the menu has several titles.
            FilterSelection.getInstance().singleValue = currentPosition;
            FilterSelection.getInstance().tabIndex = 0;
            FilterSelection.getInstance().title = currentPosition;

            // The selection is recorded before the null-checked listener runs, so the listener can
            // read it from FilterSelection.
            if (mOnFilterDoneListener != null) mOnFilterDoneListener.onFilterDone(0, currentPosition, currentPosition);

            // 神策埋点
            SensorsDataAutoTrackHelper.trackTabHost(currentPosition);
        });

        singleListView.a(Constant.sSubscribeOptions, 0);
        return singleListView;
    }

}
