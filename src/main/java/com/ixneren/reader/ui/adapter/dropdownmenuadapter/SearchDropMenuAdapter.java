/*
 * Builds the two-tab drop-down filter shown on search results. Tab 0 is a single-choice list of
 * the labels in Constant.sFilterOptionsA, and tab 1 is a single-select grid of label and value
 * pairs. A list click records its label in the shared FilterSelection singleton before it notifies
 * the listener through the null-checked onFilterDone. The grid is handed the listener directly.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import app.util.DensityUtil;
import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;

import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.search.betterDoubleGrid.FilterDoubleGridView;
import com.ixneren.reader.view.search.entity.FilterData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchDropMenuAdapter implements MenuAdapter {

    public final Context mContext;
    public String[] titles;
    /**
     * May be null: the list path checks it, but the grid receives it unchecked.
     */
    public OnFilterDoneListener onFilterDoneListener;

    public SearchDropMenuAdapter(Context mContext, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = mContext;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Only position 2 skips the 180 dp margin; positions 0 and 1, the two panels getView
        // builds, both get it.
        if (position == 2) {
            return 0;
        }
        return DensityUtil.dp2px(mContext, 180);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions other than 0 and 1 return the container's existing child, which Android's
        // getChildAt gives as null when no child exists at that index.
        View contentView = parentContainer.getChildAt(position);
        if (position == 0) {
            return createSingleListView();
        }
        if (position == 1) {
            return createBetterDoubleGrid();
        }
        return contentView;
    }

    private View createSingleListView() {
        SingleListView<String> singleListView = new SingleListView<String>(mContext).a(new SimpleTextAdapter<String>(null, mContext) {

            @Override
            public String provideText(String item) {
                return item;
            }

            @Override
            public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                // Adds 16 dp of padding on all four sides of every row.
                int padding = DensityUtil.dp2px(SearchDropMenuAdapter.this.mContext, 16);
                checkedTextView.setPadding(padding, padding, padding, padding);
            }
        });
        // Stores the label as listOption and title with tabIndex 0, notifies the listener with the
        // label as both title and value, then reports it to the analytics helper.
        singleListView.a(item -> {
            FilterSelection.getInstance().listOption = item;
            FilterSelection.getInstance().tabIndex = 0;
            FilterSelection.getInstance().title = item;
            onFilterDone(0, item, item);
            SensorsDataAutoTrackHelper.trackTabHost(item);
        });
        singleListView.a(Constant.sFilterOptionsA, 0);
        return singleListView;
    }

    private View createBetterDoubleGrid() {
        // Each FilterData pairs a shown label with a value string, and values are not in the same
        // order as labels. The two payment labels are entries 1 and 2 of sPaymentOptions, mapped
        // to "1" and "3". The status labels map to "3" and "1". The five word-count ranges map to
        // "1" to "5" in ascending order.
        List<FilterData> mLabels = new ArrayList<>();
        mLabels.add(new FilterData(Constant.sPaymentOptions.get(1), "1"));
        mLabels.add(new FilterData(Constant.sPaymentOptions.get(2), "3"));
        List<FilterData> first = new ArrayList<>();
        first.add(new FilterData("完本", "3"));
        first.add(new FilterData("连载", "1"));
        List<FilterData> second = new ArrayList<>();
        second.add(new FilterData("30万以下", "1"));
        second.add(new FilterData("30-50万", "2"));
        second.add(new FilterData("50-100万", "3"));
        second.add(new FilterData("100-200万", "4"));
        second.add(new FilterData("200万以上", "5"));
        return new FilterDoubleGridView(mContext).setFirstItems(mLabels).setSecondItems(first).setSingleSelect(true).setThirdItems(second).setFilterListener(this.onFilterDoneListener).setTags(Constant.sStatusOptions).setupGrid();
    }

    private void onFilterDone(int position, String title, String urlValue) {
        OnFilterDoneListener dropDownFilterListener = this.onFilterDoneListener;
        if (dropDownFilterListener != null) {
            dropDownFilterListener.onFilterDone(position, title, urlValue);
        }
    }

}
