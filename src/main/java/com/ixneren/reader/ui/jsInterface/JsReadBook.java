package com.ixneren.reader.ui.jsInterface;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.ixneren.reader.ui.activity.WebViewActivity;

/**
 * The app's JavaScript bridge ("chineseallread") for its H5 pages. Each call hands a command to
 * the page's handler, which runs it on the main thread through WebViewActivity.dealWebJump.
 */
public class JsReadBook {
    public Handler mHandler;

    public JsReadBook(Handler handler) {
        mHandler = handler;
    }

    private void send(int what, Object obj) {
        if (mHandler != null) {
            mHandler.sendMessage(mHandler.obtainMessage(what, obj));
        }
    }

    @JavascriptInterface
    public void openBookDetail(String bookId) {
        send(WebViewActivity.OPEN_BOOK_DETAIL, bookId);
    }

    @JavascriptInterface
    public void openBookDetailForTask(String bookId) {
        send(WebViewActivity.OPEN_BOOK_DETAIL_FOR_TASK, bookId);
    }

    @JavascriptInterface
    public void goToBookstore() {
        send(WebViewActivity.OPEN_BOOK_GOTOBOOKSTORE, null);
    }

    @JavascriptInterface
    public void goToLogin() {
        send(WebViewActivity.OPEN_BOOK_GOTOLOGIN, null);
    }

    @JavascriptInterface
    public void openMyKits() {
        send(WebViewActivity.OPEN_BOOK_MYKITS, null);
    }

    @JavascriptInterface
    public void openRecharge() {
        send(WebViewActivity.OPEN_RECHARGE, null);
    }

    @JavascriptInterface
    public void openTarget(String target) {
        send(WebViewActivity.OPEN_TARGET, target);
    }

    @JavascriptInterface
    public void refresh() {
        send(WebViewActivity.REFRESH, null);
    }

    @JavascriptInterface
    public void finishActivity() {
        send(WebViewActivity.FINISH_ACTIVITY, null);
    }

    @JavascriptInterface
    public void openUserPage(String userId) {
        send(WebViewActivity.OPEN_USER_PAGE, userId);
    }

    @JavascriptInterface
    public void showAdVideo() {
        send(WebViewActivity.SHOW_AD_VEDIO, null);
    }

    @JavascriptInterface
    public void showShareImageWindow(String json) {
        send(WebViewActivity.SHOW_SHARE_IMAGE_WINDOW, json);
    }

    @JavascriptInterface
    public void logOut() {
        send(WebViewActivity.LOG_OUT, null);
    }

    @JavascriptInterface
    public void showRewardAnim(String data) {
        send(WebViewActivity.SHOW_REWARD_ANIM, data);
    }

    @JavascriptInterface
    public void setCanRefresh(boolean canRefresh) {
        send(WebViewActivity.SET_CAN_REFRESH, canRefresh);
    }

    @JavascriptInterface
    public void showShareWindow(String json) {
        send(WebViewActivity.SHOW_SHARE_WINDOW, json);
    }
}
