/*
 * A white filter panel that shows three groups of string tags in a four-column grid and allows at
 * most one selected tag per group. Callers set the tag lists and then call setupGrid, which builds
 * the span lookup and an adapter that gets this view as its click listener, so cell taps arrive in
 * onClick. onClick keeps one selected TextView per group, and the confirm button's clickDone turns
 * those selections into a comma-separated string for the filter listener.
 */
package com.ixneren.reader.view.search.betterDoubleGrid;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.reader.ui.search.filter.adapter.BetterDoubleGridAdapter;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BetterDoubleGridView extends LinearLayout implements View.OnClickListener {

    private List<String> firstTags;
    private List<String> secondTags;
    private List<String> extraTags;

    /**
     * The selected cell of each group, or null when nothing is selected there; clickDone reads
     * their String tags.
     */
    private TextView selectedFirst;
    private TextView selectedSecond;
    private TextView selectedThird;

    private OnFilterDoneListener filterListener;

    @Bind(R.id.filter_recyclerView)
    RecyclerView recyclerView;

    public BetterDoubleGridView setFirstTags(List<String> firstTags) {
        this.firstTags = firstTags;
        return this;
    }

    public BetterDoubleGridView setSecondTags(List<String> secondTags) {
        this.secondTags = secondTags;
        return this;
    }

    public BetterDoubleGridView setExtraTags(List<String> extraTags) {
        this.extraTags = extraTags;
        return this;
    }

    /**
     * Every constructor ends in initView, either directly or by delegation, so each instance
     * inflates and binds its layout once.
     */
    public BetterDoubleGridView(Context context) {
        this(context, null);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        // The layout must be inflated before ButterKnife.bind, so the grid, container and confirm
        // ids exist when the binder looks them up.
        inflate(context, R.layout.merge_filter_double_grid, this);
        ButterKnife.bind(this);
    }

    /**
     * Call this after the tag setters, because the adapter is built from the lists held at this
     * moment.
     */
    public BetterDoubleGridView setupGrid() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // These three positions span all four columns and every other position spans one,
                // so the lists must not be null. Example: 5 first and 3 second tags give 0, 6 and
                // 10. With no second tags the third index is firstTags.size() + 1, the same index
                // as the second.
                if (position == 0 || position == firstTags.size() + 1 ||
                        position == firstTags.size() + secondTags.size() + (secondTags.size() > 0 ? 2 : 1)) {
                    return 4;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new BetterDoubleGridAdapter(getContext(), firstTags, secondTags, extraTags, this));

        return this;
    }

    public BetterDoubleGridView setFilterListener(OnFilterDoneListener filterListener) {
        this.filterListener = filterListener;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Assumes each clicked view is a TextView with a String tag. Tapping the cell already
        // selected in any group clears that selection.
        TextView tv = (TextView) v;
        String tag = (String) tv.getTag();
        if (tv == selectedFirst) {
            selectedFirst = null;
            tv.setSelected(false);
        } else if (tv == selectedSecond) {
            selectedSecond = null;
            tv.setSelected(false);
        } else if (tv == selectedThird) {
            selectedThird = null;
            tv.setSelected(false);
        } else if (firstTags.contains(tag)) {
            if (selectedFirst != null) {
                selectedFirst.setSelected(false);
            }
            selectedFirst = tv;
            selectedFirst.setSelected(true);
        } else if (secondTags.contains(tag)) {
            if (selectedSecond != null) {
                selectedSecond.setSelected(false);
            }
            selectedSecond = tv;
            selectedSecond.setSelected(true);
        } else {
            if (selectedThird != null) {
                selectedThird.setSelected(false);
            }
            selectedThird = tv;
            selectedThird.setSelected(true);
        }

        // Every click is reported to the analytics helper after the selection has been updated.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Has no body; binding it makes the container clickable, so taps on it are consumed there.
     */
    @OnClick(R.id.ll_container) public void balala(){}
    @OnClick(R.id.bt_confirm) public void clickDone() {
        // An unselected group becomes "-1". Example: first "a", no second, third "c" gives
        // "a,-1,c", which is sent with code 2 as both listener arguments, and only if a listener
        // is set.
        String first = selectedFirst == null ? "-1" : (String) selectedFirst.getTag();
        String second = selectedSecond == null ? "-1" : (String) selectedSecond.getTag();
        String third = selectedThird == null ? "-1" : (String) selectedThird.getTag();
        String resultStr = first  + "," + second + "," + third;
        if (filterListener != null) {
            filterListener.onFilterDone(2, resultStr, resultStr);
        }
    }

}
