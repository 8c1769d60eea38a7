/*
 * Lists a book's comments in the refreshable list view provided by BaseRVActivity, with
 * CommentListAdapter rows filled from the injected presenter's replies. initDatas reads the book
 * id, attaches the presenter, sets up the adapter and starts the first refresh. showCommentList
 * appends each batch of results, while complete and showError only stop the refresh indicator. A
 * toolbar comment action opens CommentBookActivity with request code 0xcb, and any return from it
 * triggers another refresh.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import app.util.RequestHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.OnRvItemClickListener;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.ui.adapter.CommentListAdapter;
import com.ixneren.reader.ui.contract.BookCommentAreaContract;
import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;

import javax.inject.Inject;

@Deprecated
public class BookCommentAreaActivity extends BaseRVActivity<CommentAreaData.Comment> implements BookCommentAreaContract.View, OnRvItemClickListener<CommentAreaData.Comment> {

    public static final String INTENT_ID = "bid";

    @Inject
    public BookCommentAreaPresenter mPresenter;
    @Bind(R.id.tv_title)
    public TextView tv_title;

    /**
     * bid comes from the intent, and 0 is used when the extra is absent.
     */
    public long bid,pageId = 1;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("书评区");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comment_area;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        bid = getIntent().getLongExtra(INTENT_ID, 0);
        mPresenter.attachView(this);
        initAdapter(CommentListAdapter.class, true, true);
        onRefresh();
    }

    /**
     * Both overrides only defer to BaseRVActivity's refresh and load-more handling.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showCommentList(CommentAreaData data) {
        // New comments are appended to the adapter's current rows rather than replacing them.
        mAdapter.addAll(data.data);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int viewType, CommentAreaData.Comment data) {

    }

    public static void startActivity(Context context, long bid) {
        context.startActivity(new Intent(context, BookCommentAreaActivity.class).putExtra(INTENT_ID, bid));
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bookcomment, menu);
        MenuItem item = menu.findItem(R.id.action_comment);
        // A menu item with its own action view does not route clicks through the menu. This
        // listener forwards them to onOptionsItemSelected so both paths share one handler.
        item.getActionView().setOnClickListener(view -> onOptionsItemSelected(item));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_comment) {
            // The launch goes through RequestHelper.request with request code 0xcb, the code
            // onActivityResult checks.
            RequestHelper.request(mContext, () -> CommentBookActivity.startActivityForResult(BookCommentAreaActivity.this, 1, bid, 0, 0xcb));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for this request, whatever its resultCode, reloads the list.
        if (requestCode == 0xcb) {
            onRefresh();
        }
    }
}
