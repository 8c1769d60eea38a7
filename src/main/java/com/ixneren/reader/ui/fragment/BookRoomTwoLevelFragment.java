/*
 * Lists the books of a second-level category, narrowed by a three-tab drop-down filter. The
 * category, site and sub-categories arrive through GetCategoryIdEvent and a default sort through
 * SelectionEvent. Both are delivered on the main thread while the fragment is registered, from
 * initDatas until onDestroyView. Filter picks are stored per tab in selectedMap, and onRefresh
 * turns the category, sort and those picks into the request map for the presenter; onLoadMore
 * reuses that map with only the page changed.
 */
package com.ixneren.reader.ui.fragment;

import butterknife.Bind;

import com.baiiu.filter.interfaces.OnFilterDoneListener;
import app.dao.generator.reader.ui.search.dropdown.filter.FilterSelection;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.support.GetCategoryIdEvent;
import com.ixneren.reader.support.SelectionEvent;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.DropMenuAdapter;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.ixneren.reader.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二级分类列表页
 */
public class BookRoomTwoLevelFragment extends BaseRVFragment<BookRoomTwoLevelPresenter, Book>
        implements BookRoomTwoLevelContract.View, OnFilterDoneListener {
    @Bind(R.id.dropDownMenu)
    public DropDownMenu mDropDownMenu;
    /**
     * The site value for which bookStatus is forced to "3" and the menu adapter's last argument is
     * false.
     */
    public final int publishSite = 1;
    public Map<String, String> body = new HashMap<>();
    /**
     * Sort value sent while tab 0 has no selection; SelectionEvent replaces it.
     */
    public String sort = "4";
    public String categoryId = "";
    public int site;
    //子分类
    public List<CategoryThree> child_node;
    /**
     * Keyed by tab index: 0 holds the sort title, 1 the charge-status title, and 2 a
     * comma-separated triple of sub-category name, book status and word count, where "-1" means
     * not filtered.
     */
    public Map<Integer, String> selectedMap = new HashMap<>();

    /**
     * 完成
     */
    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        initAdapter(BookRoomTwoLevelListAdapter.class, true, true);
    }


    /**
     * Replaces the default sort and reloads with the spinner showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCategoryList(SelectionEvent event) {
        mRecyclerView.setRefreshing(true);
        sort = event.sort;
        onRefresh();
    }

    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {

        // For tabs other than 2, the menu is given the tab index and title held by
        // FilterSelection; after that the pick is stored and the list reloads.
        if (position != 2) {
            mDropDownMenu.a(FilterSelection.getInstance().tabIndex, FilterSelection.getInstance().title);
        }
        mDropDownMenu.a();
        selectedMap.put(position, positionTitle);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        //给定页码
        body.put("page", "" + start);
        mPresenter.getBookList(body);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The map is rebuilt from scratch so that a tab reset to "全部" or "-1" drops its earlier
        // key.
        body.clear();
        body.put("channelId", categoryId);
        body.put("page", "" + start);

        //currentSort 排序
        //status 完结
        //category 二级分类
        String currentSort = selectedMap.get(0);
        // A sort title picked in tab 0 is translated through SORT_MAP; without a pick the raw sort
        // value is sent.
        if (currentSort != null) {
            body.put("sort", Constant.SORT_MAP.get(currentSort));
        } else {
            body.put("sort", sort);
        }

        //付费，免费
        String currentStatus = selectedMap.get(1);
        if (currentStatus != null) {
            // "全部" means no charge filter, so the key is left out.
            if (!currentStatus.equals("全部")) {
                body.put("chargeStatus", Constant.CHARGE_STATUS_MAP.get(currentStatus));
            }
        }

        //子分类
        String categoryPair = selectedMap.get(2);
        if (categoryPair != null) {
            // Example: "X,-1,-1" filters only by the sub-category named X, while "-1,A,B" sends
            // bookStatus and wordCount mapped from A and B but no categoryId.
            String[] arr = categoryPair.split(",");

            //不是全部
            if (!arr[0].equals("-1")) {
                CategoryThree category0 = null;
                // Matches the picked name against the sub-categories copied from the first
                // GetCategoryIdEvent; the first equal name wins.
                for (CategoryThree item : child_node) {
                    if (item.name.equals(arr[0])) {
                        category0 = item;
                        break;
                    }
                }

                //未匹配到子分类时不上传
                if (category0 != null) {
                    body.put("categoryId", "" + category0.id);
                }
            }

            //书籍状态
            if (!arr[1].equals("-1")) {
                body.put("bookStatus", Constant.BOOK_STATUS_MAP.get(arr[1]));
            }
            //字数
            if (!arr[2].equals("-1")) {
                body.put("wordCount", Constant.WORD_COUNT_MAP.get(arr[2]));
            }
        }
        // On the publish site bookStatus is set to "3", overriding any status from the filter.
        if (site == publishSite) {
            body.put("bookStatus", "3");
        }

        mPresenter.getBookList(body);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCategoryId(GetCategoryIdEvent event) {
        mRecyclerView.setRefreshing(true);
        categoryId = event.key;

        // Only the first event builds the sub-category list and the menu adapter; later events
        // change the category and site but keep the existing menu.
        site = event.site;
        //首次收到时初始化筛选菜单
        if (child_node == null) {
            String[] titleArr = {"按总点击", "全部", "筛选"};
            child_node = new ArrayList<>();
            if (event.child_node != null) {
                child_node.addAll(event.child_node);
            }
            // The last argument is true for every site except publishSite.
            mDropDownMenu.setMenuAdapter(new DropMenuAdapter(mContext, titleArr, child_node, this, event.site != publishSite));
        }
        onRefresh();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * 显示表
     *
     * @param bookList 书籍名单
     */
    @Override
    public void showBookList(CategoryBookList bookList) {
        // Passes the page's books to the base class's addData.
        addData(bookList.data.lists);
    }

    @Override
    public void showError(Exception e) {
        // Errors are handed to the base class's loaddingError.
        loaddingError();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookroom_twolevel;
    }

    /**
     * 点击 Item
     *
     * @param position 位置
     */
    @Override
    public void onItemClick(int position) {
    }
}
