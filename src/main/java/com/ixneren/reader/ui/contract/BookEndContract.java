package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.model.BookUpdateNoticeResult;
import java.util.List;

/**
 * Book end page: recommendations, subscribe-to-update, gifts.
 */
public interface BookEndContract {

    interface View extends BaseContract.BaseView {
        void showBookEndData(BookEndPageData data);
        void showChapterContent(String title, String content);
        void addBookShelfSuccess(boolean success, long rawId, long chapterId);
        void onSetSubscribeUpdate(BaseBean baseBean);
        void onGetSubscribeUpdateStatus(BookUpdateNoticeResult result);
        void showDreamGifts(List<BookDetailResult.GiftListsBean> gifts);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookEndData(String bookId);
        void getChapterContent(long bookId, long chapterId);
        void getSubscribeUpdateStatus(String bookId);
        void setSubscribeUpdate(String bookId, int status);
        void getDreamGifts(String bookId);
    }
}
