/*
 * Shows a paged book list filtered either by price band or by category, and sorted by total or
 * weekly clicks. The intent extra "type" (1 for price, 2 for category) picks which radio group is
 * visible and which title is shown. "sortName" picks the button checked at start. Every selection
 * change, from a radio group or from the sort chooser, stores its value in a field, resets start
 * to 1, and calls getBookListInfo. That method copies all filter fields and the page into the
 * shared body and asks the presenter. Refresh and load-more reuse the same body, so the current
 * filters carry over.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.report.BookClickTracer;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.request.FinishedBookListBody;
import com.ixneren.reader.ui.adapter.FinishedBooksMoreAdapter;
import com.ixneren.reader.ui.contract.FinishedBooksMoreContract;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter;
import com.ixneren.reader.view.ChildView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FinishedBooksMoreActivity extends BaseRVActivity<FinishedBookResult.DataBean.BookInfo> implements FinishedBooksMoreContract.View {
    /**
     * Toolbar titles for type 1 and type 2 respectively.
     */
    public static final String BOOK_SORT_PRICE = "特价尝鲜";
    public static final String BOOK_SORT_SALE = "单本畅销";

    /**
     * Sent as sort_type: option 0 of the chooser ("by total clicks") maps to "1", and option 1
     * ("by weekly clicks") maps to "0".
     */
    public static final String SORT_TYPE_ALL = "1";
    public static final String SORT_TYPE_WEEK = "0";

    /**
     * Category 1 to 4 follows the film, youth, publish and classical buttons; it stays 0 until one
     * of them is checked. Both mCategory and mPriceCount are always sent, whichever mode is shown.
     */
    public int mCategory;
    /**
     * Price band: 0 for up to 100, 1 for 101–499, 2 for 500–999, 3 for 1000 and up.
     */
    public int mPriceCount;
    public String mSortType = SORT_TYPE_ALL;

    @Bind(R.id.rg_finished_books_price)
    public RadioGroup mRgFinishedBooksPrice;
    @Bind(R.id.rg_finished_books_sorts)
    public RadioGroup mRgFinishedBooksSorts;
    @Bind(R.id.tv_price_kb100)
    public RadioButton mTvPriceLevel4;//0
    @Bind(R.id.tv_price_kb1000)
    public RadioButton mTvPriceLevel1;//3
    @Bind(R.id.tv_price_kb500)
    public RadioButton mTvPriceLevel2;//2
    @Bind(R.id.tv_price_kb101)
    public RadioButton mTvPriceLevel3;//1
    @Bind(R.id.tv_book_sort_film)
    public RadioButton mTvBookSortFilm;
    @Bind(R.id.tv_book_sort_youth)
    public RadioButton mTvBookSortYouth;
    @Bind(R.id.tv_book_sort_publish)
    public RadioButton mTvBookSortPublish;
    @Bind(R.id.tv_book_sort_classical)
    public RadioButton mTvBookSortClassical;
    @Bind(R.id.cv_chose_types)
    public ChildView mCvChoseTypes;

    public static final String TAG = "FinishedBooksChosenActivity";
    @Inject
    public FinishedBooksMorePresenter mFinishedBooksChosenPresenter;
    public List<String> types = new ArrayList<>();
    /**
     * True for requests that restart the list (filter change or refresh), false for load-more.
     */
    public boolean mDeleteData;
    /**
     * A single request object reused and overwritten by each call to getBookListInfo.
     */
    public final FinishedBookListBody body = new FinishedBookListBody();

    private void getBookListInfo() {
        body.category = mCategory;
        body.priceCount = mPriceCount;
        body.sort_type = mSortType;
        // The page number comes from the base class's start, which the selection listeners reset
        // to 1.
        body.page = start;
        mFinishedBooksChosenPresenter.getBooksList(body);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_finishedbooksmore;
    }

    @Override
    public void configViews() {
        setMoreIsTransparent(true);
        initAdapter(FinishedBooksMoreAdapter.class, true, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initDatas() {
        mFinishedBooksChosenPresenter.attachView(this);
        // A missing "type" defaults to 1 here, so the price group is shown, while initToolBar
        // defaults to -1 and leaves the title unset.
        int index = getIntent().getIntExtra("type", 1);
        if (index == 1) {//价格
            mRgFinishedBooksPrice.setVisibility(View.VISIBLE);
            mRgFinishedBooksSorts.setVisibility(View.GONE);
        } else if (index == 2) {//分类
            mRgFinishedBooksPrice.setVisibility(View.GONE);
            mRgFinishedBooksSorts.setVisibility(View.VISIBLE);
        }
        // These listeners are registered before setSelectedItem, so its setChecked call fires them
        // and sends the first request. If index is neither 1 nor 2, nothing is checked and no
        // request is sent from here.
        mRgFinishedBooksPrice.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.tv_price_kb100:// 0-100
                    mPriceCount = 0;
                    break;
                case R.id.tv_price_kb1000:// 大于等于1000
                    mPriceCount = 3;
                    break;
                case R.id.tv_price_kb101: // 101-499
                    mPriceCount = 1;
                    break;
                case R.id.tv_price_kb500:  // 500-999
                    mPriceCount = 2;
                    break;
                default:
                    // Any other id falls back to band 0.
                    mPriceCount = 0;
            }
            mDeleteData = true;
            start = 1;
            getBookListInfo();
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
        });
        mRgFinishedBooksSorts.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.tv_book_sort_film:
                    mCategory = 1;
                    break;
                case R.id.tv_book_sort_youth:
                    mCategory = 2;
                    break;
                case R.id.tv_book_sort_publish:
                    mCategory = 3;
                    break;
                case R.id.tv_book_sort_classical:
                    mCategory = 4;
                    break;
                default:
                    // For an unknown id, mCategory keeps its previous value but the list is still
                    // reloaded.
                    break;
            }
            mDeleteData = true;
            start = 1;
            getBookListInfo();
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
        });
        types.add("按总点击");
        types.add("按周点击");
        mCvChoseTypes.setData(types);
        // An option id other than 0 or 1 leaves mSortType unchanged but still reloads from page 1.
        mCvChoseTypes.setOnSelectListener((type, id, value) -> {
            mDeleteData = true;
            if (id == 0) {
                mSortType = SORT_TYPE_ALL;
            } else if (id == 1) {
                mSortType = SORT_TYPE_WEEK;
            }
            start = 1;
            getBookListInfo();
        });
        setSelectedItem(index, getIntent().getStringExtra("sortName"));
    }

    /**
     * When index is 1 or 2, name must not be null, because switching on a null String throws
     * NullPointerException. The names accepted are the section titles used on the sections page.
     */
    private void setSelectedItem(int index, String name) {
        int i = -1;
        if (index == 1) {//书籍价格都各区档次
            switch (name) {
                case "1000书币+专区":
                    i = 0;
                    break;
                case "500~999书币专区":
                    i = 1;
                    break;
                case "101~499书币专区":
                    i = 2;
                    break;
                case "100书币专区":
                    i = 3;
                    break;
                default:
                    i = -1;
                    break;
            }
            // An unknown price name, with i equal to -1, checks the 1000+ button.
            switch (i) {
                case 0:// 大于等于1000
                    mTvPriceLevel1.setChecked(true);
                    break;
                case 2: // 101-499
                    mTvPriceLevel3.setChecked(true);
                    break;
                case 1:  // 500-999
                    mTvPriceLevel2.setChecked(true);
                    break;
                case 3: // 0-100
                    mTvPriceLevel4.setChecked(true);
                    break;
                default:
                    mTvPriceLevel1.setChecked(true);
                    break;
            }
        } else if (index == 2) {//书籍分类
            // "1" sets i to 1, which no case below handles. So it and any unknown name check the
            // film button, the same as "影视原著".
            switch (name) {
                case "1":
                    i = 1;
                    break;
                case "影视原著":
                    i = 0;
                    break;
                case "热血青春":
                    i = 2;
                    break;
                case "出版畅销":
                    i = 3;
                    break;
                case "当代经典":
                    i = 4;
                    break;
                default:
                    i = -1;
                    break;
            }
            switch (i) {
                case 0:
                    mTvBookSortFilm.setChecked(true);
                    break;
                case 2:
                    mTvBookSortYouth.setChecked(true);
                    break;
                case 3:
                    mTvBookSortPublish.setChecked(true);
                    break;
                case 4:
                    mTvBookSortClassical.setChecked(true);
                    break;
                default:
                    mTvBookSortFilm.setChecked(true);
            }
        }
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        int index = getIntent().getIntExtra("type", -1);
        if (index == 1) {
            tv_title.setText(BOOK_SORT_PRICE);
        } else if (index == 2) {
            tv_title.setText(BOOK_SORT_SALE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call fills them from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mFinishedBooksChosenPresenter) {
            mFinishedBooksChosenPresenter.detachView();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Keeps every current filter; only the list is marked to be replaced.
        mDeleteData = true;
        getBookListInfo();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mDeleteData = false;
        getBookListInfo();
    }

    @Override
    public void showBookList(FinishedBookList finishedBookList) {
        // Only the page's data list is added; paging and list replacement are left to the base
        // class.
        addData(finishedBookList.data);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        FinishedBookResult.DataBean.BookInfo book = mAdapter.getItem(position);
        BookClickTracer.trackClick(book);
        // The shared statistics map is cleared first, so it holds only this click's book and
        // source when the detail screen opens.
        StatisticsTracker.USER_CACHE.clear();
        StatisticsTracker.USER_CACHE.put("BookID",book.bookId);
        StatisticsTracker.USER_CACHE.put("BookName", book.bookName);
        StatisticsTracker.USER_CACHE.put("Source","特价尝鲜");
        // The book id is turned into a String by concatenating it with an empty string.
        BookDetailActivity.startActivity(mContext, book.bookId + "",book.bookName,1);
    }

    /**
     * type should be 1 (price) or 2 (category). sortName should match one of the labels in
     * setSelectedItem, or the first button of the group is checked instead.
     */
    public static void startActivity(Context mContext, int type, String sortName) {
        Intent intent = new Intent(mContext, FinishedBooksMoreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("sortName", sortName);
        mContext.startActivity(intent);
    }
}
