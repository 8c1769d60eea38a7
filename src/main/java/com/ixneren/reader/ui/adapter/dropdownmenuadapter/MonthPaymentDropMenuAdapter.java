/*
 * Builds the drop-down filter menu for the monthly-payment book store and supplies one tab title,
 * bottom margin and content panel per position. getView builds a fresh panel on every call:
 * fixed-label single-choice lists for tabs 0 and 1, and a tag grid for tabs 2 and 3 whose first
 * row comes from child_node. A list click first writes the chosen label and tab index into the
 * shared FilterSelection singleton and then calls the listener, so the listener can read the new
 * state. Grid panels are given the listener directly and never pass through FilterSelection or
 * onFilterDone here.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import app.util.DensityUtil;
import com.baiiu.filter.util.CommonUtil;
import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;
import app.dao.generator.reader.ui.search.dropdown.filter.GroupItem;

import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.view.search.betterDoubleGrid.BetterDoubleGridView;
import com.ixneren.reader.view.search.doubleGrid.DoubleGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MonthPaymentDropMenuAdapter implements MenuAdapter {

    /**
     * One entry per tab: its length is the menu count, and positions index it directly, so a
     * position outside the array throws ArrayIndexOutOfBoundsException.
     */
    public String[] titles;
    /**
     * Each node's name becomes one first-row tag of the grid panels, in list order with duplicates
     * kept. The list is iterated every time a grid is built, so it must not be null when tab 2 or
     * 3 is opened.
     */
    public List<MonthPaymentBookStoreData.ChildNode> child_node;
    public final Context mContext;
    /**
     * May be null: onFilterDone checks it, but the grid panels receive it as is.
     */
    public OnFilterDoneListener onFilterDoneListener;

    public MonthPaymentDropMenuAdapter(Context context, String[] titles, List<MonthPaymentBookStoreData.ChildNode> child_node, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.child_node = child_node;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return this.titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return this.titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Only position 2 gets no bottom margin. Every other position, including 3, which shows
        // the same kind of grid, reserves 140 dp converted to pixels for the current display
        // density.
        if (position == 2) {
            return 0;
        }
        return DensityUtil.dp2px(this.mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The existing child is returned only for positions above 3. Positions 0 to 3 always
        // construct a new view, so earlier selections in those panels are not carried over by this
        // method.
        View contentView = parentContainer.getChildAt(position);
        if (position == 0) {
            return createSingleListView();
        }
        if (position == 1) {
            return createSingleListView2();
        }
        if (position == 2) {
            return createBetterDoubleGrid();
        }
        if (position == 3) {
            return createBetterDoubleGrid();
        }
        return contentView;
    }

    private View createSingleListView() {
        // Each label is shown as its own text, with 15 dp padding on the left, top and bottom and
        // none on the right.
        SingleListView<String> singleListView = new SingleListView<String>(this.mContext).a(new SimpleTextAdapter<String>(null, this.mContext) {

            @Override
            public String provideText(String item) {
                return item;
            }

            @Override
            public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int padding = DensityUtil.dp2px(MonthPaymentDropMenuAdapter.this.mContext, 15);
                checkedTextView.setPadding(padding, padding, 0, padding);
            }
        });
        // The chosen label is stored as both listOption and title, with tabIndex 0. It is then
        // passed to the listener as both the title and the value, and finally reported to the
        // analytics helper. FilterSelection is written before the callback, so a listener that
        // reads it sees this choice.
        singleListView.a(item -> {
            FilterSelection.getInstance().listOption = item;
            FilterSelection.getInstance().tabIndex = 0;
            FilterSelection.getInstance().title = item;
            MonthPaymentDropMenuAdapter.this.onFilterDone(0, item, item);
            SensorsDataAutoTrackHelper.trackTabHost(item);
        });
        List<String> data = new ArrayList<>();
        data.add("按月点击");
        data.add("按总点击");
        data.add("按月收藏");
        data.add("最多收藏");
        singleListView.a(data, -1);
        return singleListView;
    }

    /**
     * Same flow as createSingleListView, except that it shows its own four labels and writes and
     * reports tab index 1 instead of 0.
     */
    private View createSingleListView2() {
        SingleListView<String> singleListView = new SingleListView<String>(this.mContext).a(new SimpleTextAdapter<String>(null, this.mContext) {

            @Override
            public String provideText(String item) {
                return item;
            }

            @Override
            public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int padding = DensityUtil.dp2px(MonthPaymentDropMenuAdapter.this.mContext, 15);
                checkedTextView.setPadding(padding, padding, 0, padding);
            }
        });
        singleListView.a(item -> {
            FilterSelection.getInstance().listOption = item;
            FilterSelection.getInstance().tabIndex = 1;
            FilterSelection.getInstance().title = item;
            MonthPaymentDropMenuAdapter.this.onFilterDone(1, item, item);
            SensorsDataAutoTrackHelper.trackTabHost(item);
        });
        List<String> data = new ArrayList<>();
        data.add("全部");
        data.add("男生");
        data.add("女生");
        data.add("个性化");
        singleListView.a(data, -1);
        return singleListView;
    }

    /**
     * A grid of the numbers "20" to "38": the loop stops before 39, so there are 19 entries. Cells
     * are centred with 3 dp of vertical padding, and a pick is stored as gridOption with tabIndex
     * 2.
     */
    private View createSingleGridView() {
        SingleGridView<String> doubleListView = new SingleGridView<String>(this.mContext).a(new SimpleTextAdapter<String>(null, this.mContext) {

            @Override
            public String provideText(String item) {
                return item;
            }

            @Override
            public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                checkedTextView.setPadding(0, DensityUtil.dp2px(context, 3), 0, DensityUtil.dp2px(context, 3));
                checkedTextView.setGravity(Gravity.CENTER);
            }
        });
        doubleListView.a(item -> {
            FilterSelection.getInstance().gridOption = item;
            FilterSelection.getInstance().tabIndex = 2;
            FilterSelection.getInstance().title = item;
            MonthPaymentDropMenuAdapter.this.onFilterDone(2, item, item);
            SensorsDataAutoTrackHelper.trackTabHost(item);
        });
        List<String> data = new ArrayList<>();
        for (int i = 20; i < 39; i++) {
            data.add(String.valueOf(i));
        }
        doubleListView.a(data, -1);
        return doubleListView;
    }

    /**
     * A two-level list: the left side shows group names with 44 dp of left padding, and the right
     * side shows child strings on white with 30 dp of left padding.
     */
    private View createDoubleListView() {
        DoubleListView<GroupItem, String> view = new DoubleListView<GroupItem, String>(this.mContext).a(new SimpleTextAdapter<GroupItem>(null, this.mContext) {

            @Override
            public String provideText(GroupItem item) {
                return item.name;
            }

            @Override
            public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                checkedTextView.setPadding(DensityUtil.dp2px(MonthPaymentDropMenuAdapter.this.mContext, 44), DensityUtil.dp2px(MonthPaymentDropMenuAdapter.this.mContext, 15), 0, DensityUtil.dp2px(MonthPaymentDropMenuAdapter.this.mContext, 15));
            }
        }).b(new SimpleTextAdapter<String>(null, this.mContext) {

            @Override
            public String provideText(String item) {
                return item;
            }

            @Override
            public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                checkedTextView.setPadding(DensityUtil.dp2px(MonthPaymentDropMenuAdapter.this.mContext, 30), DensityUtil.dp2px(MonthPaymentDropMenuAdapter.this.mContext, 15), 0, DensityUtil.dp2px(MonthPaymentDropMenuAdapter.this.mContext, 15));
                checkedTextView.setBackgroundResource(android.R.color.white);
            }
        }).a((item, position) -> {
            // A group with a null or empty children list is recorded at once as category with an
            // empty subCategory and tabIndex 1; the children list is returned either way.
            List<String> bstrings = item.children;
            // a group without children is selected directly
            if (CommonUtil.isEmpty(bstrings)) {
                FilterSelection.getInstance().category = item.name;
                FilterSelection.getInstance().subCategory = "";
                FilterSelection.getInstance().tabIndex = 1;
                FilterSelection.getInstance().title = item.name;
                MonthPaymentDropMenuAdapter.this.onFilterDone(1, item.name, item.name);
            }
            return bstrings;
        }).a((item, string) -> {
            // A child pick stores the group as category and the child as subCategory and title.
            // The listener, however, receives the group name as both its title and its value.
            FilterSelection.getInstance().category = item.name;
            FilterSelection.getInstance().subCategory = string;
            FilterSelection.getInstance().tabIndex = 1;
            FilterSelection.getInstance().title = string;
            MonthPaymentDropMenuAdapter.this.onFilterDone(1, item.name, item.name);
        });
        // The sample groups are "10" with no children, "11" with 13 children and "12" with 3.
        // Child labels are the group name followed by the index: "110", "111", up to "1112" for
        // "11", and "120" to "122" for "12".
        List<GroupItem> data = new ArrayList<>();
        GroupItem defaultGroup = new GroupItem();
        defaultGroup.name = "10";
        data.add(defaultGroup);
        GroupItem item = new GroupItem();
        item.name = "11";
        List<String> group1 = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            group1.add("11" + i);
        }
        item.children = group1;
        data.add(item);
        GroupItem groupItem2 = new GroupItem();
        groupItem2.name = "12";
        List<String> group2 = new ArrayList<>();
        for (int i2 = 0; i2 < 3; i2++) {
            group2.add("12" + i2);
        }
        groupItem2.children = group2;
        data.add(groupItem2);
        view.a(data, 1);
        view.b(data.get(1).children, -1);
        // The left list gets the b_c_fafafa colour from the app's resources, which sets it apart
        // from the white child rows.
        view.getLeftListView().setBackgroundColor(this.mContext.getResources().getColor(R.color.b_c_fafafa));
        return view;
    }

    /**
     * Every call rebuilds the tag lists from scratch. The first row holds the child_node names,
     * the second holds two status labels, and the extra row holds five word-count ranges in
     * ascending order.
     */
    private View createBetterDoubleGrid() {
        List<String> mLabels = new ArrayList<>();
        for (MonthPaymentBookStoreData.ChildNode item : this.child_node) {
            mLabels.add(item.name);
        }
        List<String> first = new ArrayList<>();
        first.add("完本");
        first.add("连载");
        List<String> second = new ArrayList<>();
        second.add("30万以下");
        second.add("30-50万");
        second.add("50-100万");
        second.add("100-200万");
        second.add("200万以上");
        return new BetterDoubleGridView(this.mContext).setFirstTags(mLabels).setSecondTags(first).setExtraTags(second).setFilterListener(this.onFilterDoneListener).setupGrid();
    }

    /**
     * Fills the top and bottom grids with ten generated labels each: "3top0" to "3top9" and
     * "3bottom0" to "3bottom9".
     */
    private View createDoubleGrid() {
        DoubleGridView doubleGridView = new DoubleGridView(this.mContext);
        doubleGridView.setOnFilterDoneListener(this.onFilterDoneListener);
        List<String> mLabels = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mLabels.add("3top" + i);
        }
        doubleGridView.setTopGridData(mLabels);
        List<String> mLabels2 = new ArrayList<>();
        for (int i2 = 0; i2 < 10; i2++) {
            mLabels2.add("3bottom" + i2);
        }
        doubleGridView.setBottomGridList(mLabels2);
        return doubleGridView;
    }

    /**
     * Forwards a selection only when a listener is set. The field is read once into a local, so
     * the null check and the call use the same reference.
     */
    private void onFilterDone(int position, String title, String urlValue) {
        OnFilterDoneListener dropDownFilterListener = this.onFilterDoneListener;
        if (dropDownFilterListener != null) {
            dropDownFilterListener.onFilterDone(position, title, urlValue);
        }
    }
}
