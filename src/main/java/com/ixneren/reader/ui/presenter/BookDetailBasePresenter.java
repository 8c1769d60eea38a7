/*
 * Loads and shows book detail pages and runs the related actions: adding to or removing from the
 * bookshelf, a one-tap single-book purchase, buy status and gift lists. Detail responses are
 * cached per book and page, and the first chapter's text is cleaned before the view sees it.
 * Adding to the bookshelf and buying a book each chain two requests: the first fetches a category
 * or price, the second uses it, and both disposables are registered. The latest detail request is
 * also kept in a field so dispose() can cancel it alone.
 */
package com.ixneren.reader.ui.presenter;

import android.util.ArrayMap;

import common.internal.base.util.CacheHelper;
import app.util.CacheKeyUtil;
import app.util.RxUtils;
import app.util.StringUtils;
import app.report.EventCollector;

import com.app.books.sdk.reader.util.TextWrapper;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.DreamGiftsResult;
import com.ixneren.reader.model.OrderChapterPriceLadderData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PlanningRankData;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.adapter.BookDetailRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookDetailContract;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BookDetailBasePresenter<T extends BookDetailContract.View> extends BookDirectoryPresenter<T> implements BookDetailContract.Presenter<T> {
    /**
     * Holds only the most recent getBookDetail subscription. A new call overwrites it, while every
     * call is still added to the presenter's subscriptions.
     */
    public Disposable subscribe;

    @Inject
    public BookDetailBasePresenter(BookApi bookApi) {
        super(bookApi);
    }

    @Override
    public void getBookDetail(final String bookId, int page) {
        // The key combines bookId and page, e.g. bookId "12" with page 2 gives
        // buildKey("BOOK_DETAIL_RESULT", "12page:2"), so each page is cached separately.
        String cacheKey = CacheKeyUtil.buildKey("BOOK_DETAIL_RESULT", bookId + "page:" + page);
        // map runs before doOnNext and the observer, so both the holder warm-up and showBookDetail
        // see the cleaned chapter text.
        Observable<BookDetailResult> observable = bookApi.getBookDetail2(bookId, page + "").map(new Function<BookDetailResult, BookDetailResult>() {
            @Override
            public BookDetailResult apply(BookDetailResult result) throws Exception {
                preProcessFirstChapterContent(result);
                return result;
            }
        }).doOnNext(new Consumer<BookDetailResult>() {
            @Override
            public void accept(BookDetailResult data) throws Exception {
                // A view holder is created ahead of time for each bean's view type. A failure on
                // one bean is ignored so the rest still get holders.
                if (data.data != null) {
                    for (BookDetailResult.DataBean bean : data.data) {
                        try {
                            mView.createHolderByViewType(BookDetailRecyclerViewAdapter.getViewTypeByBean(bean));
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
        subscribe = RxUtils.subscribe(observable, new SampleProgressObserver<BookDetailResult>(mView) {
            @Override
            public void onNext(@NonNull BookDetailResult bookDetailResult) {
                mView.showBookDetail(bookDetailResult);
            }
        }, cacheKey);
        addSubscrebe(subscribe);
    }

    @Override
    public void addBookshelf(final String bookId, final String tag) {
        // The analytics event is sent before any network call, so it is recorded even if adding to
        // the bookshelf fails.
        traceAddToBookShelf(bookId);

        Observable<BookshelfCategoryData> observable = bookApi.getBookshelfCategory();
        // The first request fetches the user's bookshelf categories; the book is then added to the
        // first category returned.
        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<BookshelfCategoryData>() {
            @Override
            public void onNext(@NonNull BookshelfCategoryData result) {
                Map<String, String> map = new HashMap<>();
                map.put("access_token", "1");
                map.put("bookId", bookId);
                map.put("categoryId", result.data.get(0).categoryId + "");
                map.put("bookAuthorId", tag);
                // The add request starts only after categories arrive, and its disposable is
                // registered on its own so it can be cleared along with the outer one.
                Disposable disposable = RxUtils.subscribe(bookApi.addBookshelf(map), new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(@NonNull BaseBean s) {
                        mView.onFinishAddBookshelf();
                    }
                });
                addSubscrebe(disposable);
            }
        }));
    }

    /**
     * For each firstChapter bean, each non-empty text block is split into paragraphs with
     * TextWrapper. Each paragraph is trimmed, blank ones are dropped, and each kept paragraph ends
     * with "\n". For example, pieces "a", "  " and " b" become "a\nb\n".
     */
    private void preProcessFirstChapterContent(BookDetailResult result) {//预先全局处理内容
        if (result.data != null) {
            for (BookDetailResult.DataBean dataBean : result.data) {
                if ("firstChapter".equals(dataBean.type)) {
                    if (dataBean.firstChapter.content != null) {
                        for (BaseContent baseContent : dataBean.firstChapter.content) {
                            if (!StringUtils.isEmpty(baseContent.text)) {
                                List<String> list = TextWrapper.splitParagraphs(baseContent.text.trim());
                                StringBuilder stringBuilder = new StringBuilder();
                                for (String content : list) {
                                    if (!StringUtils.isBlank(content.trim())) {
                                        stringBuilder.append(content.trim());
                                        stringBuilder.append("\n");
                                    }
                                }
                                baseContent.text = stringBuilder.toString();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void changeCacheForAll(long bookId) {
        // Delegates to CacheHelper for the given book; subscribeForSingleBook calls it after a
        // purchase.
        CacheHelper.changeCacheForAll(bookId);
    }

    @Override
    public void deleteBookshelf(final String bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.deleteBookshelf(bookId), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(@NonNull BaseBean s) {
                mView.onFinishdeleteBookshelf();
            }
        }));
    }

    /**
     * Cancels only the latest detail request; the other requests stay in the presenter's
     * subscriptions.
     */
    public void dispose() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    /**
     * Loads the planning rank for a book and passes it to showPlanningRank.
     */
    private void getPlanningRank(String bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getPlanningRank(bookId), new SampleProgressObserver<PlanningRankData>(mView) {
            @Override
            public void onNext(@NonNull PlanningRankData result) {
                mView.showPlanningRank(result);
            }
        }));
    }

    @Override
    public void getDreamGifts(String bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getDreamGifts(bookId), new SampleProgressObserver<DreamGiftsResult>(mView) {
            @Override
            public void onNext(@NonNull DreamGiftsResult dreamGiftsResult) {
                // The view receives only the data part of the response.
                mView.showDreamGifts(dreamGiftsResult.data);
            }
        }));
    }

    @Override
    public void subscribeForSingleBook(final long bookid) {
        // The price ladder is fetched for this book and its singleBookPrice supplies productTypeId
        // and productId for the consumeByKB purchase. Neither observer is given the view.
        addSubscrebe(RxUtils.subscribe(bookApi.getOrderChapterPriceLadder(bookid + ""), new SampleProgressObserver<OrderChapterPriceLadderData>() {
            @Override
            public void onNext(@NonNull OrderChapterPriceLadderData data) {
                PriceLadder priceLadder = data.data.singleBookPrice;
                Map<String, String> map = new HashMap<>();
                map.put("productTypeId", priceLadder.productTypeId + "");
                map.put("access_token", "1");
                map.put("productId", priceLadder.productId + "");
                map.put("bookId", bookid + "");
                map.put("access_token", "1");
                Disposable disposable = RxUtils.subscribe(bookApi.consumeByKB(map), new SampleProgressObserver<OrderInfoResult>() {
                    @Override
                    public void onNext(@NonNull OrderInfoResult data) {
                        // On success a statistics event and a user-info refresh event are posted,
                        // the book's cache is changed, and then the view gets the order result.
                        EventBus.getDefault().post(new OCPAStatisticsEvent(3));
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        changeCacheForAll(bookid);
                        mView.subscribeForSingleBookData(data);
                    }
                });
                addSubscrebe(disposable);
            }
        }));
    }

    @Override
    public void getBookIsBuy(String bookId) {
        // The first argument is the fixed string "1"; only bookId varies.
        addSubscrebe(RxUtils.subscribe(bookApi.getBookStatus("1",bookId), new SampleProgressObserver<BookBuyStatusData>(mView) {
            @Override
            public void onNext(@NonNull BookBuyStatusData s) {
                mView.showBookBuyStatus(s);
            }
        }));
    }

    /**
     * Sends a "favorite" event with the current time in epoch milliseconds and the book id.
     */
    public void traceAddToBookShelf(String bookId) {
        long time = System.currentTimeMillis();
        Map<String, String> traceTrace = new ArrayMap<>();
        traceTrace.put("favorite_time", "" + time);
        traceTrace.put("book_id", bookId);
        EventCollector.trackEvent("favorite", traceTrace);
    }
}
