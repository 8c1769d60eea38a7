/*
 * Lists books for one month-payment category, with a drop-down menu for sort, gender and a
 * combined filter. A MonthPaymentCategoryIdEvent supplies the category key, value and child nodes,
 * and the first such event installs the menu adapter. Later menu choices arrive in onFilterDone
 * and are kept in selectedMap. Each refresh rebuilds the request body from these fields and asks
 * the presenter for page 1, while load-more reuses that body with the next page number.
 */
package com.ixneren.reader.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.baiiu.filter.interfaces.OnFilterDoneListener;
import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.support.MonthPaymentCategoryIdEvent;
import com.ixneren.reader.support.SelectionEvent;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.MonthPaymentDropMenuAdapter;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter;
import com.ixneren.reader.utils.Constant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthPaymentTwoLevelFragment extends BaseRVFragment<MonthPaymentTwoLevelPresenter, Book> implements BookRoomTwoLevelContract.View, OnFilterDoneListener {

    @Bind(R.id.dropDownMenu)
    public DropDownMenu mDropDownMenu;

    public String value;
    /**
     * This is the fallback sort, used while no sort has been chosen in the menu; a SelectionEvent
     * can replace it.
     */
    public String sort = "3";
    public String key = "";
    public int pageId = 1;

    /**
     * Keyed by menu tab: 0 holds a sort label, 1 a gender label, and 2 a comma-joined triple of
     * category, status and word count, with -1 for any unset part.
     */
    public Map<Integer, String> selectedMap = new HashMap<>();

    public Map<String, String> body = new HashMap<>();

    public MonthPaymentTwoLevelFragment() {
        // Required empty public constructor
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookroom_twolevel;
    }

    @Override
    public void configViews() {
        initAdapter(BookRoomTwoLevelListAdapter.class, true, true);
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageId = 1;
        // Clearing first drops the filters of the previous selection; the "site" key is never sent
        // as a parameter.
        body.clear();
        if (!key.equals("site"))
            body.put(key, value);
        body.put("page", "" + pageId);
        String sort = selectedMap.get(0);
        if (sort != null)
            body.put("sort", Constant.sSortCriteriaMap.get(sort));
        else
            body.put("sort", this.sort);
        String gender = selectedMap.get(1);
        if (gender != null && !gender.equals("全部")) {
            body.put("classId", Constant.sGenderCodeMap.get(gender));
        }
        String category = selectedMap.get(2);
        // A value such as "-1,X,-1" adds only bookStatus, mapped from X. A category name is turned
        // into the id of the child node with that name, and no categoryId is sent if no node
        // matches.
        if (category != null) {
            String[] selectedCategory = category.split(",");
            if (!selectedCategory[0].equals("-1")) {
                Iterator<MonthPaymentBookStoreData.ChildNode> iterator = child_node.iterator();
                while(iterator.hasNext()){
                    MonthPaymentBookStoreData.ChildNode node = iterator.next();
                    if (node.name.equals(selectedCategory[0])){
                        body.put("categoryId", node.id+"");
                        break;
                    }
                }
            }
            if (!selectedCategory[1].equals("-1")) {
                body.put("bookStatus", Constant.sCompletionCodeMap.get(selectedCategory[1]));
            }
            if (!selectedCategory[2].equals("-1")) {
                body.put("wordCount", Constant.sWordCountCodeMap.get(selectedCategory[2]));
            }
        }
        mPresenter.getBookList(body);
    }

    @Override
    public void onLoadMore() {
        // Reuses the body built by the last refresh, so the filters stay the same and only the
        // page advances.
        super.onLoadMore();
        pageId++;
        body.put("page", "" + pageId);
        mPresenter.getBookList(body);
    }

    private void getFocus() {
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On back, this calls a() on the menu when its c() returns true and otherwise
                // finishes the activity; either way the key is consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (mDropDownMenu != null && mDropDownMenu.c()) {
                                mDropDownMenu.a();
                            } else {
                                getActivity().finish();
                            }
                            return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the key listener are applied again on each resume, so the root view's back
        // handling is restored.
        getFocus();
    }

    @Override
    public void showBookList(CategoryBookList data) {
        addData(data.data.lists);
    }

    @Override
    public void showError(Exception e) {
        // Undoes the page advance of a failed load-more so the next attempt asks for the same
        // page: a failed page 3 leaves pageId at 2.
        if (pageId > 1) {
            pageId--;
        }
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onFilterDone(int position, String positiveStr, String negativeStr) {
        // Tab 2 keeps its own title, while other tabs get the index and title stored in
        // FilterSelection. After that the selection is saved and the list refreshed.
        if (position != 2) {
            mDropDownMenu.a(FilterSelection.getInstance().tabIndex, FilterSelection.getInstance().title);
        }
        mDropDownMenu.a();
        selectedMap.put(position, positiveStr);
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCategoryList(SelectionEvent data) {
        mRecyclerView.setRefreshing(true);
        // The sort from the event takes effect only while selectedMap holds no entry for tab 0.
        sort = data.sort;
        onRefresh();
    }

    public List<MonthPaymentBookStoreData.ChildNode> child_node;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCategoryId(MonthPaymentCategoryIdEvent data) {
        mRecyclerView.setRefreshing(true);
        key = data.key;
        value = data.value;
        // The menu adapter is built only for the first event. Later events change key and value
        // but keep the first child_node list.
        if (child_node == null) {
            String[] titles = {"按月点击", "全部", "筛选"};
            child_node = data.child_node;
            mDropDownMenu.setMenuAdapter(new MonthPaymentDropMenuAdapter(mContext, titles, data.child_node, this));
        }
        onRefresh();
    }
}
