/*
 * Shows the bookshelf's followed-circles tab: a paged list whose first item is the page's follow
 * data, followed by topic items, plus a community button when nothing is followed. The presenter
 * answers onRefresh and onLoadMore through showAttentionList, and ends each request with complete
 * or showError, which together maintain the mLoading and mLoaded flags. Login, post-deletion and
 * refresh events only set mNeedRefresh, and the reload itself happens later in onResume or
 * setUserVisibleHint. Follow requests arrive as AddAttentionEvent, and their results go back out
 * as AddAttentionRefreshEvent.
 */
package com.ixneren.reader.ui.fragment;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util.DensityUtil;
import app.util.ViewClickUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.AddAttentionEvent;
import com.ixneren.reader.support.AddAttentionRefreshEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.PostDeletedEvent;
import com.ixneren.reader.support.RefreshBookShelfAttentionEvent;
import com.ixneren.reader.ui.adapter.BookShelfAttentionAdapter;
import com.ixneren.reader.ui.fragment.module.contract.BookShelfAttentionContract;
import com.ixneren.reader.ui.fragment.module.presenter.BookShelfAttentionPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookShelfAttentionFragment extends BaseRVFragment<BookShelfAttentionPresenter, Comment> implements BookShelfAttentionContract.View {
    @Bind(R.id.bt_to_community)
    public TextView bt_to_community;

    /**
     * Set once a load has completed; until then the tab reloads whenever it becomes visible.
     */
    public boolean mLoaded = false;
    /**
     * Cleared by onRefresh, so each login, deletion or refresh event causes one reload on the next
     * resume or visibility change rather than an immediate one.
     */
    public boolean mNeedRefresh = false;
    /**
     * True between onRefresh and complete or showError; it keeps resume and visibility callbacks
     * from sending a second request while one is pending.
     */
    private boolean mLoading = false;
    public boolean mHasAttentionCircle;//是否有关注的圈子

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent event) {
        mNeedRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attendCircle(AddAttentionEvent event) {
        // Events without a positive circle id are dropped before any dialog is shown or request is
        // sent.
        if(event.id <= 0){
            return;
        }
        // Only the instance whose context posted the event reacts, so other live instances do not
        // send duplicate follow requests; the dialog shown here is dismissed by complete or
        // showError.
        if(event.context == mContext){
            showDialog();
            mPresenter.addAttention("group", event.id, 1, event.position);
        }
    }

    @Override
    public void complete() {
        if (mRecyclerView.isRefreshing()) {
            mRecyclerView.setRefreshing(false);
        }
        // mLoaded is set here rather than in showAttentionList, so a load that fails leaves it
        // false and the next resume retries.
        mLoaded = true;
        mLoading = false;
        dismissDialog();
    }

    @Override
    public void configViews() {
        mRecyclerView.getSwipeToRefresh().setProgressViewEndTarget(false, DensityUtil.dp2px(mContext, 128));
        initAdapter(BookShelfAttentionAdapter.class, true, true, false);
        //去社区按钮点击事件
        ViewClickUtils.setOnClick(bt_to_community, v -> {
            EventBus.getDefault().post(new ChangeTabEvent(3));
        });
        //无关注圈子时的空视图
        TextView tv = (TextView) mRecyclerView.getEmptyView().findViewById(R.id.tv_empty_text);
        ImageView image = (ImageView) mRecyclerView.getEmptyView().findViewById(R.id.iv_empty_icon);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_no_attention);
        image.setImageDrawable(drawable);
        tv.setText("暂时没有关注圈子");
        tv.setTextSize(16);
        tv.setTextColor(getResources().getColor(R.color.rank_other));
        // The cast requires the empty-text view to sit inside a ConstraintLayout, and the params
        // must be set back for the 30dp top margin to apply.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)tv.getLayoutParams();
        lp.topMargin = DensityUtil.dp2px(getApplicationContext(), 30);
        tv.setLayoutParams(lp);
    }

    @Override
    public ArrayMap<String, String> getPageInfo() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("page_id", "93");
        arrayMap.put("page_name", "书架-关注");
        return arrayMap;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf_attention;
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        if(isVisibleToUser){
            tracePageShow();
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // start is advanced before the request, so with start at 1 the next call asks for page 2
        // and showAttentionList takes its append branch.
        start++;
        mPresenter.getAttentionList(start);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDeleted(PostDeletedEvent event) {
        mNeedRefresh = true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mLoading = true;
        mPresenter.getAttentionList(start);
        mNeedRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when visible, not already loading, and either never loaded or flagged
        // stale; setUserVisibleHint applies the same test because a tab can become visible without
        // a resume.
        if (getUserVisibleHint() && !mLoading && (!mLoaded || mNeedRefresh))
            onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshBookShelfAttentionEvent event) {
        mNeedRefresh = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !mLoading && (!mLoaded || mNeedRefresh))
            onRefresh();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void showAddAttentionResult(AddAttentionResult result, int position) {
        EventBus.getDefault().post(new AddAttentionRefreshEvent(position));
    }

    @Override
    public void showAttentionList(BookShelfAttention.DataBean data) {
        // On the first page with follows, mHasAttentionCircle becomes true, the community button
        // is hidden and itemType is 92; with no follows the button shows and itemType is 91.
        if(start == 1){
            List<BookShelfAttention.DataBean.FollowBean> myFollow = data.myFollow;
            mHasAttentionCircle = (myFollow != null && myFollow.size() > 0);
            bt_to_community.setVisibility(mHasAttentionCircle ? View.GONE : View.VISIBLE);
            data.itemType = mHasAttentionCircle ? 92 : 91;
        }
        if (start == 1) {//第一页数据
            // Adapter changes are queued on the list view with post instead of being applied
            // directly; the first page clears the adapter, adds the follow data, then adds topics
            // only if follows exist.
            mRecyclerView.getRecyclerView().post(() -> {
                mAdapter.clear();
                mAdapter.add(data);
                if (mHasAttentionCircle) {
                    if (data.topic != null && data.topic.size() > 0)
                        mAdapter.addAll(data.topic);
                }
            });
        } else {//加载更多数据
            mRecyclerView.getRecyclerView().post(() -> {
                // Later pages reuse the mHasAttentionCircle value set by the first page to decide
                // whether to append topics.
                if (mHasAttentionCircle) {
                    mAdapter.addAll(data.topic);
                } else {
                    mAdapter.addAll(new ArrayList());
                }
            });
        }
    }

    @Override
    public void showError(Exception e) {
        // Unlike complete, this leaves mLoaded unchanged, so a failed first load is retried on the
        // next resume.
        loaddingError();
        mLoading = false;
        dismissDialog();
    }
}
