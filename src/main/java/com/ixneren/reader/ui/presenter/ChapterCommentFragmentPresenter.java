package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ChapterCommentFragmentContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * A book's chapter comments and deleting one.
 */
public class ChapterCommentFragmentPresenter extends RxPresenter<ChapterCommentFragmentContract.View> implements ChapterCommentFragmentContract.Presenter<ChapterCommentFragmentContract.View> {

    public BookApi bookApi;

    @Inject
    public ChapterCommentFragmentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getChapterCommentList(int typeId, String bookId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(typeId));
        params.put("bookId", bookId);
        params.put("page", String.valueOf(page));
        addSubscrebe(RxUtils.subscribe(bookApi.getChapterCommentList(params), new SampleProgressObserver<ChapterCommentData>(mView) {
            @Override
            public void onNext(ChapterCommentData data) {
                mView.showChapterCommentList(data);
            }
        }));
    }

    @Override
    public void deleteComment(long id, long groupId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(groupId));
        params.put("type", String.valueOf(type));
        addSubscrebe(RxUtils.subscribe(bookApi.deletePost(String.valueOf(id), params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.showDeleteResult(data);
            }
        }));
    }
}
