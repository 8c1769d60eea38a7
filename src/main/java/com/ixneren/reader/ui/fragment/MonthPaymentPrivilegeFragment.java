/*
 * Hosts one web page whose URL comes from the fragment arguments, and pulling to refresh reloads
 * it. initDatas reads mUrl, then configViews sets up the WebView, a JavaScript bridge and the
 * refresh listener before the first load. The bridge is given the handler, so a page can send
 * messages that TypeParse turns into in-app navigation. This happens only while the WebView still
 * shows the scheme and host of mUrl. The WebView is destroyed along with the fragment.
 */
package com.ixneren.reader.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;

public class MonthPaymentPrivilegeFragment extends BaseFragment {

    public String mUrl;
    @Bind(R.id.webView)
    public CustomWebView webView;
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    /**
     * An empty or null url is not stored, so getString in initDatas yields null and
     * isShowingLoadedOrigin then always returns false.
     */
    public static MonthPaymentPrivilegeFragment newInstance(String url){
        MonthPaymentPrivilegeFragment fragment = new MonthPaymentPrivilegeFragment();
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(url)){
            bundle.putString("url", url);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                // Only messages whose what is 107 are acted on, with the message object turned
                // into a string as the target. Returning false leaves the message marked as not
                // handled.
                if (msg.what == 107 && isShowingLoadedOrigin()) {
                    TypeParse.parseTarget(mContext, msg.obj + "");
                }
            }
            return false;
        }
    });

    /**
     * Compares only scheme and host, ignoring letter case, path, query and port. "HTTPS" matches
     * "https" when the hosts differ only in case, whatever the paths are. A missing host on either
     * side matches only a missing host on the other.
     */
    private boolean isShowingLoadedOrigin() {
        if (webView == null || TextUtils.isEmpty(mUrl)) return false;
        String current = webView.getUrl();
        if (TextUtils.isEmpty(current)) return false;
        Uri expected = Uri.parse(mUrl);
        Uri actual = Uri.parse(current);
        String expectedScheme = expected.getScheme();
        String actualScheme = actual.getScheme();
        String expectedHost = expected.getHost();
        String actualHost = actual.getHost();
        boolean sameScheme = expectedScheme == null ? actualScheme == null : expectedScheme.equalsIgnoreCase(actualScheme);
        boolean sameHost = expectedHost == null ? actualHost == null : expectedHost.equalsIgnoreCase(actualHost);
        return sameScheme && sameHost;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void configViews() {
        // API 19 and above render with a hardware layer, and older versions fall back to a
        // software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//设置支持JavaScript
        webView.addJavascriptInterface(new JsReadBook(handler), "chineseallread");
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The database and the app cache share one directory under the app's internal files dir.
        String dir = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
        mWebSettings.setDatabasePath(dir);
        mWebSettings.setAppCachePath(dir);
        mWebSettings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The spinner is switched on through a post to the layout's queue. It is switched
                // off 3000 ms later whatever the page's progress, because onPageFinished does
                // nothing to stop it.
                super.onPageStarted(view, url, favicon);
                if (mSwipeRefreshLayout != null ){
                    mSwipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mSwipeRefreshLayout != null){
                                mSwipeRefreshLayout.setRefreshing(true);
                            }
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mSwipeRefreshLayout != null){
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, 3000);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Pulling to refresh reloads the original mUrl, not whichever page is currently shown.
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.loadUrl(mUrl);
            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        webView.loadUrl(mUrl);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initDatas() {
        mUrl = getArguments().getString("url");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view was never bound before destruction.
        if(webView != null) {
            webView.destroy();
        }
    }

}
