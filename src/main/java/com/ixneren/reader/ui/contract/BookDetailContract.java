/*
 * Book detail contract built on the directory contract. Its presenter loads details, purchase
 * status and gifts, adds or removes shelf entries and subscribes to a book. The view gets a
 * callback for each of these results, plus planning rank and holder creation.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.PlanningRankData;

import java.util.List;

public interface BookDetailContract {
  interface View extends BookDirectoryContract.View {
    void showBookDetail(BookDetailResult result);

    void showBookBuyStatus(BookBuyStatusData data);

    void showPlanningRank(PlanningRankData data);

    void showDreamGifts(List<BookDetailResult.GiftListsBean> data);

    void onFinishAddBookshelf();

    void onFinishdeleteBookshelf();

    void createHolderByViewType(int viewType);

    void subscribeForSingleBookData(BaseBean baseBean);
  }

  interface Presenter<T> extends BookDirectoryContract.Presenter<T> {
    void getBookDetail(String bookId, int payType);

    void getBookIsBuy(String bookId);

    void getDreamGifts(String bookId);

    void addBookshelf(String bookId, String from);

    void deleteBookshelf(String bookId);

    /**
     * Takes the book id as a long, while the other presenter methods here take it as a String.
     */
    void subscribeForSingleBook(long bookId);
  }
}
