package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.model.BookUpdateNoticeResult;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.DreamGiftsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookEndContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Book end page.
 */
public class BookEndPresenter extends RxPresenter<BookEndContract.View> implements BookEndContract.Presenter<BookEndContract.View> {

    public BookApi bookApi;

    @Inject
    public BookEndPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookEndData(String bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getBookEndStatus(bookId, new HashMap<String, String>()), new SampleProgressObserver<BookEndPageData>(mView) {
            @Override
            public void onNext(BookEndPageData data) {
                mView.showBookEndData(data);
            }
        }));
    }

    @Override
    public void getChapterContent(long bookId, long chapterId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getChapterInfo(bookId, chapterId, new HashMap<String, String>()), new SampleProgressObserver<ChapterInfo>(mView) {
            @Override
            public void onNext(ChapterInfo data) {
                mView.showChapterContent(data.getTitle(), data.getContent());
            }
        }));
    }

    @Override
    public void getSubscribeUpdateStatus(String bookId) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        addSubscrebe(RxUtils.subscribe(bookApi.getSubscribeUpdateStatus(params), new SampleProgressObserver<BookUpdateNoticeResult>(mView) {
            @Override
            public void onNext(BookUpdateNoticeResult data) {
                mView.onGetSubscribeUpdateStatus(data);
            }
        }));
    }

    @Override
    public void setSubscribeUpdate(String bookId, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("status", String.valueOf(status));
        addSubscrebe(RxUtils.subscribe(bookApi.postSubscribeUpdate(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.onSetSubscribeUpdate(data);
            }
        }));
    }

    @Override
    public void getDreamGifts(String bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getDreamGifts(bookId), new SampleProgressObserver<DreamGiftsResult>(mView) {
            @Override
            public void onNext(DreamGiftsResult data) {
                mView.showDreamGifts(data.data);
            }
        }));
    }
}
