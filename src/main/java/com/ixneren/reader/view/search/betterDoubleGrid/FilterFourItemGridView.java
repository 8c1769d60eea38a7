/*
 * A white filter panel with four groups of FilterData cells in a four-column grid, where selection
 * is stored in each item's isChecked flag. After the setters, setupGrid builds the span lookup and
 * a FilterFourItemGridAdapter that receives all the lists and this view as its click listener.
 * onClick maps the tapped tag to a group, applies that group's selection rule and redraws the
 * grid. clickDone collects the ids of checked items into an "&"-separated string for the filter
 * listener. The flags are changed on the FilterData objects the caller passed in.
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
import com.reader.ui.search.filter.adapter.FilterFourItemGridAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.view.search.entity.FilterData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FilterFourItemGridView extends LinearLayout implements View.OnClickListener {

    private List<String> tags;
    private List<FilterData> firstItems;
    private List<FilterData> secondItems;
    private List<FilterData> thirdItems;
    private List<FilterData> fourthItems;

    /**
     * Applies to the first group only. Groups two and three are always single-select, and group
     * four is always multi-select.
     */
    private boolean singleSelect = true;

    private OnFilterDoneListener filterListener;

    @Bind(R.id.filter_recyclerView)
    RecyclerView recyclerView;

    public FilterFourItemGridView setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public FilterFourItemGridView setFirstItems(List<FilterData> firstItems) {
        this.firstItems = firstItems;
        return this;
    }

    public FilterFourItemGridView setSecondItems(List<FilterData> secondItems) {
        this.secondItems = secondItems;
        return this;
    }

    public FilterFourItemGridView setThirdItems(List<FilterData> thirdItems) {
        this.thirdItems = thirdItems;
        return this;
    }

    public FilterFourItemGridView setFourthItems(List<FilterData> fourthItems) {
        this.fourthItems = fourthItems;
        return this;
    }

    public FilterFourItemGridView(Context context) {
        this(context, null);
    }

    public FilterFourItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public FilterFourItemGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilterFourItemGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.merge_filter_double_grid, this);
        ButterKnife.bind(this);
    }

    /**
     * All five lists must be set before this call: the adapter receives them here, and the span
     * lookup reads the item lists each time it is asked.
     */
    public FilterFourItemGridView setupGrid() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each group is preceded by one full-width position, so the nth full-width index
                // is the sizes of the earlier groups plus n - 1. Example: 3, 2 and 4 items in the
                // first three groups give 0, 4, 7 and 12. The fourth group's size never affects
                // the spans.
                if (position == 0 || position == firstItems.size() + 1 ||
                        position == firstItems.size() + 1 + secondItems.size() + 1 ||
                        position == firstItems.size() + 1 + secondItems.size() + 1 + thirdItems.size() + 1) {
                    return 4;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        FilterFourItemGridAdapter gridAdapter = new FilterFourItemGridAdapter(getContext(), tags,
                firstItems, secondItems, thirdItems, fourthItems, this);
        recyclerView.setAdapter(gridAdapter);

        return this;
    }

    public FilterFourItemGridView setFilterListener(OnFilterDoneListener filterListener) {
        this.filterListener = filterListener;
        return this;
    }

    // 1: first list, 2: second list, 3: third list, 4: fourth list, 0: not found
    private int findGroupOf(String tag) {
        // The lists are searched in order and the first match wins. tag must be non-null and all
        // four lists must be set.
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
        for (int i = 0; i < fourthItems.size(); i++) {
            if (tag.equals(fourthItems.get(i).tag)) {
                return 4;
            }
        }
        return 0;
    }

    public FilterFourItemGridView setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Cells are expected to be TextViews whose tag is the item's tag string; the adapter is
        // the one set in setupGrid.
        FilterFourItemGridAdapter adapter = (FilterFourItemGridAdapter) recyclerView.getAdapter();
        TextView tv = (TextView) v;
        String clickedTag = (String) tv.getTag();
        int group = findGroupOf(clickedTag);

        if (group == 1) {
            if (singleSelect) {
                // The sentinel never equals an index, and because there is no break, the last
                // matching item is taken. Toggling it while clearing the rest leaves at most one
                // item checked, and tapping a checked item leaves the group empty.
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
                // Multi-select: every item with the clicked tag flips, and the others are left as
                // they were.
                for (int i = 0; i < firstItems.size(); i++) {
                    if (clickedTag.equals(firstItems.get(i).tag)) {
                        firstItems.get(i).isChecked = !firstItems.get(i).isChecked;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        } else if (group == 2) {
            // Uses the same single-select rule as the first group with singleSelect true, applied
            // regardless of the flag.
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
            // The third group is single-select as well.
            int index = Integer.MAX_VALUE;
            for (int i = 0; i < thirdItems.size(); i++) {
                if (clickedTag.equals(thirdItems.get(i).tag)) {
                    index = i;
                }
            }
            for (int i = 0; i < thirdItems.size(); i++) {
                if (index == i) {
                    thirdItems.get(i).isChecked = !thirdItems.get(i).isChecked;
                } else {
                    thirdItems.get(i).isChecked = false;
                }
            }
            adapter.notifyDataSetChanged();
        } else if (group == 4) {
            // In the fourth group each tap flips only the matching items, so several items may be
            // checked.
            for (int i = 0; i < fourthItems.size(); i++) {
                if (clickedTag.equals(fourthItems.get(i).tag)) {
                    fourthItems.get(i).isChecked = !fourthItems.get(i).isChecked;
                }
            }
            adapter.notifyDataSetChanged();
        }

        // Reports every click to the analytics helper, including taps whose tag matched no group.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Has no body; the binding makes the container clickable, so its taps are consumed.
     */
    @OnClick(R.id.ll_container)
    public void balala() {
    }

    @OnClick(R.id.bt_confirm)
    public void clickDone() {
        // The result is built from each checked item's id, not from the tag that onClick matches
        // on. Each group's ids are comma-joined with the last comma removed, or "-1" if nothing is
        // checked. A fresh StringBuilder is used for each group.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < firstItems.size(); i++) {
            if (firstItems.get(i).isChecked) {
                builder.append(firstItems.get(i).id).append(",");
            }
        }
        String first = TextUtils.isEmpty(builder.toString()) ? "-1" : builder.substring(0, builder.length() - 1);
        builder = new StringBuilder();
        for (int i = 0; i < secondItems.size(); i++) {
            if (secondItems.get(i).isChecked) {
                builder.append(secondItems.get(i).id).append(",");
            }
        }
        String second = TextUtils.isEmpty(builder.toString()) ? "-1" : builder.substring(0, builder.length() - 1);
        builder = new StringBuilder();
        for (int i = 0; i < thirdItems.size(); i++) {
            if (thirdItems.get(i).isChecked) {
                builder.append(thirdItems.get(i).id).append(",");
            }
        }
        String third = TextUtils.isEmpty(builder.toString()) ? "-1" : builder.substring(0, builder.length() - 1);
        builder = new StringBuilder();
        for (int i = 0; i < fourthItems.size(); i++) {
            if (fourthItems.get(i).isChecked) {
                builder.append(fourthItems.get(i).id).append(",");
            }
        }
        String fourth = TextUtils.isEmpty(builder.toString()) ? "-1" : builder.substring(0, builder.length() - 1);
        // Example: ids 1 and 3 checked in the first group, 9 in the fourth and nothing else gives
        // "1,3&-1&-1&9". It is sent with code 1 as both listener arguments if a listener is set.
        String resultStr = first + "&" + second + "&" + third + "&" + fourth;
        if (filterListener != null) {
            filterListener.onFilterDone(1, resultStr, resultStr);
        }
    }

}
