/*
 * Shows a single scrolling page of book sections: a banner row, a sale row, up to four price
 * sections and up to four category sections. Page 0 is requested from the presenter on setup and
 * on each refresh. The presenter's answer comes back through showFinishedBooksInfo, which builds a
 * list of lists (one inner list per row) and marks the first book of each row with its view type,
 * title and corner style before handing everything to the adapter. isRefresh stops a second
 * request from starting until complete or showError clears it.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.RandomIndexUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.ui.adapter.FinishedBooksAdapter;
import com.ixneren.reader.ui.contract.FinishedBooksContract;
import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Each adapter item is a whole section (a list of BookInfo), not a single book.
 */
public class FinishedBooksActivity extends BaseRVActivity<List<FinishedBookResult.DataBean.BookInfo>> implements FinishedBooksContract.View {
    public static final String TAG = "FinishedBooksActivity";

    /**
     * These values match the numbers that showFinishedBooksInfo writes into bgType as literals: 0
     * for a middle row, 1 for the first row of a group, 2 for the last row, and 3 when a group has
     * only one row.
     */
    public static final int BG_TYPE_DEFAULT = 0;
    public static final int BG_TYPE_TOP_CORNER = 1;//顶部圆角
    public static final int BG_TYPE_BOTTOM_CORNER = 2;//底部圆角
    public static final int BG_TYPE_CORNER = 3;//全部圆角


