/*
 * A white filter panel that lays out three groups of FilterData cells in a four-column grid and
 * stores selection in each item's isChecked flag. Callers pass the lists through the setters, then
 * call setupGrid, which builds the span lookup and hands the lists to a FilterDoubleGridAdapter
 * with this view as click listener. Each tap reaches onClick, which finds the tapped tag's group,
 * updates isChecked within that group and redraws the grid; clickDone then joins the checked tags
 * into one string for the filter listener. The setters keep the caller's lists, so the flag
 * changes land on the caller's FilterData objects.
 */
package com.ixneren.reader.view.search.betterDoubleGrid;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.reader.ui.search.filter.adapter.FilterDoubleGridAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.view.search.entity.FilterData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FilterDoubleGridView extends LinearLayout implements View.OnClickListener {

    /**
     * Passed to the adapter along with the item lists; it plays no part in selection or in the
     * result string.
     */
    private List<String> tags;
    private List<FilterData> firstItems;
    private List<FilterData> secondItems;
    private List<FilterData> thirdItems;

    /**
     * Affects only the first group: true keeps at most one item checked there, while false lets
     * its items toggle independently.
     */
    private boolean singleSelect = true;

    private OnFilterDoneListener filterListener;

    @Bind(R.id.filter_recyclerView)
    RecyclerView recyclerView;

    public FilterDoubleGridView setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public FilterDoubleGridView setFirstItems(List<FilterData> firstItems) {
        this.firstItems = firstItems;
        return this;
    }

    public FilterDoubleGridView setSecondItems(List<FilterData> secondItems) {
        this.secondItems = secondItems;
        return this;
    }

    public FilterDoubleGridView setThirdItems(List<FilterData> thirdItems) {
        this.thirdItems = thirdItems;
        return this;
    }

    /**
     * Does the same as setSecondItems.
     */
    public FilterDoubleGridView withSecondItems(List<FilterData> secondItems) {
        this.secondItems = secondItems;
        return this;
    }

    public FilterDoubleGridView(Context context) {
        this(context, null);
    }

    public FilterDoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public FilterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.merge_filter_double_grid, this);
        ButterKnife.bind(this);
    }

    /**
     * All four lists must be set first: setData receives them here, and the span lookup reads the
     * item lists each time it is called.
     */
    public FilterDoubleGridView setupGrid() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full-width positions are 0, firstItems.size() + 1, and a third index that adds 2
                // when the second group has items and 1 otherwise. Example: 4 first and 3 second
                // items give 0, 5 and 9. With no second items, the third index equals the second,
                // 5.
                if (position == 0 || position == firstItems.size() + 1 ||
                        position == firstItems.size() + secondItems.size() + (secondItems.size() > 0 ? 2 : 1)) {
                    return 4;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        FilterDoubleGridAdapter gridAdapter = new FilterDoubleGridAdapter(getContext(), this);
        gridAdapter.setData(tags, firstItems, secondItems, thirdItems);
        recyclerView.setAdapter(gridAdapter);

        return this;
    }

    public FilterDoubleGridView setFilterListener(OnFilterDoneListener filterListener) {
        this.filterListener = filterListener;
        return this;
    }

    // 1: first list, 2: second list, 3: third list, 0: not found
    private int findGroupOf(String tag) {
        // The lists are searched in order and the first match wins, so a tag shared by two groups
        // resolves to the earlier group. tag must be non-null and all three lists must be set.
        for (int i = 0; i < firstItems.size(); i++) {
            if (tag.equals(firstItems.get(i).tag)) {
                return 1;
            }
        }
        for (int i = 0; i < secondItems.size(); i++) {
            if (tag.equals(secondItems.get(i).tag)) {
                return 2;
            }
        }
        for (int i = 0; i < thirdItems.size(); i++) {
            if (tag.equals(thirdItems.get(i).tag)) {
                return 3;
            }
        }
        return 0;
    }

    public FilterDoubleGridView setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Cells are expected to be TextViews whose tag is their item's tag string, and the adapter
        // is the one installed by setupGrid.
        FilterDoubleGridAdapter adapter = (FilterDoubleGridAdapter) recyclerView.getAdapter();
        TextView tv = (TextView) v;
        String clickedTag = (String) tv.getTag();
        int group = findGroupOf(clickedTag);

        if (group == 1) {
            if (singleSelect) {
                // Integer.MAX_VALUE never equals a loop index. The search has no break, so with
                // repeated tags the last match is the one toggled. Example: A checked, B and C
                // unchecked; tapping B leaves only B checked, and tapping B again leaves none.
                int index = Integer.MAX_VALUE;
                for (int i = 0; i < firstItems.size(); i++) {
                    if (clickedTag.equals(firstItems.get(i).tag)) {
                        index = i;
                    }
                }
                for (int i = 0; i < firstItems.size(); i++) {
                    if (index == i) {
                        firstItems.get(i).isChecked = !firstItems.get(i).isChecked;
                    } else {
                        firstItems.get(i).isChecked = false;
                    }
                }
            } else {
                // Multi-select: every item with the clicked tag flips, and the other items keep
                // their state.
                for (int i = 0; i < firstItems.size(); i++) {
                    if (clickedTag.equals(firstItems.get(i).tag)) {
                        firstItems.get(i).isChecked = !firstItems.get(i).isChecked;
                    }
                }

            }

            // notifyDataSetChanged makes the adapter rebind all cells so they show the new
            // isChecked flags.
            adapter.notifyDataSetChanged();
        } else if (group == 2) {
            // The second group is always single-select, whatever singleSelect says.
            int index = Integer.MAX_VALUE;
            for (int i = 0; i < secondItems.size(); i++) {
                if (clickedTag.equals(secondItems.get(i).tag)) {
                    index = i;
                }
            }
            for (int i = 0; i < secondItems.size(); i++) {
                if (index == i) {
                    secondItems.get(i).isChecked = !secondItems.get(i).isChecked;
                } else {
                    secondItems.get(i).isChecked = false;
                }
            }
            adapter.notifyDataSetChanged();
        } else if (group == 3) {
            // The third group always toggles items independently, like the first group when
            // singleSelect is false.
            for (int i = 0; i < thirdItems.size(); i++) {
                if (clickedTag.equals(thirdItems.get(i).tag)) {
                    thirdItems.get(i).isChecked = !thirdItems.get(i).isChecked;
                }
            }
            adapter.notifyDataSetChanged();
        }

        // Every click is reported, including one whose tag matched no group and changed nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Has no body; binding it makes the container clickable, so its taps are consumed without
     * effect.
     */
    @OnClick(R.id.ll_container)
    public void balala() {
    }

    @OnClick(R.id.bt_confirm)
    public void clickDone() {
        // Each group's checked tags are joined with commas and the trailing comma is cut off; a
        // group with nothing checked becomes "-1". The groups are then joined with "&". Example: 2
        // and 5 checked in the first group, none in the second and 7 in the third give "2,5&-1&7".
        String first = "";
        for (int i = 0; i < firstItems.size(); i++) {
            if (firstItems.get(i).isChecked) {
                first += firstItems.get(i).tag + ",";
            }
        }
        first = TextUtils.isEmpty(first) ? "-1" : first.substring(0, first.length() - 1);
        String second = "";
        for (int i = 0; i < secondItems.size(); i++) {
            if (secondItems.get(i).isChecked) {
                second += secondItems.get(i).tag + ",";
            }
        }
        second = TextUtils.isEmpty(second) ? "-1" : second.substring(0, second.length() - 1);
        String third = "";
        for (int i = 0; i < thirdItems.size(); i++) {
            if (thirdItems.get(i).isChecked) {
                third += thirdItems.get(i).tag + ",";
            }
        }
        third = TextUtils.isEmpty(third) ? "-1" : third.substring(0, third.length() - 1);
        String resultStr = first + "&" + second + "&" + third;
        // The string is sent with code 1 as both arguments; without a listener the result is
        // dropped.
        if (filterListener != null) {
            filterListener.onFilterDone(1, resultStr, resultStr);
        }
    }

}
