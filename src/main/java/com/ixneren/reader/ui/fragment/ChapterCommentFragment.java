/*
 * Shows a paged list of one book's chapter comments and lets rows be deleted. getInstance packs
 * the type, resource id and book id into arguments that initDatas reads back. Refresh and
 * load-more both ask the presenter for the page at the base class's start value. The presenter
 * answers through showChapterCommentList, showError, complete and showDeleteResult. A deletion
 * request arrives as a DeletePostEvent over EventBus.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import app.util.RequestHelper;
import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DeletePostEvent;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.adapter.ChapterCommentAdapter;
import com.ixneren.reader.ui.contract.ChapterCommentFragmentContract;
import com.ixneren.reader.ui.presenter.ChapterCommentFragmentPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 章节评论
 */
public class ChapterCommentFragment extends BaseRVFragment<ChapterCommentFragmentPresenter, Comment> implements ChapterCommentFragmentContract.View {

    public static final String TYPE_ID = "type_id";
    public static final String RESOURCE_ID = "resource_id";
    public static final String GROUP_ID = "group_id";


    public int mTypeId;
    public String mResourceId;
    public long mBookId;

    public boolean mIsRefresh = true;

    @Inject
    public ChapterCommentFragmentPresenter mPresenter;

    /**
     * The book id is stored under the GROUP_ID key; requests use mTypeId and mBookId.
     */
    public static ChapterCommentFragment getInstance(int type_id, String resource_id, long book_id) {
        ChapterCommentFragment commentFragment = new ChapterCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ID, type_id);
        bundle.putString(RESOURCE_ID, resource_id);
        bundle.putLong(GROUP_ID, book_id);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        initAdapter(ChapterCommentAdapter.class, true, true);
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        mTypeId = getArguments().getInt(TYPE_ID);
        mResourceId = getArguments().getString(RESOURCE_ID);
        mBookId = getArguments().getLong(GROUP_ID);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mIsRefresh = true;
        // Refresh goes through RequestHelper, while load-more calls the presenter directly; in
        // both cases the book id is sent as a string.
        RequestHelper.request(mContext, () -> mPresenter.getChapterCommentList(mTypeId, "" + mBookId, start));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDelete(final DeletePostEvent event) {
        // Sends the row's id and groupId with type 2 to the presenter, then removes the row
        // locally without waiting for the result. event.position must index the adapter's real
        // data.
        showDialog();
        mPresenter.deleteComment(mAdapter.getRealAllData().get(event.position).id,
                mAdapter.getRealAllData().get(event.position).groupId, 2);
        mAdapter.getRealAllData().remove(event.position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that the fragment unregisters only when the registration from initDatas is
        // still in place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mPresenter.detachView();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mIsRefresh = false;
        mPresenter.getChapterCommentList(mTypeId, "" + mBookId, start);
    }

    @Override
    public void onItemClick(int position) {
        // Opens the reader for this book at the comment's childResourceId.
        ReaderMainActivity.startActivity(mContext, mBookId, mAdapter.getItem(position).childResourceId, 0);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads only the first time the fragment becomes visible with an empty list; later visits
        // keep the loaded rows.
        if (isVisible && mAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
        dismissDialog();
    }


    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
        dismissDialog();
    }

    @Override
    public void showChapterCommentList(ChapterCommentData chapterCommentData) {
        addData(chapterCommentData.data);
    }

    @Override
    public void showDeleteResult(BaseBean bean) {
        SnackbarUtil.showSnackbarOnCurrentActivity("删除成功");
        // When the last row has been deleted, the list is reloaded.
        if (mAdapter.getCount() == 0) {
            this.onRefresh();
        }
    }
}