    @Inject
    public FinishedBooksPresenter mPresenter;
    /**
     * Set by onRefresh and cleared by complete or showError, so a pull that arrives while a
     * request is still running is ignored.
     */
    public boolean isRefresh = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_finshedbooks;
    }

    @Override
    public void configViews() {
        initAdapter(FinishedBooksAdapter.class, true, false);
        if (mAdapter != null){
            mAdapter.setNoMore(R.layout.common_nomore_view_top_circle);
        }
        // This first load calls the presenter directly and does not set isRefresh, so an early
        // pull-to-refresh is not blocked.
        mPresenter.getFinishedBooksInfo(0);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("单本特卖");
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base teardown, and the adapter's handler is removed
        // afterwards.
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
        if (mAdapter != null)
            ((FinishedBooksAdapter) mAdapter).removeHandler();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (mAdapter == null){
            return;
        }
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        mPresenter.getFinishedBooksInfo(0);

    }

    /**
     * Only the first non-empty list passed to resetItemDataInfo within a group gets showTitle
     * true; after that call it is false until showFinishedBooksInfo sets it back to true for the
     * next group.
     */
    public boolean showTitle_Kb = true;

    /**
     * This changes every book in source, not only the ones returned. Each book gets type and
     * moduleName, gets title only where it was empty, and gets the current showTitle_Kb. Because
     * all books already carry these fields, any four that are picked need no extra copying.
     */
    private List<FinishedBookResult.DataBean.BookInfo> resetItemDataInfo(List<FinishedBookResult.DataBean.BookInfo> source,int itemViewType,String title){
        for (int i = 0; i < source.size(); i++) {
            source.get(i).type = itemViewType;
            if (TextUtils.isEmpty(source.get(i).title))
                source.get(i).title = title;
            source.get(i).showTitle = showTitle_Kb;
            source.get(i).moduleName = title;
        }
        showTitle_Kb = false;
        // A list of up to four books is returned as the same list object; a longer one, for
        // example of 7, becomes a new list of the 4 books at the indexes RandomIndexUtil returns.
        if (source.size() <= 4)
            return source;
        else {
            List<Long> randomList = RandomIndexUtil.getRandomIndexes(4,source.size());
            List<FinishedBookResult.DataBean.BookInfo> handledList = new ArrayList<>();
            for (int m = 0; m < 4; m++) {
                handledList.add(source.get(randomList.get(m).intValue()));
            }
            return handledList;
        }
    }

    @Override
    public void showFinishedBooksInfo(FinishedBookResult result) {
        // The adapter is cleared first, so each response replaces the whole page instead of adding
        // to it.
        mAdapter.clear();
        List<List<FinishedBookResult.DataBean.BookInfo>> mStore = new ArrayList<>();
        List<FinishedBookResult.DataBean.BookInfo> baseList;
        baseList = result.data.banner;
        if (baseList != null && baseList.size() > 0) {
            // Only the first banner book is marked; the whole banner list becomes one row.
            result.data.banner.get(0).type = 0;
            if (result.data.banner.get(0).title == null)
                result.data.banner.get(0).title = "单本特卖轮播图";
            mStore.add(result.data.banner);
        }
        baseList = result.data.sale;
        if (baseList != null && baseList.size() > 0) {
            result.data.sale.get(0).type = 3;
            if (result.data.sale.get(0).title == null)
                result.data.sale.get(0).title = "特惠·限时抢购";
            if (result.data.sale.size() <= 4)
                mStore.add(result.data.sale);
            else {
                List<Long> randomList = RandomIndexUtil.getRandomIndexes(4,result.data.sale.size());
                List<FinishedBookResult.DataBean.BookInfo> handledList = new ArrayList<>();
                for (int j = 0; j < 4; j++) {
                    handledList.add(result.data.sale.get(randomList.get(j).intValue()));
                }
                // The random pick may not include the original first sale book. So its type and
                // title are written into the picked first object itself, because the row is styled
                // from element 0.
                handledList.get(0).type = result.data.sale.get(0).type;
                handledList.get(0).title = result.data.sale.get(0).title;
                mStore.add(handledList);
            }
        }
        showTitle_Kb = true;
        // countStart is the row index where the price group begins, so it stays correct whether
        // the banner and sale rows were added or not.
        int countStart = mStore.size();
        baseList = result.data.kb1000;
        if (baseList != null && baseList.size() > 0) {//type1
            mStore.add(resetItemDataInfo(result.data.kb1000, 1, "1000书币+专区"));
        }
        baseList = result.data.kb500;
        if (baseList != null && baseList.size() > 0) {
            mStore.add(resetItemDataInfo(result.data.kb500, 1, "500~999书币专区"));
        }
        baseList = result.data.kb101;
        if (baseList != null && baseList.size() > 0) {
            mStore.add(resetItemDataInfo(result.data.kb101, 1, "101~499书币专区"));
        }
        baseList = result.data.kb100;
        if (baseList != null && baseList.size() > 0) {
            mStore.add(resetItemDataInfo(result.data.kb100, 1, "100书币专区"));
        }
        // This is the number of price rows actually added, from 0 to 4. For example, with banner
        // and sale present and three price lists non-empty, rows 2, 3 and 4 get bgType 1, 0 and 2.
        // With zero rows, nothing is marked.
        int itemCount_kb = mStore.size() - countStart;
        //最后一个item需要圆角矩形
        if (itemCount_kb == 1) {
            mStore.get(countStart).get(0).bgType = 3;
        } else if (itemCount_kb == 2) {
            mStore.get(countStart).get(0).bgType = 1;
            mStore.get(countStart+1).get(0).bgType = 2;
        } else if (itemCount_kb == 3) {
            mStore.get(countStart).get(0).bgType = 1;
            mStore.get(countStart+1).get(0).bgType = 0;
            mStore.get(countStart+2).get(0).bgType = 2;
        } else if (itemCount_kb == 4) {
            mStore.get(countStart).get(0).bgType = 1;
            mStore.get(countStart+1).get(0).bgType = 0;
            mStore.get(countStart+2).get(0).bgType = 0;
            mStore.get(countStart+3).get(0).bgType = 2;
        }
        showTitle_Kb = true;
        countStart = mStore.size();
        baseList = result.data.film;
        if (baseList != null && baseList.size() > 0) {//type2
            mStore.add(resetItemDataInfo(result.data.film, 2, "影视原著"));
        }
        baseList = result.data.youth;
        if (baseList != null && baseList.size() > 0) {
            mStore.add(resetItemDataInfo(result.data.youth, 2, "热血青春"));
        }
        baseList = result.data.publish;
        if (baseList != null && baseList.size() > 0) {
            mStore.add(resetItemDataInfo(result.data.publish, 2, "出版畅销"));
        }
        baseList = result.data.classical;
        if (baseList != null && baseList.size() > 0) {
            mStore.add(resetItemDataInfo(result.data.classical, 2, "当代经典"));
        }
        // Every row, including banner and sale, gets the page name. This happens before the
        // category corners are set, which does not depend on it.
        for (List<FinishedBookResult.DataBean.BookInfo> v : mStore) {
            if (v!= null && v.size() > 0){
                for (FinishedBookResult.DataBean.BookInfo br: v) {
                    br.pageName = "单本特卖";
                }
            }
        }
        // countStart was reset before the category lists were added, so this counts only category
        // rows.
        itemCount_kb = mStore.size() - countStart;
        //最后一个item需要圆角矩形
        if (itemCount_kb == 1) {
            mStore.get(countStart).get(0).bgType = 3;
        } else if (itemCount_kb == 2) {
            mStore.get(countStart).get(0).bgType = 1;
            mStore.get(countStart+1).get(0).bgType = 2;
        } else if (itemCount_kb == 3) {
            mStore.get(countStart).get(0).bgType = 1;
            mStore.get(countStart+1).get(0).bgType = 0;
            mStore.get(countStart+2).get(0).bgType = 2;
        } else if (itemCount_kb == 4) {
            mStore.get(countStart).get(0).bgType = 1;
            mStore.get(countStart+1).get(0).bgType = 0;
            mStore.get(countStart+2).get(0).bgType = 0;
            mStore.get(countStart+3).get(0).bgType = 2;
        }
        // Each inner list is added as one adapter item.
        addData(mStore);
    }

    @Override
    public void showError(Exception e) {
        isRefresh = false;
        // Both flags are cleared on failure too, otherwise refresh would stay blocked after an
        // error.
        isLoadFinish = true;
        loaddingError();
    }

    @Override
    public void complete() {
        isLoadFinish = true;
        isRefresh = false;
        mRecyclerView.setRefreshing(false);

    }

    /**
     * No extras are passed; everything shown comes from the presenter response.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FinishedBooksActivity.class));
    }
}
