/*
 * Pages through comments from the presenter and deletes comments in response to EventBus events.
 * The adapter and empty view depend on the host activity. initDatas registers on the bus and
 * builds the request body from the "params" argument plus "num". onRefresh and onLoadMore set
 * "page" and request that page for mType, and the results return through showParagraphCommentList,
 * complete and showError. Delete events turn a Comment into request parameters for the presenter,
 * and the success callbacks remove the matching row by id. The bus registration made in initDatas
 * is released in onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.util.SnackbarUtil;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DelChapterCommentEvent;
import com.ixneren.reader.support.DelParagraphCommentEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.adapter.BookCommentListForForumAdapter;
import com.ixneren.reader.ui.adapter.BookCommentListForMineAdapter;
import com.ixneren.reader.ui.contract.BookCommentListContract;
import com.ixneren.reader.ui.dialog.ParagraphCommentListDialog;
import com.ixneren.reader.ui.presenter.BookCommentListPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Package com.ixneren.reader.ui.fragment
 */

public class BookCommentListFragment extends BaseRVFragment<BookCommentListPresenter, Comment>
        implements BookCommentListContract.View {

    /**
     * Shared by every list request; the "num" and "page" keys are overwritten in place, while the
     * keys passed in the arguments are kept.
     */
    public Map<String, String> body = new HashMap<>();
    /**
     * List type passed on each presenter request.
     */
    public int mType;

    private void hideParentDialog() {
        // Only dismisses the parent when this fragment sits inside a ParagraphCommentListDialog.
        Fragment fragment = getParentFragment();
        if (null != fragment && fragment instanceof ParagraphCommentListDialog) {
            ((ParagraphCommentListDialog) fragment).dismiss();
        }
    }

    public static BookCommentListFragment newInstance(HashMap<String, String> params, int type) {
        BookCommentListFragment fg = new BookCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putInt("type", type);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book_comment_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void configViews() {
        // Any host other than BookDirectoryActivity or ForumActivity gets the "mine" adapter, with
        // its last flag set to true; both of those two hosts get the forum adapter.
        if ((!(mContext instanceof BookDirectoryActivity)) && (!(mContext instanceof ForumActivity))) {
            initAdapter(BookCommentListForMineAdapter.class, true, true, true);
        } else {
            initAdapter(BookCommentListForForumAdapter.class, true, true, false);
        }
        if (mContext instanceof ForumActivity) {
            // The forum host gets two separately inflated copies of the same "no information"
            // view: one as the adapter's zero view, one as the list's empty view.
            ViewGroup emptyView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
            TextView emptyText = emptyView.findViewById(R.id.tv_empty_text);
            emptyText.setText("暂无信息");
            this.mAdapter.setZeroView(emptyView);


            ViewGroup emptyView1 = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
            TextView emptyText1 = emptyView1.findViewById(R.id.tv_empty_text);
            emptyText1.setText("暂无信息");
            this.mRecyclerView.setEmptyView(emptyView1);

            // Runs once after the first layout, when the list height is known, and removes itself
            // to avoid running again. Removal uses the API 16 method name where available. The
            // empty view is then sized to the list height minus 350 px, e.g. 1200 becomes 850.
            this.mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= 16) {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int height = mRecyclerView.getHeight();
                    View view = mRecyclerView.getEmptyView();
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = height - (350);
                    view.setLayoutParams(params);
                }
            });
        } else if (mContext instanceof BookDirectoryActivity) {
            ViewGroup emptyView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view, null);
            TextView emptyText1 = emptyView.findViewById(R.id.tv_empty_text);
            TextView emptyText2 = emptyView.findViewById(R.id.tv_icon_top_text);
            emptyText1.setText("呼出阅读菜单，发表章评");
            emptyText2.setText("暂无章评");
            this.mRecyclerView.setEmptyView(emptyView);
        }
        // Loads the first page as soon as the views are set up.
        onRefresh();
    }

    @Override
    public void initDatas() {
        // Must be balanced by the unregister in onDestroyView, or the bus keeps delivering to a
        // destroyed view.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        mType = bundle.getInt("type");
        HashMap<String, String> tmpBody = (HashMap<String, String>) bundle.getSerializable("params");
        if (tmpBody != null && tmpBody instanceof HashMap) {
            body = tmpBody;
        }
        // Page size comes from the inherited limit.
        body.put("num", "" + limit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendParagraphCommentEvent(SendParagraphCommentEvent event) {
    }



    // 评论部分的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelChapterCommentEvent(DelChapterCommentEvent event) {
        // The dialog opens before the null check, which is why the null path hides it again.
        showDialog();
        Map<String, String> params = new HashMap<>();
        Comment comment = event.comment;
        if (comment == null) {
            hideDialog();
            return;
        }
        params.put("groupId", "" + comment.groupId);
        // A comment with dtoType 1 sends only groupId and isDel 2. Any other type sends isDel 1
        // along with replyId set to the comment id and id set to the thread id.
        if (comment.dtoType.id == 1) {
            params.put("isDel", "2");
        } else {
            params.put("isDel", "1");
            params.put("replyId", "" + comment.id);
            params.put("id", "" + comment.threadId);
        }
        mPresenter.delChapterComment("" + comment.id, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelParagraphCommentEvent(DelParagraphCommentEvent event) {
        // Only a resumed instance acts, so other registered comment lists ignore the event; the
        // chapter handler above has no such check.
        if (!this.isResumed()) {
            return;
        }
        showDialog();
        Map<String, String> params = new HashMap<>();
        Comment comment = event.comment;
        if (comment == null) {
            hideDialog();
            return;
        }
        // The type is the dtoType id minus 2, e.g. dtoType 3 sends "1". bookId falls back to
        // resourceId when bookId is 0 or less.
        params.put("type", "" + (comment.dtoType.id - 2));
        params.put("id", "" + comment.id);
        if (comment.bookId > 0) {
            params.put("bookId", "" + comment.bookId);
        } else {
            params.put("bookId", "" + comment.resourceId);
        }
        mPresenter.delParagraphComment(params);
    }

    @Override
    public void onDelParagraphComment(String aid) {
        // The snackbar shows even when aid is null.
        SnackbarUtil.showSnackbarOnCurrentActivity("删除成功");
        if (aid == null) {
            return;
        }
        List<Comment> listData = mAdapter.getRealAllData();
        int dataSize = listData.size();
        // Matches on the id's string form and stops at the first hit; the break matters because
        // the removal shrinks the list while dataSize stays unchanged.
        for (int i = 0; i < dataSize; i++) {
            Comment comment = listData.get(i);
            String mid = "" + comment.id;
            if (aid.equals(mid)) {
                mAdapter.remove(comment);
                break;
            }
        }
    }

    @Override
    public void onDelChapterComment(String aid) {
        // Same removal as for paragraph comments, keyed on the deleted comment's id.
        SnackbarUtil.showSnackbarOnCurrentActivity("删除成功");
        if (aid == null) {
            return;
        }
        List<Comment> listData = mAdapter.getRealAllData();
        int dataSize = listData.size();
        for (int i = 0; i < dataSize; i++) {
            Comment comment = listData.get(i);
            String mid = "" + comment.id;
            if (aid.equals(mid)) {
                mAdapter.remove(comment);
                break;
            }
        }
    }

    @Override
    public void showParagraphCommentList(ParagraphCommentListData data) {
        // A response without data passes null to addData instead of throwing.
        addData(data.data == null ? null : data.data.lists);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Override
    public void complete() {
        // Ends both the delete progress dialog and the pull-to-refresh spinner once a request
        // finishes.
        hideDialog();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // A ForumActivity host skips the base refresh handling.
        if (!(mContext instanceof ForumActivity)) {
            super.onRefresh();
        }
        // start is reset to page 1 unless the event delegate reports STATUS_ERROR, in which case the
        // current start is kept.
        if (mAdapter.getEventDelegate().getStatus() != BaseRecyclerAdapter.STATUS_ERROR) {
            start = 1;
        }
        body.put("page", "" + start);
        mPresenter.getParagraphCommentList(body, mType);
    }

    @Override
    public void onLoadMore() {
        // The page number sent is the start value as left by super.onLoadMore.
        super.onLoadMore();
        body.put("page", "" + start);
        mPresenter.getParagraphCommentList(body, mType);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown so no event reaches a view being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
