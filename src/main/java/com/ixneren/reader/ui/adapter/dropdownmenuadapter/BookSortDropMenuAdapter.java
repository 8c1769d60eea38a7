/*
 * Supplies a two-tab drop-down filter menu for a book listing. Tab 0 is a single-choice sort list
 * filled from Constant.sSortOptionsC. Tab 1 is a FilterFourItemGridView with four sections:
 * category, payment, completion status and five range brackets. A sort choice is written into the
 * shared FilterSelection singleton first, then forwarded to the OnFilterDoneListener given to the
 * constructor, so a listener reading the singleton sees the new value. The grid receives the same
 * listener and reports its own choices. Every getView call builds a new view rather than reusing
 * one.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.search.betterDoubleGrid.FilterFourItemGridView;
import com.ixneren.reader.view.search.entity.FilterData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class BookSortDropMenuAdapter implements MenuAdapter {

    public final Context mContext;
    public String[] titles;
    public String mBookState;
    public List<CategoryThree> mChildNode;
    public OnFilterDoneListener onFilterDoneListener;
    public DropDownMenu dropDownMenu;


    /**
     * Only stores references; child_node is iterated each time tab 1 is built, so it must be
     * non-null by then.
     */
    public BookSortDropMenuAdapter(Context context, String[] titles, List<CategoryThree> child_node, OnFilterDoneListener onFilterDoneListener, DropDownMenu dropDownMenu) {
        this.mContext = context;
        this.titles = titles;
        this.mChildNode = child_node;
        this.dropDownMenu = dropDownMenu;
        this.onFilterDoneListener = onFilterDoneListener;
    }


    @Override
    public int getMenuCount() {
        // The tab count is taken from the titles array, so titles must be non-null and indexes
        // passed to getMenuTitle must stay below its length.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The same 100 dp is returned for every tab; position is not consulted.
        return UIUtil.dp(mContext, 100);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Starts from the existing child at this index, which Android's getChildAt returns as null
        // when out of range. Only positions 0 and 1 replace it with a freshly built view; any
        // other position returns that child unchanged.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView();
                break;

            case 1:
                view = createBetterDoubleGrid();
                break;
            default:
                break;
        }
        return view;
    }


    private View createBetterDoubleGrid() {
        List<FilterData> leftGridItems = new ArrayList<>();
        // Each CategoryThree becomes a FilterData with its name as label and its id turned into a
        // String by concatenation, e.g. id 12 gives "12". An empty child list gives an empty first
        // section.
        for (CategoryThree categoryThree : this.mChildNode) {
            leftGridItems.add(new FilterData(categoryThree.name, "" + categoryThree.id));
        }

        List<FilterData> aStatusOptionsA = new ArrayList<>();
        // The labels come from entries 1 and 2 of Constant.sPaymentOptions but carry codes "1" and
        // "3", so the second entry's list index and its code differ.
        aStatusOptionsA.add(new FilterData(Constant.sPaymentOptions.get(1), "1"));
        aStatusOptionsA.add(new FilterData(Constant.sPaymentOptions.get(2), "3"));

        List<FilterData> aStatusOptionsA1 = new ArrayList<>();
        // Status codes are "3" and "1", the same pairs MemberBookStoreDropMenuAdapter uses, so
        // both menus send matching values.
        aStatusOptionsA1.add(new FilterData("完本", "3"));
        aStatusOptionsA1.add(new FilterData("连载", "1"));

        List<FilterData> givemescore = new ArrayList<>();
        // Five brackets carry codes "1" to "5" in ascending order of range.
        givemescore.add(new FilterData("30万以下", "1"));
        givemescore.add(new FilterData("30-50万", "2"));
        givemescore.add(new FilterData("50-100万", "3"));
        givemescore.add(new FilterData("100-200万", "4"));
        givemescore.add(new FilterData("200万以上", "5"));


        FilterFourItemGridView filterDoubleGridView = new FilterFourItemGridView(mContext);
        // setupGrid comes after every setter, so it runs with all four lists, the tag set and the
        // listener already in place; its return value is the view shown for tab 1.
        View view = filterDoubleGridView.setTags(Constant.sClassifyStatusOptions)
                .setFirstItems(leftGridItems)
                .setSecondItems(aStatusOptionsA)
                .setThirdItems(aStatusOptionsA1)
                .setFourthItems(givemescore)
                .setFilterListener(onFilterDoneListener)
                .setupGrid();
        return view;
    }

    private View createSingleListView() {

        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .a(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // 15 dp on left, top and bottom with no right padding.
                        int padding = UIUtil.dp(BookSortDropMenuAdapter.this.mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                })
                .a(currentPosition -> {

                    // currentPosition is a String here; it is stored as both singleValue and
                    // title, tab index 0 is recorded, and only then is the listener told, with the
                    // same text as title and value.
                    FilterSelection.getInstance().singleValue = currentPosition;
                    FilterSelection.getInstance().tabIndex = 0;
                    FilterSelection.getInstance().title = currentPosition;

                    onFilterDone(0, currentPosition, currentPosition);

                    // 神策埋点
                    SensorsDataAutoTrackHelper.trackTabHost(currentPosition);
                });


        singleListView.a(Constant.sSortOptionsC, 0);
        return singleListView;
    }

    /**
     * The null check lets the adapter run without a listener; a choice then still updates
     * FilterSelection and analytics.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }
}
