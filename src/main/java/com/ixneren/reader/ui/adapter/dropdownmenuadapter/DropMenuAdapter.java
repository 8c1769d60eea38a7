/*
 * Drives a four-tab drop-down filter menu. Tab 0 is a sort list and tab 1 a list of all, free,
 * featured and monthly options. Tabs 2 and 3 each get their own new BetterDoubleGridView of
 * category names, optional completion-status tags and five range tags. The list tabs write the
 * chosen text into the shared FilterSelection singleton with their tab index, then call the
 * optional OnFilterDoneListener through onFilterDone and report to the analytics helper. The grids
 * receive the listener directly. hasStatusItem is read only while a grid is built, so it must be
 * set before getView builds tab 2 or 3.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;
import app.dao.generator.reader.ui.search.dropdown.filter.GroupItem;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.CommonUtil;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.view.search.betterDoubleGrid.BetterDoubleGridView;
import com.ixneren.reader.view.search.doubleGrid.DoubleGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class DropMenuAdapter implements MenuAdapter {

    public final Context mContext;
    public String[] titles;
    public List<CategoryThree> child_node;
    public OnFilterDoneListener onFilterDoneListener;
    /**
     * Defaults to true, so the four-argument constructor shows the status tags; it is only read in
     * createBetterDoubleGrid.
     */
    public  boolean hasStatusItem=true;

    public DropMenuAdapter(Context context, String[] titles, List<CategoryThree> child_node, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.child_node = child_node;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    /**
     * Affects only grids built after the call; views already returned by getView keep their tags.
     */
    public void hasStatusItem(boolean flag){
        this.hasStatusItem=flag;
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
        // The same 140 dp for every tab.
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Begins with the existing child, which getChildAt returns as null when out of range.
        // Positions 2 and 3 each build a separate grid instance from the same data; positions
        // beyond 3 return the existing child.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView();
                break;
            case 1:
                view = createSingleListView2();
                break;
            case 2:
                view = createBetterDoubleGrid();
                break;
            case 3:
                view = createBetterDoubleGrid();
                break;
            default:
                break;
        }
        return view;
    }

    private View createSingleListView2() {

        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .a(new SimpleTextAdapter<String>(null,mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(DropMenuAdapter.this.mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                }).a(currentPosition -> {

                    // The singleton is read once into a local and tagged with tab index 1 before
                    // onFilterDone runs, so the listener sees the updated selection.
                    FilterSelection filterSelection = FilterSelection.getInstance();
                    filterSelection.singleValue = currentPosition;
                    filterSelection.tabIndex = 1;
                    filterSelection.title = currentPosition;

                    onFilterDone(1, currentPosition, currentPosition);

                    // 神策埋点
                    SensorsDataAutoTrackHelper.trackTabHost(currentPosition);
                });

        List<String> strings = new ArrayList<>();

        strings.add("全部");
        strings.add("免费");
        strings.add("精选");
        strings.add("包月");

        singleListView.a(strings, -1);
        return singleListView;
    }


    private View createBetterDoubleGrid() {
        List<String> leftGridItems = new ArrayList<>();
        // Only names are kept, with no ids, unlike the FilterData lists of the sibling adapters.
        // An empty child_node yields an empty first section, while a null one throws when
        // iterated.
        for (CategoryThree categoryThree : this.child_node) {
            leftGridItems.add(categoryThree.name);
        }

        //完本 连载
        List<String> aStatusOptionsA1 = new ArrayList<>();
        // When hasStatusItem is false the second section is still passed, as an empty list.
        if(hasStatusItem){
            aStatusOptionsA1.add("完本");
            aStatusOptionsA1.add("连载");
        }


        List<String> dataUncontainAllB = new ArrayList<>();

        // The same five range labels the sibling adapters use, here as plain strings without
        // codes.
        dataUncontainAllB.add("30万以下");
        dataUncontainAllB.add("30-50万");
        dataUncontainAllB.add("50-100万");
        dataUncontainAllB.add("100-200万");
        dataUncontainAllB.add("200万以上");


        BetterDoubleGridView betterDoubleGridView = new BetterDoubleGridView(mContext);
        // setupGrid is called after the three tag lists and the listener are set, and its result
        // is the view returned.
        View view = betterDoubleGridView
                .setFirstTags(leftGridItems)
                .setSecondTags(aStatusOptionsA1)
                .setExtraTags(dataUncontainAllB)
                .setFilterListener(onFilterDoneListener)
                .setupGrid();
        return view;
    }

    /**
     * Builds a top grid of ten labels "3top0" to "3top9" and a bottom grid of "3bottom0" to
     * "3bottom9". The listener is attached before either grid is filled.
     */
    private View createDoubleGrid() {
        DoubleGridView doubleGridView = new DoubleGridView(mContext);

        doubleGridView.setOnFilterDoneListener(onFilterDoneListener);

        List<String> leftData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            leftData.add("3top" + i);
        }

        doubleGridView.setTopGridData(leftData);

        List<String> rightData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            rightData.add("3bottom" + i);
        }

        doubleGridView.setBottomGridList(rightData);
        return doubleGridView;
    }

    private View createDoubleListView() {

        // The left adapter labels each GroupItem by name with a 44 dp left indent. The right
        // adapter shows plain strings with a 30 dp indent and a white background.
        DoubleListView<GroupItem, String> doubleListView = new DoubleListView<GroupItem, String>(mContext)
                .a(new SimpleTextAdapter<GroupItem>(null,mContext) {
                    @Override
                    public String provideText(GroupItem groupItem) {
                        return groupItem.name;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int i = UIUtil.dp(DropMenuAdapter.this.mContext, 44);
                        checkedTextView.setPadding(i, UIUtil.dp(DropMenuAdapter.this.mContext, 15), 0, UIUtil.dp(DropMenuAdapter.this.mContext, 15));
                    }
                })
                .b(new SimpleTextAdapter<String>(null,mContext) {
                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int i = UIUtil.dp(DropMenuAdapter.this.mContext, 30);
                        checkedTextView.setPadding(i, UIUtil.dp(DropMenuAdapter.this.mContext, 15), 0, UIUtil.dp(DropMenuAdapter.this.mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                }).a((leftItem, selectedLeftPosition) -> {
                    // A group whose children are empty by CommonUtil.isEmpty counts as a final
                    // choice. It records firstGroup, clears secondGroup, sets tab 1 and notifies
                    // with the group name. The children list is returned in either case.
                    List<String> children = leftItem.children;
                    if (CommonUtil.isEmpty(children)) {
                        FilterSelection filterSelection = FilterSelection.getInstance();
                        filterSelection.firstGroup = leftItem.name;
                        filterSelection.secondGroup = "";
                        filterSelection.tabIndex = 1;
                        filterSelection.title = leftItem.name;

                        onFilterDone(1, leftItem.name, leftItem.name);

                    }
                    return children;
                }).a((leftItem, currentRightItem) -> {
                    // A right-hand choice records both the group and the item, and uses the item
                    // as title.
                    FilterSelection filterSelection = FilterSelection.getInstance();
                    filterSelection.firstGroup = leftItem.name;
                    filterSelection.secondGroup = currentRightItem;
                    filterSelection.tabIndex = 1;
                    filterSelection.title = currentRightItem;

                    onFilterDone(1, leftItem.name, leftItem.name);

                });



        // Three groups are built: "10" with no children assigned, "11" with 13 children "110" to
        // "1112", and "12" with three children "120" to "122".
        List<GroupItem> groupItems = new ArrayList<>();


        {

            GroupItem groupItem = new GroupItem();
            groupItem.name = "10";
            groupItems.add(groupItem);
        }



        {

            GroupItem groupItem = new GroupItem();
            groupItem.name = "11";

            List<String> strings = new ArrayList<>();
            for (int i = 0; i < 13; i++) {
                strings.add("11" + i);
            }

            groupItem.children = strings;
            groupItems.add(groupItem);
        }

        {

            GroupItem groupItem = new GroupItem();
            groupItem.name = "12";

            List<String> strings = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                strings.add("12" + i);
            }

            groupItem.children = strings;
            groupItems.add(groupItem);
        }

        // Index 1 is passed with the group list, and the children of groupItems.get(1), group
        // "11", are passed with -1, so both calls refer to the same group.
        doubleListView.a(groupItems, 1);
        doubleListView.b(groupItems.get(1).children, -1);
        doubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));

        return doubleListView;

    }

    private View createSingleListView() {

        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .a(new SimpleTextAdapter<String>(null,mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(DropMenuAdapter.this.mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                })
                .a(currentPosition -> {

                    // This list records tab index 0 and stores the text in singleValue;
                    // createSingleListView2 uses tab index 1.
                    FilterSelection.getInstance().singleValue = currentPosition;
                    FilterSelection.getInstance().tabIndex = 0;
                    FilterSelection.getInstance().title = currentPosition;

                    onFilterDone(0, currentPosition, currentPosition);

                    // 神策埋点
                    SensorsDataAutoTrackHelper.trackTabHost(currentPosition);
                });


        List<String> strings = new ArrayList<>();

        // Four sort labels: by monthly clicks, by total clicks, by monthly favourites and most
        // favourites.
        strings.add("按月点击");
        strings.add("按总点击");
        strings.add("按月收藏");
        strings.add("最多收藏");

        singleListView.a(strings, -1);
        return singleListView;
    }


    private View createSingleGridView() {
        SingleGridView<String> singleGridView = new SingleGridView<String>(mContext)
                .a(new SimpleTextAdapter<String>(null,mContext) {
                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // No side padding, 3 dp above and below, with text centred in each cell.
                        checkedTextView.setPadding(0, UIUtil.dp(context, 3), 0, UIUtil.dp(context, 3));
                        checkedTextView.setGravity(Gravity.CENTER);
                    }

                    @Override
                    public String provideText(String string) {
                        return string;
                    }
                }).a(currentPosition -> {

                    // Unlike the lists, this grid stores into gridValue and records tab index 2.
                    FilterSelection.getInstance().gridValue = currentPosition;
                    FilterSelection.getInstance().tabIndex = 2;
                    FilterSelection.getInstance().title = currentPosition;

                    onFilterDone(2, currentPosition, currentPosition);

                    // 神策埋点
                    SensorsDataAutoTrackHelper.trackTabHost(currentPosition);
                });


        List<String> strings = new ArrayList<>();
        // i runs from 20 to 38 inclusive, giving 19 labels, "20" to "38".
        for (int i = 20; i < 39; i++) {
            strings.add(String.valueOf(i));
        }

        singleGridView.a(strings, -1);
        return singleGridView;
    }


    /**
     * Central null guard for the list-based views; the grids call the listener themselves.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }

    /**
     * Same as the four-argument constructor but sets hasStatusItem explicitly. For example,
     * passing false makes tabs 2 and 3 build without status tags.
     */
    public DropMenuAdapter(Context context, String[] titles, List<CategoryThree> child_node, OnFilterDoneListener onFilterDoneListener, boolean hasStatusItem) {
        this.mContext = context;
        this.titles = titles;
        this.child_node = child_node;
        this.onFilterDoneListener = onFilterDoneListener;
        this.hasStatusItem = hasStatusItem;
    }
}
