package com.ixneren.reader.ui.presenter;

import android.support.annotation.NonNull;

import app.client.core.ui.reader.chapter.ChapterPaginator;
import app.core.common.util.UserManager;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookReadContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The reader screen's presenter: the directory (from the API, the cache or a local .txt file),
 * the shelf/bookmark, comments, danmaku, popups and the share QR code.
 */
public class BookReadPresenter extends BookDirectoryPresenter<BookReadContract.View> implements BookReadContract.Presenter<BookReadContract.View> {

    private static final String DIRECTORY_CACHE = "book-toc";

    @Inject
    public BookReadPresenter(BookApi bookApi) {
        super(bookApi);
        // chapters that are neither local nor cached are read from the chapter API
        ChapterPaginator.textSource = chapter -> {
            Map<String, String> map = new HashMap<>();
            if (UserManager.getInstance().isLogin()) {
                map.put("access_token", "1");
            }
            return bookApi.getChapterInfo(Long.parseLong(chapter.getBookId()), Long.parseLong(chapter.getChapterId()), map)
                    .map(ChapterInfo::getContent);
        };
        ChapterPaginator.tailSource = chapter -> bookApi.getChapterComment(chapter.getChapterId(), chapter.getBookId());
    }

    @Override
    public void getBookDirectory(long bookId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getDirectory(bookId, new HashMap<String, String>()),
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(@NonNull BookDirectoryList data) {
                        if (mView != null) {
                            mView.showBookDirectory(data);
                        }
                    }
                }, DIRECTORY_CACHE + bookId));
    }

    @Override
    public void getDirectoryFromCache(long bookId) {
        addSubscrebe(RxUtils.subscribe(RxUtils.readCache(DIRECTORY_CACHE + bookId, BookDirectoryList.class),
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(@NonNull BookDirectoryList data) {
                        if (mView != null) {
                            mView.showBookDirectory(data);
                        }
                    }
                }));
    }

    /** Splits a local .txt file into chapters at its chapter headings (the whole file when it has none). */
    public void getBookDirectoryFromLocal(String filePath) {
        addSubscrebe(RxUtils.subscribe(Observable.fromCallable(() -> ChapterPaginator.readLocalDirectory(filePath)),
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(@NonNull BookDirectoryList data) {
                        if (mView != null) {
                            mView.showBookDirectory(data);
                        }
                    }
                }));
    }

    /** Puts the book on the shelf at the reading place; the view is told (with parames) when done. */
    @Override
    public void addBookmark(long bookId, String chapterId, String authorId, Object... parames) {
        addToShelf(bookId, authorId, parames);
    }

    /** Same as addBookmark, but the view shows no message when done. */
    public void addBookmarkNoTips(long bookId, String chapterId, String authorId, int progress) {
        addToShelf(bookId, authorId, Boolean.FALSE);
    }

    /** Puts the book on the shelf; with finish the view closes once it is done. */
    public void addBooshelf(long bookId, String chapterId, String authorId, int progress, boolean finish) {
        addToShelf(bookId, authorId, finish);
    }

    private void addToShelf(long bookId, String authorId, Object... parames) {
        addSubscrebe(RxUtils.subscribe(bookApi.getBookshelfCategory(), new SampleProgressObserver<BookshelfCategoryData>() {
            @Override
            public void onNext(@NonNull BookshelfCategoryData result) {
                Map<String, String> map = new HashMap<>();
                map.put("access_token", "1");
                map.put("bookId", String.valueOf(bookId));
                if (result.data != null && !result.data.isEmpty()) {
                    map.put("categoryId", result.data.get(0).categoryId + "");
                }
                map.put("bookAuthorId", authorId);
                addSubscrebe(RxUtils.subscribe(bookApi.addBookshelf(map), new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(@NonNull BaseBean bean) {
                        if (mView != null) {
                            mView.onFinishOnAddBookmark(bean, parames);
                        }
                    }
                }));
            }
        }));
    }

    @Override
    public void getDirectoryIncrement(String ids, String lastUpdateTimes) {
        addSubscrebe(RxUtils.subscribe(bookApi.getDirectoryIncrement(ids, lastUpdateTimes),
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(@NonNull BookDirectoryList data) {
                        if (mView != null) {
                            mView.showDirectoryIncrement(data);
                        }
                    }
                }));
    }

    @Override
    public void getDanmakuInfo() {
        addSubscrebe(RxUtils.subscribe(bookApi.getDanmakuReslut(), new SampleProgressObserver<DanmakuResult>() {
            @Override
            public void onNext(@NonNull DanmakuResult result) {
                if (mView != null) {
                    mView.showDanmakuInfo(result);
                }
            }
        }));
    }

    @Override
    public void getUserCommentStatus(Map<String, Object> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.getUserCommentStatus(params), new SampleProgressObserver<UserCommentStatusData>() {
            @Override
            public void onNext(@NonNull UserCommentStatusData result) {
                if (mView != null) {
                    mView.showUserCommentStatus(result);
                }
            }
        }));
    }

    @Override
    public void getVedioReadBookCount(String userId, String chapterSortId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getUserCanLookVedioAdCount(userId, chapterSortId),
                new SampleProgressObserver<UserCanLookVedioADData>() {
                    @Override
                    public void onNext(@NonNull UserCanLookVedioADData result) {
                        if (mView != null) {
                            mView.showVedioReadBookCount(result);
                        }
                    }
                }));
    }

    /** A chapter comment: {typeId=1, bookId, content, childResourceId=chapterId, backgroundType=0}. */
    @Override
    public void postComment(Map<String, String> params) {
        addSubscrebe(RxUtils.subscribe(bookApi.createPost(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(@NonNull BaseBean bean) {
                if (mView != null) {
                    mView.commentSuccess();
                }
            }
        }));
    }

    @Override
    public void sendParagraphComment(Map<String, String> params, Paragraph paragraph) {
        addSubscrebe(RxUtils.subscribe(bookApi.sendParagraphComment(params), new SampleProgressObserver<AddCommentResult>(mView) {
            @Override
            public void onNext(@NonNull AddCommentResult result) {
                if (mView != null) {
                    mView.onSendParagraphComment(result, paragraph);
                }
            }
        }));
    }

    @Override
    public void getDialogConfig(String type) {
        addSubscrebe(RxUtils.subscribe(bookApi.getDialogConfig(type), new SampleProgressObserver<DialogConfigData>() {
            @Override
            public void onNext(@NonNull DialogConfigData result) {
                if (mView != null) {
                    mView.onGetDialogConifg(result);
                }
            }
        }));
    }

    @Override
    public void getBookShareQr(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", ids);
        addSubscrebe(RxUtils.subscribe(bookApi.getBookShareQr(map), new SampleProgressObserver<BookShareQr>() {
            @Override
            public void onNext(@NonNull BookShareQr result) {
                if (mView != null) {
                    mView.onGetBookShareQr(result);
                }
            }
        }));
    }
}
