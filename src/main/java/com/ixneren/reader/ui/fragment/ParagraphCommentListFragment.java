package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.util.RxUtils;
import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.support.DelParagraphCommentEvent;
import com.ixneren.reader.support.ParagraphCommentCountChangeEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.ui.adapter.ParagraphCommentListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The comments of one paragraph, shown in ParagraphCommentListDialog: the paragraph text, then
 * the comments in a ParagraphCommentListAdapter, whose rows like, reply to
 * (SendParagraphCommentEvent) and delete (DelParagraphCommentEvent) a comment; a deletion lowers the
 * reader's comment count of the paragraph.
 */
public class ParagraphCommentListFragment extends BaseFragment {

    @Inject
    public BookApi mBookApi;
    public ParagraphCommentListAdapter mAdapter;

    public static ParagraphCommentListFragment newInstance(String bookId, String chapterId, String paragraphId, String paragraphContent, String bookName) {
        ParagraphCommentListFragment fragment = new ParagraphCommentListFragment();
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putString("chapterId", chapterId);
        args.putString("paragraphId", paragraphId);
        args.putString("paragraphContent", paragraphContent);
        args.putString("bookName", bookName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_paragraph_comment_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        Bundle args = getArguments();
        ((TextView) getView().findViewById(R.id.tv_page_info)).setText(args.getString("paragraphContent", ""));
        mAdapter = new ParagraphCommentListAdapter(getContext());
        mAdapter.setBookName(args.getString("bookName"));
        mAdapter.setParagraphContent(args.getString("paragraphContent"));
        RecyclerView list = (RecyclerView) getView().findViewById(R.id.rv_paragraph_comments);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);
        loadComments();
    }

    public void loadComments() {
        Map<String, String> params = paragraphParams();
        params.put("page", "1");
        RxUtils.subscribe(mBookApi.getParagraphCommentList(params), new BaseObserver<ParagraphCommentListData>() {
            @Override
            public void onNext(ParagraphCommentListData data) {
                showComments(data);
            }
        });
    }

    public void showComments(ParagraphCommentListData data) {
        if (getView() == null || mAdapter == null) {
            return;
        }
        mAdapter.clear();
        if (data != null && data.data != null && data.data.lists != null) {
            mAdapter.addAll(data.data.lists);
        }
    }

    private Map<String, String> paragraphParams() {
        Bundle args = getArguments();
        Map<String, String> params = new HashMap<>();
        params.put("bookId", args.getString("bookId"));
        params.put("chapterId", args.getString("chapterId"));
        params.put("paragraphId", args.getString("paragraphId"));
        return params;
    }

    /** A reply typed in a row's reply dialog: sent as a paragraph comment on the one replied to. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendParagraphCommentEvent(SendParagraphCommentEvent event) {
        Map<String, String> params = paragraphParams();
        params.put("addType", "2");
        params.put("parentId", "" + event.comment.id);
        params.put("content", event.text);
        RxUtils.subscribe(mBookApi.sendParagraphComment(params), new BaseObserver<AddCommentResult>() {
            @Override
            public void onNext(AddCommentResult result) {
                SnackbarUtil.showSnackbarOnCurrentActivity("回复成功");
                loadComments();
            }
        });
    }

    /** "Delete" in a comment's action menu; the type is the comment's dtoType id less 2. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelParagraphCommentEvent(DelParagraphCommentEvent event) {
        Comment comment = event.comment;
        if (comment == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + (comment.dtoType == null ? 1 : comment.dtoType.id - 2));
        params.put("id", "" + comment.id);
        params.put("bookId", "" + (comment.bookId > 0 ? comment.bookId : comment.resourceId));
        RxUtils.subscribe(mBookApi.delParagraphComment(params), new BaseObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                SnackbarUtil.showSnackbarOnCurrentActivity("删除成功");
                // the reader's bubble on the paragraph counts one comment less
                EventBus.getDefault().post(new ParagraphCommentCountChangeEvent(Long.parseLong(getArguments().getString("paragraphId")), -1));
                loadComments();
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
