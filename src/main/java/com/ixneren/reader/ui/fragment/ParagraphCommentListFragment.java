package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import app.util.RxUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.BaseObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The comments of one paragraph, shown in ParagraphCommentListDialog: the paragraph text, then one
 * line per comment with its author.
 */
public class ParagraphCommentListFragment extends BaseFragment {

    @Inject
    public BookApi mBookApi;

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
        return R.layout.fragment_plain_page;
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
    }

    @Override
    public void configViews() {
        Bundle args = getArguments();
        Map<String, String> params = new HashMap<>();
        params.put("bookId", args.getString("bookId"));
        params.put("chapterId", args.getString("chapterId"));
        params.put("paragraphId", args.getString("paragraphId"));
        params.put("page", "1");
        showComments(null);
        RxUtils.subscribe(mBookApi.getParagraphCommentList(params), new BaseObserver<ParagraphCommentListData>() {
            @Override
            public void onNext(ParagraphCommentListData data) {
                showComments(data);
            }
        });
    }

    public void showComments(ParagraphCommentListData data) {
        if (getView() == null) {
            return;
        }
        StringBuilder text = new StringBuilder(getArguments().getString("paragraphContent", ""));
        if (data != null && data.data != null && data.data.lists != null) {
            for (Comment comment : data.data.lists) {
                text.append('\n').append(comment.userInfo == null ? "" : comment.userInfo.nickname)
                        .append(": ").append(comment.summary);
            }
        }
        ((TextView) getView().findViewById(R.id.tv_page_info)).setText(text);
    }
}
