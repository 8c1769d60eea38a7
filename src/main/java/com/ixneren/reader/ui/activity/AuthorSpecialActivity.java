/*
 * Lists past featured-author topics in a refreshable list and opens the tapped topic in a web
 * view. initDatas attaches this view to the injected presenter, configViews builds the adapter and
 * starts the first load, and the presenter answers through showTopicList, showError and complete.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AuthorSpecialResult;
import com.ixneren.reader.ui.adapter.AuthorSpecialListAdapter;
import com.ixneren.reader.ui.contract.AuthorSpecialContract;
import com.ixneren.reader.ui.presenter.AuthorSpecialPresenter;

import javax.inject.Inject;

// 往期大神推荐
public class AuthorSpecialActivity extends BaseRVActivity<AuthorSpecialResult.DataBean> implements AuthorSpecialContract.View {

    @Inject
    public AuthorSpecialPresenter mPresenter;

    public final String TAG = AuthorSpecialActivity.class.getSimpleName();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AuthorSpecialActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_book;
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        initAdapter(AuthorSpecialListAdapter.class, true, false);
        // The adapter must exist before this first load, because showTopicList writes into
        // mAdapter.
        onRefresh();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("往期大神推荐");
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int i) {
        AuthorSpecialResult.DataBean bookListsBean = mAdapter.getItem(i);
        // Each item carries the URL of its topic page, which is passed straight to the web view
        // screen.
        WebViewActivity.startActivity(mContext, bookListsBean.topicUrl);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // No paging argument is passed, so loading more sends the same request as a refresh.
        mPresenter.getTopicList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getTopicList();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void showTopicList(AuthorSpecialResult authorSpecialResult) {
        // Data is added only while the adapter is empty; a response that arrives when rows already
        // exist, such as one from load-more, leaves the list unchanged.
        if (mAdapter.getCount() == 0) {
            mAdapter.addAll(authorSpecialResult.data);
        }
    }
}
