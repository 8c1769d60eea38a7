/*
 * Reader contract extending the directory contract. Its presenter covers bookmarks, directory
 * increments, cached directories, danmaku, comment status, video-ad read counts, chapter and
 * paragraph comments, dialog config and share QR codes. Each request has a matching view callback
 * except getDirectoryFromCache, which has none of its own here.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCommentStatusData;

import java.util.Map;

public interface BookReadContract {
    interface View extends BookDirectoryContract.View {
        /**
         * The varargs here have the same form as the extra parameters of addBookmark.
         */
        void onFinishOnAddBookmark(BaseBean baseBean, Object... parames);

        void showDirectoryIncrement(BookDirectoryList bookDirectoryList);

        void showDanmakuInfo(DanmakuResult danmakuInfo);

        void showUserCommentStatus(UserCommentStatusData result);

        void showVedioReadBookCount(UserCanLookVedioADData result);

        void commentSuccess();

        /**
         * Takes a Paragraph, as sendParagraphComment does, so a result can be paired with the
         * paragraph it was sent for.
         */
        void onSendParagraphComment(AddCommentResult result, Paragraph paragraph);

        void onGetDialogConifg(DialogConfigData dialogConfigData);

        void onGetBookShareQr(BookShareQr result);
    }

    interface Presenter<T> extends BookDirectoryContract.Presenter<T> {
        void addBookmark(long chapterId, String chapterTitle, String marktext, Object... parames);

        void getDirectoryIncrement(String ids, String lastUpdateTimes);

        void getDanmakuInfo();

        void getUserCommentStatus(Map<String, Object> params);

        void getVedioReadBookCount(String userId, String chapterSortId);

        void postComment(Map<String, String> params);

        void sendParagraphComment(Map<String, String> params, Paragraph paragraph);

        void getDialogConfig(String type);

        void getDirectoryFromCache(long reauestBookId);

        void getBookShareQr(String ids);


    }
}
