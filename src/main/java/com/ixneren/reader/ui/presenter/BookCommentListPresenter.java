/*
 * Lists a user's comments of several kinds and deletes paragraph or chapter comments through
 * BookApi. Each request is registered with addSubscrebe and its outcome is passed to
 * BookCommentListContract.View callbacks. The list kind is chosen by an integer type, and the
 * chapter delete chooses between deleting a post and deleting a reply based on whether params
 * carry a replyId.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookCommentListContract;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class BookCommentListPresenter extends RxPresenter<BookCommentListContract.View> implements BookCommentListContract.Presenter<BookCommentListContract.View> {
    public BookApi bookApi;

    @Inject
    public BookCommentListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getParagraphCommentList(Map<String, String> params, int type) {
        Observable<ParagraphCommentListData> observable = null;
        // Type 1 loads the user's comments, 2 forum comments, 3 paragraph comments and 4 chapter
        // comments. All four share one observer and one view callback.
        switch (type) {
            case 4:
                observable = bookApi.getMineChapterComment(params);
                break;
            case 2:
                observable = bookApi.getForumComment(params);
                break;
            case 1:
                observable = bookApi.getMineComment(params);
                break;
            case 3:
                observable = bookApi.getMineParagraphComment(params);
                break;
        }
        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<ParagraphCommentListData>(mView) {
            @Override
            public void onNext(ParagraphCommentListData result) {
                mView.showParagraphCommentList(result);
            }
        }));
    }

    @Override
    public void delParagraphComment(Map<String, String> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.delParagraphComment(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean s) {
                // The view is told which item went away by the "id" entry in params, so callers
                // must put the comment id there.
                mView.onDelParagraphComment(params.get("id"));
            }
        }));
    }

    @Override
    public void delChapterComment(final String id, Map<String, String> params) {
        // A raw Observable is used because the post and reply endpoints are assigned to the same
        // variable.
        Observable observable;
        if (params.get("replyId") == null) {//没有回复id，所以是删除帖子
            // The id argument is sent only when deleting a post; reply deletion relies on params
            // alone.
            observable = bookApi.deletePost(id,params);
        } else {
            observable = bookApi.deleteReply(params);
        }
        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean s) {
                // The view gets the id argument, not replyId, even when a reply was deleted.
                mView.onDelChapterComment(id);
            }
        }));
    }
}
