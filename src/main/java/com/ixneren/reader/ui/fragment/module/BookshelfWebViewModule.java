/*
 * Web-page module: a WebView inside a pull-to-refresh layout that loads the URL given through
 * setUrl. When a user is logged in, the URL is first rewritten by ChannelUrlHelper.buildUrl.
 * configViews sets up the WebView, its JavaScript bridge, its cache and the refresh listener.
 * EventBus events then start and stop the refresh spinner, reload the page after a user-info
 * refresh, and report a finished video task to the page's provideGift function. In onResume the
 * back key walks the WebView history, and a page view is tracked when the host's current tab is 2.
 */
package com.ixneren.reader.ui.fragment.module;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import app.ui.span.ReaderWebViewClient;
import app.util.ActivityInitHelper;
import app.util.PreferenceHelper;
import app.core.common.util.UserManager;
import app.core.common.util.url.ChannelUrlHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.WebViewOnPageFinishedEvent;
import com.ixneren.reader.support.WebViewOnPageStartedEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookshelfWebViewModule extends BaseModule {
    @Bind(R.id.webView)
    public CustomWebView webView;
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public String mUrl;
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    /**
     * The JsReadBook bridge receives this handler; any message posted to it is handled on the main
     * thread by WebViewActivity.dealWebJump.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            WebViewActivity.dealWebJump(msg, getContext());
        }
    };

    @Override
    public void configViews() {
        // Paired with the unregister at the start of onDestroyView. Registering here, after
        // binding, means the subscribers can use the bound views.
        EventBus.getDefault().register(this);

        webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));
        webView.setWebViewClient(new ReaderWebViewClient(mContext));
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // chromium, enable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version，disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The WebView does not fetch download links; the URL is handed to whatever app handles
        // ACTION_VIEW for it.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        settings.setJavaScriptEnabled(true); // 支持js
        // Exposes the bridge to page scripts under this name; scripts can only reach it because
        // JavaScript is enabled just above.
        webView.addJavascriptInterface(new JsReadBook(mHandler), "chineseallread");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setDatabaseEnabled(true);   //开启 database storage API 功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        String packageName = getActivity().getFilesDir().getAbsolutePath();
        // Database and app cache share one directory under the app's private files dir.
        String appCachePath = packageName + "/webcache";
        settings.setDatabasePath(appCachePath);
        settings.setAppCachePath(appCachePath);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // There are three cases. If a page is already loaded, it reloads through
                // reloadAfaterLogin, which ignores its event argument. If no page is loaded but
                // mUrl is set, mUrl is loaded. Otherwise the spinner is stopped here, since no
                // page-finished event will come to stop it.
                String url = webView.getUrl();
                if (url != null) {
                    reloadAfaterLogin(null);
                } else if (!TextUtils.isEmpty(mUrl)) {
                    webView.loadUrl(mUrl);
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        // setUrl must be called before the view is created, since this runs from onCreateView. For
        // a logged-in user (id above 0), the rewritten URL is stored back into mUrl, so the
        // refresh fallback reuses it.
        if (!TextUtils.isEmpty(mUrl)) {
            int uid = UserManager.getInstance().getUserId();
            if (uid > 0) {
                mUrl = ChannelUrlHelper.getInstance().buildUrl(mUrl, mContext);
            }
            webView.loadUrl(mUrl);
        }
    }

    @Override
    public ArrayMap<String, String> getPageInfo() {
        // Casts the host to MainActivity, so this module must live in that activity. If the host
        // is present and its current tab is not 2, null is returned and tracePageShow sends
        // nothing. With no host attached, the map is still returned.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && activity.getCurrentTab() != 2) {
            return null;
        }
        ArrayMap<String, String> pageInfo = new ArrayMap<>();
        pageInfo.put("page_id", "99");
        pageInfo.put("page_name", "网页" + "-" + "Fragment");
        return pageInfo;
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView clears the bound views.
        EventBus.getDefault().unregister(this);

        // The activity or its window may be missing at this point, hence both null checks before
        // the window is reset.
        if (getSupportActivity() != null) {
            if (getSupportActivity().getWindow() != null) {
                ActivityInitHelper.resetWindow(getSupportActivity().getWindow());
            }
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageFinished(WebViewOnPageFinishedEvent event) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStarted(WebViewOnPageStartedEvent event) {
        if (mSwipeRefreshLayout != null) {
            // Posting defers the spinner start to the layout's message queue instead of setting it
            // inside the event call.
            mSwipeRefreshLayout.post(() -> {
                mSwipeRefreshLayout.setRefreshing(true);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus in touch mode lets the WebView receive the back key through the listener set next.
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back key-down is consumed, and only while the WebView has history. Every
                // other event returns false and passes on.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) { // 表示按返回键 时的操作
                            webView.goBack(); // 后退
                            return true; // 已处理
                        }
                    }
                }
                return false;
            }
        });
        tracePageShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent event) {
        // The flag is cleared before calling into the page, so only the first matching event after
        // it was set does so. Events whose type is not 0 are ignored.
        boolean isMainVedio = PreferenceHelper.getInstance().getBoolean("WEB_VEDIO_MAIN", false);
        // Status 1 means success and any other status passes false; for example, status 0 builds
        // javascript:provideGift(false).
        boolean isSuccess = event.status == 1 ? true : false;
        if (event.type == 0 && isMainVedio) {  // 如果是请求视频任务，则更新
            PreferenceHelper.getInstance().putBoolean("WEB_VEDIO_MAIN", false);
            // evaluateJavascript exists from KitKat on; older versions run the same call as a
            // javascript: URL, posted to the view's queue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:provideGift(" + isSuccess + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        System.out.println(value);
                    }
                });
            } else {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:provideGift(" + isSuccess + ")");
                    }
                });
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadAfaterLogin(RefreshUserInfoEvent event) {
        // Serves as an EventBus subscriber and is also called directly by the refresh listener
        // with a null event. For a logged-in user, the current URL is rebuilt by ChannelUrlHelper
        // and loaded. With no URL or no login, the current page is simply reloaded. mUrl is left
        // unchanged.
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            int uid = UserManager.getInstance().getUserId();
            if (uid > 0) {
                webView.loadUrl(ChannelUrlHelper.getInstance().buildUrl(url, mContext));
                return;
            }
        }
        webView.reload();
    }

    /**
     * Affects the initial load only if called before the view is created; after that it only
     * changes the refresh fallback.
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.module_bookshelf_webview;
    }
}
