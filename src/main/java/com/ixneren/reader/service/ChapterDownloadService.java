/*
 * Fetches the text of one book chapter per intent, caches it, and marks the chapter done in
 * application-wide per-book maps so that a ChapterDownloadFinishEvent fires once every tracked
 * chapter of a book is marked done. Each intent carries a book id, a chapter id and an update time
 * that becomes part of the cache key. A chapter already cached skips the network and goes straight
 * to setChapterStatus. Otherwise the observer joins the chapter's text pieces, saves them, flips
 * the chapter's entry in sourceCounts from 0 to 1 and posts DownloadChapterSuccessEvent.
 */
package com.ixneren.reader.service;

import android.app.IntentService;
import android.content.Intent;

import app.core.common.util.UserManager;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.support.ChapterDownloadFinishEvent;
import com.ixneren.reader.support.DownloadChapterSuccessEvent;
import com.justwayward.reader.manager.CacheManager;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChapterDownloadService extends IntentService {

    /**
     * Callers must put the extra under this constant, because its string value is not the same as
     * its name.
     */
    public static final String BOOK_ID = "BOOK_DETAIL";
    public static final String CHAPTER_ID = "CHAPTER_ID";
    public static final String CHAPTER_UPDATE_TIME = "CHAPTER_UPDATE_TIME";
    public static final String BOOK_NAME = "BOOK_NAME";
    public static final String DOWNLOAD_TYPE = "download_type";

    @Inject
    public BookApi bookApi;
    public long bookid;
    public long chapterId;
    public long updateTime;
    public String bookName;
    public int download_type;

    public ChapterDownloadService() {
        super("ChapterDownloadService");
        // Injection runs in the constructor, so bookApi is set before any intent is handled.
        ReaderApplication.getInstance().getAppComponent().inject(ChapterDownloadService.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReaderApplication.getInstance().sourceCounts.size();
        // IntentService stops once its queue is empty, so this runs after the last queued chapter.
        // Clearing sourceCounts drops every book's tracking, and later chapters of a cleared book
        // post neither the finish event nor, through setChapterStatus or onNext, the success
        // event.
        ReaderApplication.getInstance().sourceCounts.clear();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        bookid = intent.getLongExtra(BOOK_ID, 0);
        chapterId = intent.getLongExtra(CHAPTER_ID, 0);
        updateTime = intent.getLongExtra(CHAPTER_UPDATE_TIME, 0);
        bookName = intent.getStringExtra(BOOK_NAME);
        // A missing type defaults to 2. Only type 1 changes how failures are handled below.
        download_type = intent.getIntExtra(DOWNLOAD_TYPE, 2);

        // Ids default to 0 when absent, so an intent lacking either id is dropped.
        if ((bookid <= 0) || (chapterId <= 0)) {
            return;
        }

        //判断是否已有缓存
        if (null != CacheManager.getInstance().getChapterFile2(bookid + "", chapterId, "Free" + updateTime)) {
            setChapterStatus();
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (UserManager.getInstance().isLogin()) {
            map.put("access_token", "1");
        }
        //进行网络访问
        bookApi.getChapterInfo(bookid, chapterId, map)
                .subscribe(new DisposableObserver<ChapterInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e((Exception) e, "");
                        // A failure is recorded as 0 in sourceTimes, which is a separate map from
                        // the sourceCounts map that success uses. The book's inner map is created
                        // on its first failure.
                        Map<String, HashMap<String, Integer>> bookIds = ReaderApplication.getInstance().sourceTimes;
                        if (bookIds == null) {
                            return;
                        }
                        HashMap<String, Integer> chapters = bookIds.get(bookid + "");
                        if (chapters == null) {
                            chapters = new HashMap<>();
                            bookIds.put(bookid + "", chapters);
                        }
                        chapters.put(chapterId + "", 0);

                        // For type 1 a failure still marks the chapter done in sourceCounts, so a
                        // batch can finish even when some chapters failed.
                        if (download_type == 1) {   //下载类型为1时，失败也更新下载状态
                            setChapterStatus();
                        }
                    }

                    @Override
                    public void onNext(ChapterInfo chapter) {
                        if (chapter != null && null != chapter.data) {
                            // Example: pieces "a", null, "b" give "a\nb\n", because null texts are
                            // skipped and each kept piece ends with a newline.
                            StringBuilder builder = new StringBuilder();
                            List<BaseContent> content = chapter.data.content;
                            if (content != null) {
                                for (BaseContent c : content) {
                                    String text = c.text;
                                    if (text != null) {
                                        builder.append(text);
                                        builder.append("\n");
                                    }
                                }
                            }
                            // The file is saved under the book and chapter ids returned by the
                            // server, not those from the intent, with the same
                            // Free-plus-update-time key that the cache check uses.
                            CacheManager.getInstance().saveChapterFile("" + chapter.data.bookId, builder.toString(), chapter.data.id
                                    , ("Free" + updateTime));
                        }
                        Map<String, HashMap<String, Integer>> bookIds = ReaderApplication.getInstance().sourceCounts;

                        HashMap<String, Integer> chapters = bookIds.get(bookid + "");
                        // A book with no tracking map, or a response without data, stops here with
                        // no event, even if the text was already saved.
                        if (chapters == null || chapter == null || chapter.data == null) {
                            return;
                        }
                        // Only chapters already listed for the book are flipped to 1. An unlisted
                        // id leaves the map unchanged.
                        if (chapters.containsKey(chapter.data.id + "")) {
                            chapters.put(chapter.data.id + "", 1);
                        }


                        //判断全部章节是否已下载完成
                        if (!chapters.values().contains(0)) {
                            bookIds.remove(bookid + "");
                            EventBus.getDefault().post(new ChapterDownloadFinishEvent(bookName));
                            com.orhanobut.logger.Logger.e("下载书籍完成", "《" + bookName + "》" + "下载完成");
                        } else {
                            Long timestamp = ReaderApplication.getInstance().timestamps.get("" + bookid);
                            if (timestamp > 0) {
                            }
                        }

                        EventBus.getDefault().post(new DownloadChapterSuccessEvent(chapter.data.bookId, chapter.data.id));
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * Marks the intent's chapter done, using the fields set in onHandleIntent, with the same
     * all-done check as onNext. It is used for cached chapters and for type-1 failures, and it
     * posts the success event with the intent's ids.
     */
    public void setChapterStatus() {
        Map<String, HashMap<String, Integer>> bookIds = ReaderApplication.getInstance().sourceCounts;

        HashMap<String, Integer> chapters = bookIds.get(bookid + "");
        if (chapters == null) {
            return;
        }
        if (chapters.containsKey(chapterId + "")) {
            chapters.put(chapterId + "", 1);
        }

        //判断全部章节是否已下载完成
        if (!chapters.values().contains(0)) {
            bookIds.remove(bookid + "");
            EventBus.getDefault().post(new ChapterDownloadFinishEvent(bookName));
        }

        EventBus.getDefault().post(new DownloadChapterSuccessEvent(bookid, chapterId));
    }
}
