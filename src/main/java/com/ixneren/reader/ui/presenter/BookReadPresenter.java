package com.ixneren.reader.ui.presenter;

import android.support.annotation.NonNull;

import app.client.core.ui.reader.chapter.ChapterPaginator;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookReadContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The reader screen's presenter: the directory (from the API, the cache or a local .txt file),
 * the shelf/bookmark, comments, danmaku, popups and the share QR code.
 */
public class BookReadPresenter extends BookDirectoryPresenter<BookReadContract.View> implements BookReadContract.Presenter<BookReadContract.View> {

    /** A chapter heading of a local .txt book: 第…章/节/回/卷 or Chapter N, on its own line. */
    public static final Pattern CHAPTER_TITLE = Pattern.compile(
            "^\\s*(第[0-9零一二三四五六七八九十百千万两〇]+[章节回卷集部篇].{0,30}|[Cc]hapter\\s*\\d+.{0,30})\\s*$");
    private static final String DIRECTORY_CACHE = "book-toc";

    @Inject
    public BookReadPresenter(BookApi bookApi) {
        super(bookApi);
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
        addSubscrebe(RxUtils.subscribe(Observable.fromCallable(() -> readLocalDirectory(filePath)),
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(@NonNull BookDirectoryList data) {
                        if (mView != null) {
                            mView.showBookDirectory(data);
                        }
                    }
                }));
    }

    public static BookDirectoryList readLocalDirectory(String filePath) throws IOException {
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        byte[] head = new byte[Math.min(data.length, 4096)];
        System.arraycopy(data, 0, head, 0, head.length);
        Charset charset = ChapterPaginator.charsetOf(head);

        List<ChaptersBean> chapters = new ArrayList<>();
        int lineStart = 0;
        int lineNumber = 0;
        for (int i = 0; i <= data.length; i++) {
            if (i == data.length || data[i] == '\n') {
                String line = new String(data, lineStart, i - lineStart, charset);
                if (CHAPTER_TITLE.matcher(line).matches()) {
                    chapters.add(localChapter(chapters.size() + 1, line.trim(), lineStart, lineNumber));
                }
                lineStart = i + 1;
                lineNumber++;
            }
        }
        String name = file.getName().replaceFirst("\\.[^.]*$", "");
        if (chapters.isEmpty()) {
            chapters.add(localChapter(1, name, 0, 0));
        } else if (chapters.get(0).offset > 0 && new String(data, 0, chapters.get(0).offset, charset).trim().length() > 0) {
            // the text before the first heading is a chapter of its own
            chapters.add(0, localChapter(0, name, 0, 0));
        }

        BookDirectoryList list = new BookDirectoryList();
        list.data = new BookDirectoryList.DataBean();
        list.data.bookId = -1;
        list.data.bookName = name;
        list.data.chapterCount = chapters.size();
        Volume volume = new Volume();
        volume.volumeName = name;
        volume.chapters = chapters;
        list.data.volumes = new ArrayList<>();
        list.data.volumes.add(volume);
        return list;
    }

    private static ChaptersBean localChapter(long id, String title, int offset, int lineNumber) {
        ChaptersBean chapter = new ChaptersBean();
        chapter.chapterId = id;
        chapter.chapterName = title;
        chapter.offset = offset;
        chapter.line_number = lineNumber;
        chapter.free = 1;
        chapter.isVip = new BaseInfo();
        return chapter;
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
