/*
 * Shows a paged, pull-to-refresh list of gifts for one book, which start opens with the book id as
 * an intent extra. initDatas attaches the presenter, requests the first batch and builds a
 * GiftAdapter. The presenter answers through showFreeBooks, complete and showError, and refresh or
 * load-more repeat the request with the base class's start value. As the list scrolls, the toolbar
 * switches between a translucent look that forwards touches and an opaque dark one, judged by the
 * estimated scroll distance.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.OnClick;

import lib.core.common.widget.recycler.adapter.ImageOptions;
import app.util.BookRewardRouter;
import app.util.SnackbarUtil;
import app.util.StatusBarUtil;
import lib.system.ui.SystemBarHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.GiftData;
import com.ixneren.reader.ui.adapter.GiftAdapter;
import com.ixneren.reader.ui.contract.GiftContract;
import com.ixneren.reader.ui.presenter.GiftPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

public class GiftDetailActivity extends  BaseRVActivity<GiftData.Gift> implements GiftContract.View {

    public static final String BOOK_ID = "book_id";
    @Inject
    public GiftPresenter mPresenter;
    /**
     * Static, so every instance reads the id stored by the most recent initDatas. The first
     * request and the adapter use it; the reward button and later pages read this intent's id.
     */
    public static String mBookId;
    public View.OnTouchListener mToolbarOnTouchListener;


    /**
     * Inflating with a root attaches the layout and returns that root, so moreView and noMoreView
     * are the two full-width, content-height FrameLayouts themselves; both share one LayoutParams
     * object.
     */
    private void configLoadMoreView() {
        FrameLayout frameLayout = new FrameLayout(
               mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(layoutParams);

        FrameLayout frameLayout1 = new FrameLayout(
                mContext);
        frameLayout1.setLayoutParams(layoutParams);

        View moreView = LayoutInflater.from(this).inflate(R.layout.common_more_view, frameLayout);
        View noMoreView = LayoutInflater.from(this).inflate(R.layout.common_nomore_view, frameLayout1);
        mAdapter.setNoMore(noMoreView);
        mAdapter.setMore(moreView, this);
    }
    @Override
    public void onItemClick(int position) {

    }

    @OnClick(R.id.btn_reward)
    public void rewardUser() {
        BookRewardRouter.reward(mContext, getIntent().getStringExtra(BOOK_ID));
    }
    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        // While the toolbar is translucent and lies over the list, this hands its touches to the
        // list, so gestures that start on the toolbar still reach the content.
        mToolbarOnTouchListener = (v, event) -> mRecyclerView.dispatchTouchEvent(event);

        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Past the toolbar height the toolbar turns opaque dark gray with a white icon and
                // title and stops forwarding touches; otherwise it reverts. Each scroll event sets
                // all four properties in either branch.
                if (getScollYDistance() > mCommonToolbar.getHeight()) {
                    mCommonToolbar.setBackgroundColor(Color.parseColor("#ff3b3b3b"));
                    mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_white_icon);
                    mCommonToolbar.setOnTouchListener(null);
                    tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    mCommonToolbar.setBackgroundColor(getResources().getColor(R.color.translucent));
                    mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_black_icon);
                    mCommonToolbar.setOnTouchListener(mToolbarOnTouchListener);
                    tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_title));
                }

            }
        });
        configLoadMoreView();

    }

    /**
     * 滑动的距离
     */
    public int getScollYDistance() {
        // Estimates scroll by assuming every earlier item has the first visible one's height:
        // position times height minus its top. Example: position 3, height 200 px, top -50 gives
        // 600 + 50 = 650. Returns 0 when nothing is visible (-1), and needs a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRecyclerView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == -1) {
            return 0;
        }
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    public void initDatas() {
        // The view is attached before the request so callbacks reach this activity; the adapter is
        // created and given mBookId only after the first request is sent.
        mPresenter.attachView(this);
        mBookId = getIntent().getStringExtra(BOOK_ID);
        mPresenter.getGiftsList(mBookId,start);

        initAdapter(GiftAdapter.class, true, false);
        mRecyclerView.showProgress();
        ((GiftAdapter) mAdapter).setBookId(mBookId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_giftdetail;
    }

    @Override
    public void initToolBar() {
        // The toolbar height becomes status bar plus action bar size, with top padding equal to
        // the status bar, so its background runs behind the transparent, layout-fullscreen status
        // bar while its contents sit below. Example: 72 px + 168 px gives 240 px with 72 px
        // padding.
        if (mCommonToolbar != null) {
            int statusBarHeight = SystemBarHelper.getStatusBarHeight(this);
            ViewGroup.MarginLayoutParams toolbarLP = (ViewGroup.MarginLayoutParams) mCommonToolbar.getLayoutParams();
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
            int actionBarHeight = (int) (getResources().getDimension(typedValue.resourceId));
            toolbarLP.height = statusBarHeight + actionBarHeight;
            mCommonToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtil.setLightStatusBar(this, true);

        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_black_icon);
        tv_title.setText("礼物信息");

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item only shows a snackbar with fixed text; it still passes to super, and the
        // tap is reported to analytics after that.
        if(item.getItemId()==R.id.action_gift_help){
            SnackbarUtil.showSnackbarOnCurrentActivity("404 404 404");
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh and load-more re-read the book id from the intent and send whatever start value
        // the base class holds once super returns.
        mPresenter.getGiftsList(getIntent().getStringExtra(BOOK_ID),start);
    }

    @Override
    public void onLoadMore(){
        super.onLoadMore();
        mPresenter.getGiftsList(getIntent().getStringExtra(BOOK_ID),start);
    }
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void showError(Exception ex) {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();

    }

    /**
     * Puts bookId under BOOK_ID, which initDatas, refresh, load-more and the reward button read
     * back.
     */
    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        context.startActivity(intent);
    }

    @Override
    public void showFreeBooks(GiftData gifts) {
        // When start is 1 and fewer than five gifts arrive, the footer's container is set to a
        // fixed 1080 pixels tall before the items are added; other responses leave the footer
        // alone.
        if(start==1&&gifts.data.size()<5){
            View container = ((ImageOptions) mAdapter.getEventDelegate()).getFooter().getView().findViewById(R.id.container);
            android.view.ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height=1080;
            container.setLayoutParams(layoutParams);

        }
        addData(gifts.data);
    }
}
