/*
 * Supplies a two-tab drop-down menu for a member book store. Tab 0 is a single-choice sort list,
 * chosen once in the constructor from bookType. Tab 1 is a FilterDoubleGridView with the
 * second-level categories of one CategoryFirst, completion-status tags and five range tags. List
 * choices go through the FilterSelection singleton and onFilterDone, while the grid gets the
 * listener directly. setBookState and setData change state and then call notifyDatasetChanged.
 * That method casts dropDownMenu.b(1) to FilterDoubleGridView and resets its category and status
 * sections, marking the status that matches mBookState.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.ixneren.reader.model.base.CategoryFirst;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.search.betterDoubleGrid.FilterDoubleGridView;
import com.ixneren.reader.view.search.entity.FilterData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemberBookStoreDropMenuAdapter implements MenuAdapter {

    public final Context mContext;
    public String[] mMenuTabTitle;
    /**
     * Compared against the exact labels "完本" and "连载" during a refresh; any other value, including
     * null, marks neither.
     */
    public String mBookState;
    public CategoryFirst mChildNode;
    public List<String> mSingleListViewData;
    public OnFilterDoneListener onFilterDoneListener;//所有筛选项的监听器，筛选时返回的信息都会通过这个监听器中的方法返回出来
    public DropDownMenu dropDownMenu;


    public MemberBookStoreDropMenuAdapter(Context context, String[] menuTabTitle, CategoryFirst childNode, OnFilterDoneListener onFilterDoneListener, DropDownMenu dropDownMenu, String bookType) {
        this.mContext = context;
        this.mMenuTabTitle = menuTabTitle;
        this.mChildNode = childNode;
        this.dropDownMenu = dropDownMenu;
        this.onFilterDoneListener = onFilterDoneListener;

        // Only exactly "1" selects Constant.sSortOptionsB; null, empty or any other value gives
        // Constant.sSortOptionsA. The choice is fixed for the adapter's lifetime.
        if(!TextUtils.isEmpty(bookType) && bookType.equals("1")){
            mSingleListViewData = Constant.sSortOptionsB;
        }else{
            mSingleListViewData = Constant.sSortOptionsA;
        }

    }


    @Override
    public int getMenuCount() {
        return mMenuTabTitle.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return mMenuTabTitle[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The same 140 dp for every tab.
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Starts from the existing child, or null when out of range. Positions 0 and 1 get new
        // views and any other position returns that child unchanged.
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
        // Requires mChildNode and its child list to be non-null. Each CategorySecond becomes a
        // FilterData labelled by name, with its id concatenated into a String, e.g. 7 gives "7".
        Iterator<CategorySecond> categorySecondIterator = this.mChildNode.child.iterator();
        while (categorySecondIterator.hasNext()){
            CategorySecond categorySecond = categorySecondIterator.next();
            leftGridItems.add(new FilterData(categorySecond.name,""+categorySecond.id));
        }

        //完本 连载
        List<FilterData> aStatusOptionsA1 = new ArrayList<>();
        // Codes "3" and "1" match those notifyDatasetChanged uses, so a refreshed grid keeps the
        // same values.
        aStatusOptionsA1.add(new FilterData("完本","3"));
        aStatusOptionsA1.add(new FilterData("连载","1"));

        List<FilterData> givemescore = new ArrayList<>();
        givemescore.add(new FilterData("30万以下","1"));
        givemescore.add(new FilterData("30-50万","2"));
        givemescore.add(new FilterData("50-100万","3"));
        givemescore.add(new FilterData("100-200万","4"));
        givemescore.add(new FilterData("200万以上","5"));



        FilterDoubleGridView filterDoubleGridView = new FilterDoubleGridView(mContext);
        // Uses the Constant.sClassifyOptions tag set with three sections; setupGrid runs after all
        // sections and the listener are set.
        View view = filterDoubleGridView.setTags(Constant.sClassifyOptions)
                .setFirstItems(leftGridItems)
                .setSecondItems(aStatusOptionsA1)
                .setThirdItems(givemescore)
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
                        int padding = UIUtil.dp(MemberBookStoreDropMenuAdapter.this.mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                })
                .a(currentPosition -> {
                    FilterSelection.getInstance().singleValue = currentPosition;
                    FilterSelection.getInstance().tabIndex = 0;
                    FilterSelection.getInstance().title = currentPosition;

                    onFilterDone(0, currentPosition, currentPosition);

                    // 神策埋点
                    SensorsDataAutoTrackHelper.trackTabHost(currentPosition);
                });
        // Filled from the list chosen in the constructor, with 0 as second argument.
        singleListView.a(mSingleListViewData, 0);
        return singleListView;
    }

    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }

    /**
     * The stored state is read only during a refresh, so calling notifyDatasetChanged immediately
     * is what makes it appear in the grid.
     */
    public void setBookState(String bookState) {
        mBookState = bookState;
        notifyDatasetChanged();
    }

    /**
     * Requires dropDownMenu to be non-null. The cast needs dropDownMenu.b(1) to be a
     * FilterDoubleGridView, the type getView builds for position 1; any other type throws
     * ClassCastException. Only the category and status sections are given new items; the range
     * section is not passed again.
     */
    public void notifyDatasetChanged() {
        //重新刷新适配器
        FilterDoubleGridView filterDoubleGridView = (FilterDoubleGridView) dropDownMenu.b(1);

        // Rebuilt from the current mChildNode, so a category set through setData shows up here.
        List<FilterData> leftGridItems = new ArrayList<>();
        Iterator<CategorySecond> categorySecondIterator = this.mChildNode.child.iterator();
        while (categorySecondIterator.hasNext()){
            CategorySecond categorySecond = categorySecondIterator.next();
            leftGridItems.add(new FilterData(categorySecond.name,""+categorySecond.id));
        }

        //完本 连载
        List<FilterData> aStatusOptionsA = new ArrayList<>();
        // Each tag is checked separately against the single mBookState string, so at most one is
        // marked. For example, "连载" leaves "完本" plain and creates "连载" with true.
        if ("完本".equals(mBookState)) {
            aStatusOptionsA.add(new FilterData("完本","3",true));
        }else {
            aStatusOptionsA.add(new FilterData("完本","3"));
        }
        if ("连载".equals(mBookState)) {
            aStatusOptionsA.add(new FilterData("连载","1",true));
        }else {
            aStatusOptionsA.add(new FilterData("连载","1"));
        }


        // Both lists are replaced before setupGrid runs, so the grid is set up with the new items.
        filterDoubleGridView.withSecondItems(aStatusOptionsA).setFirstItems(leftGridItems).setupGrid();
    }

    /**
     * mBookState is kept, so a selected status stays marked after the category source changes.
     */
    public void setData(CategoryFirst childNode){
        mChildNode = childNode;
        notifyDatasetChanged();
    }
}
