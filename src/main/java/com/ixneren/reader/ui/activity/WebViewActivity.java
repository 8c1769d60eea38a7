/*
 * Hosts a web page in a WebView and bridges it to the native app. initDatas reads the target URL
 * and an optional share setting from the launching Intent. configViews sets up the WebView and
 * then calls loadData, which adds version, channel and common parameters to that url and loads it.
 * Page script reaches native code through a JsReadBook object that posts Messages to mHandler, and
 * each message code is routed through dealWebJump to open a screen, share, play a reward video or
 * act on this page. Results go back into the page through EventBus subscribers that reload it or
 * call page JavaScript functions.
 */
package com.ixneren.reader.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import butterknife.Bind;

import app.reader.common.share.ShareHelper;
import app.util.RewardVideoHelper;
import app.util.RequestHelper;
import app.util.PermissionHelper;
import app.util.ActivityStack;
import app.util.ActivityUtils;
import app.util.PreferenceHelper;
import app.util.UrlConstants;
import app.util.SnackbarUtil;
import app.util.UiUtils;
import app.util.ChannelUtil;
import app.util.WeakHandler;
import app.core.common.util.url.ChannelUrlHelper;
import app.report.StatisticsTracker;
import app.report.StatisticsReporter;
import app.core.common.util.UserManager;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseShareBean;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.ShareResultEvent;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;
import com.belsara.gluepudding.util.DeviceUtil;
import com.belsara.gluepudding.util.StringUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.span.ReaderWebViewClient;

public class WebViewActivity extends BaseActivity {
    /**
     * Intent extra keys: one for the page URL string and one for an optional WebShareMode that
     * turns on the share menu.
     */
    public static final String INTENT_ID = "url";
    public static final String INTENT_SERIALIZABLE = "serializable";

    /**
     * Message codes posted to mHandler and dispatched by dealWebJump; the values must stay
     * distinct because the switch selects on them.
     */
    public static final int OPEN_BOOK_DETAIL = 101;
    public static final int OPEN_BOOK_GOTOBOOKSTORE = 102;
    public static final int OPEN_BOOK_GOTOLOGIN = 103;
    public static final int OPEN_BOOK_DETAIL_FOR_TASK = 104;
    public static final int OPEN_BOOK_MYKITS = 105;
    public static final int OPEN_RECHARGE = 106;
    public static final int OPEN_TARGET = 107;
    public static final int REFRESH = 108;
    public static final int FINISH_ACTIVITY = 109;
    public static final int OPEN_USER_PAGE = 110;
    public static final int SHOW_AD_VEDIO = 111;
    public static final int SHOW_SHARE_IMAGE_WINDOW = 112;
    public static final int LOG_OUT = 113;
    public static final int SHOW_REWARD_ANIM = 114;
    public static final int SET_CAN_REFRESH = 115;
    public static final int SHOW_SHARE_WINDOW = 116;

    /**
     * File chooser callbacks, not set anywhere in this class. Each is answered once in
     * onActivityResult, with request code 1 for the single-Uri form and 101 for the array form,
     * and then cleared.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    @Bind(R.id.webview)
    public CustomWebView webView;

    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Target page URL: read in initDatas, extended with query parameters in loadData, and later
     * used for the help menu and the resume statistics event.
     */
    public String url;
    /**
     * Non-null only when the launching Intent carried a WebShareMode; it drives the share menu
     * item and its content.
     */
    public WebShareMode shareMode;
    /**
     * WeakHandler holding this activity: every message is passed to dealWebJump with mContext,
     * which is how calls from the page's JavaScript become native actions.
     */
    public Handler mHandler = new WeakHandler<>(this, new WeakHandler.Callback2() {
        @Override
        public void handleMessageByRef(Object reference, Message msg) {
            dealWebJump(msg, mContext);
        }
    });

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra(INTENT_ID, url);
        context.startActivity(intent);
    }

    /**
     * The share mode extra is added only when non-null, so initDatas leaves shareMode null
     * otherwise.
     */
    public static void startShareActivity(Context context, String url, WebShareMode mode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(INTENT_ID, url);
        if (mode != null) {
            intent.putExtra(INTENT_SERIALIZABLE, mode);
        }
        context.startActivity(intent);
    }

    /**
     * Static and driven only by msg and the given Context, so any caller's Context works. Cases
     * that act on this page first check that mContext is a WebViewActivity, and unknown codes are
     * ignored.
     */
    public static void dealWebJump(Message msg, Context mContext) {
        switch (msg.what) {
            case OPEN_USER_PAGE:
                UserPageActivity.startActivity(mContext, (String) msg.obj);
                break;
            case OPEN_BOOK_DETAIL:
                BookDetailActivity.startActivity(mContext, "" + msg.obj, "", 1);
                break;
            case OPEN_BOOK_DETAIL_FOR_TASK:

                // The shared StatisticsTracker properties map is cleared first so values from an
                // earlier event don't mix with this book's id and source.
                StatisticsTracker.properties.clear();
                StatisticsTracker.properties.put("BookID", "" + msg.obj);
                StatisticsTracker.properties.put("BookName", "");
                StatisticsTracker.properties.put("Source", "H5_WEEK_TASK");

                BookDetailActivity.startActivity(mContext, "" + msg.obj, "", 1, true);
                break;
            case OPEN_BOOK_MYKITS:
                MyKitsActivity.startActivity(mContext);
                break;
            case OPEN_BOOK_GOTOLOGIN:
                // Only RequestHelper.requestWithRetry runs here, with a count of 3; the listener's
                // request body is empty.
                RequestHelper.requestWithRetry(mContext, new RequestHelper.RequestNetListener() {
                    @Override
                    public void request() {
                    }
                }, 3);
                break;
            case OPEN_BOOK_GOTOBOOKSTORE:
                // Posts a tab-change event with value 2 for whichever subscriber handles tabs;
                // this method does not switch tabs itself.
                EventBus.getDefault().post(new ChangeTabEvent(2));
                break;
            case OPEN_RECHARGE:
                RechargeActivity.startActivity(mContext);
                break;
            case OPEN_TARGET:
                TypeParse.parseTarget(mContext, "" + msg.obj);
                break;
            case REFRESH:
                if (mContext instanceof WebViewActivity) {
                    ((WebViewActivity) mContext).webView.reload();
                }
                break;
            case SHOW_AD_VEDIO:
                // A preference flag records which screen started the reward video.
                // onVideoTaskFinishEvent in this class only reacts when web_vedio is set.
                if (mContext instanceof MainActivity) {
                    PreferenceHelper.getInstance().put("WEB_VEDIO_MAIN", true);
                } else if (mContext instanceof WebViewActivity) {
                    PreferenceHelper.getInstance().put("web_vedio", true);
                }

                RewardVideoHelper.playRewardVideo(mContext);

                break;
            case SHOW_REWARD_ANIM:
                OverallRewardAnimDialogActivity.start(mContext, (String) msg.obj);

                break;

            case FINISH_ACTIVITY:
                if (mContext instanceof WebViewActivity) {
                    ((WebViewActivity) mContext).finish();
                }
                break;

            case SHOW_SHARE_IMAGE_WINDOW:
                // A ShareHelper needs an RxAppCompatActivity, so other Context types skip sharing
                // silently.
                if (mContext instanceof RxAppCompatActivity) {
                    ShareHelper shareHelper = new ShareHelper((RxAppCompatActivity) mContext);
                    shareHelper.setShareJson((String) msg.obj);
                    shareHelper.share();
                }
                break;
            case LOG_OUT:
                PreferenceHelper.getInstance().clear();
                ActivityStack.getInstance().exitApp(mContext);
                break;

            case SET_CAN_REFRESH:
                if (mContext instanceof WebViewActivity) {
                    ((WebViewActivity) mContext).mSwipeRefreshLayout.setEnabled((Boolean) msg.obj);
                }
                break;
            case SHOW_SHARE_WINDOW:
                if (mContext instanceof RxAppCompatActivity) {
                    ShareHelper shareHelper;
                    RxAppCompatActivity mContext1 = (RxAppCompatActivity) mContext;

                    // msg.obj must be the page's share JSON string. Gson returns null for empty
                    // input, and the null checks below cover that case.
                    BaseShareBean shareBean = new Gson().fromJson((String) msg.obj, BaseShareBean.class);

                    // platformType 中的值为此数组的下标
                    SHARE_MEDIA[] media = new SHARE_MEDIA[]
                            {SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ};
                    // platformType holds indices into media. For example, [1, 4] gives a
                    // two-element array with the second and fifth entries. A missing bean or list
                    // gives length 0.
                    int platformCount = shareBean != null && shareBean.platformType != null
                            ? shareBean.platformType.length : 0;
                    SHARE_MEDIA[] platformArray = new SHARE_MEDIA[platformCount];
                    if (shareBean != null && shareBean.platformType != null) {
                        for (int i = 0; i < shareBean.platformType.length; i++) {
                            platformArray[i] = media[shareBean.platformType[i]];
                        }
                    }
                    // With no platforms chosen, the single-argument ShareHelper constructor is
                    // used instead.
                    if (platformArray.length > 0) {
                        shareHelper = new ShareHelper(mContext1, platformArray);
                    } else {
                        shareHelper = new ShareHelper(mContext1);
                    }

                    // If shareType is 2 or the body did not parse, the raw JSON is handed to the
                    // helper instead of the parsed bean.
                    if (shareBean != null && shareBean.shareType != 2) {
                        shareHelper.setShareBean(shareBean);
                    } else {
                        shareHelper.setShareJson((String) msg.obj);
                    }
                    shareHelper.share();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initToolBar() {
        // The toolbar's own title is blanked and the app name is shown in tv_title instead;
        // setSelected(true) lets a marquee TextView scroll.
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_close_web);
        tv_title.setText(getResources().getString(R.string.zb_app_name));
        tv_title.setSelected(true);
    }

    @Override
    public void configViews() {
        webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));

        webView.setWebViewClient(new ReaderWebViewClient(mContext));

        WebSettings webSettings = webView.getSettings();

        // On API 19 and above the WebView is drawn on a hardware layer; older versions fall back
        // to software rendering.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Downloads are not handled in-app: the link is handed to an ACTION_VIEW Intent for
        // another app to open.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });

        webSettings.setJavaScriptEnabled(true);
        // Exposes JsReadBook to page script under the name chineseallread. It receives mHandler,
        // which turns page calls into dealWebJump messages.
        webView.addJavascriptInterface(new JsReadBook(mHandler), "chineseallread");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The database path and the app cache both point at a webcache folder under the app's
        // files directory.
        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(appCachePath);
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);

        // Appends a chineseallread marker and the app version code to the default user agent, so
        // pages can see they run inside this app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " chineseallread:" + UiUtils.getVersionCode(ReaderApplication.getInstance()));

        // Pull-to-refresh chooses a strategy by the current URL. The feedback page is reloaded
        // with a device Referer header and refresh is disabled. The chapter management page is
        // left alone. Any other page goes through reloadAfterLogin(null), so a logged-in user's
        // URL is rebuilt. A null URL only stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            String currentUrl = webView.getUrl();
            if (currentUrl != null) {
                if (currentUrl.contains("kefu.easemob.com")) {//客服反馈
                    Map<String, String> header = new HashMap<>();
                    // The Referer carries the device IMEI, IMSI and version code, and adds uid
                    // only when the user id is positive, the same as loadKefuUrl.
                    String refer = "http://www.portal.example?IMEI=" + DeviceUtil.getDeviceIMEI(mContext)
                            + "&IMSI=" + DeviceUtil.getDeviceIMSI(mContext)
                            + "&VersionCode=" + UiUtils.getVersionCode(mContext);
                    if (UserManager.getInstance().getUserId() > 0) {
                        refer = refer + "&uid=" + UserManager.getInstance().getUserId();
                    }
                    header.put("Referer", refer);
                    mSwipeRefreshLayout.setEnabled(false);
                    webView.loadUrl(currentUrl, header);
                } else if (currentUrl.contains("author.writer.example/h5/manage/chapter.html")) {
                    // 章节管理页面不刷新
                } else {
                    reloadAfterLogin(null);
                }

            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // loadData relies on url already being set by initDatas; requestFocus lets the page
        // receive keyboard input.
        loadData();
        webView.requestFocus();
    }

    private void loadData() {
        // Non-feedback URLs are rewritten for the logged-in user (user id > 0) or as a guest
        // before the fixed parameters are added.
        if (!TextUtils.isEmpty(url) && !url.contains("kefu.easemob.com")) {
            if (UserManager.getInstance().getUserId() > 0) {
                url = ChannelUrlHelper.getInstance().getUserUrl(url, mContext);
            } else {
                url = ChannelUrlHelper.getInstance().getGuestUrl(url, mContext);
            }
        }
        // Picks the separator so the parameters join any existing query: list.html?id=5 gets '&',
        // while list.html gets '?'.
        if (url.contains("?")) {
            url = url + "&";
        } else {
            url = url + "?";
        }
        url = url + ("_versions=" + UiUtils.getVersionCode(mContext) + "&_access_version=2&_filter_data=1&channel=2&merchant=" + ChannelUtil.getChannel(mContext));

        url = ActivityUtils.addCommonParams(url);

        // The feedback page sends device identifiers, so it loads only after READ_PHONE_STATE is
        // granted. On refusal a snackbar explains why, and nothing is loaded.
        if (url != null && url.contains("kefu.easemob.com")) {
            PermissionHelper.requestPermissions(this, new BaseObserver<Boolean>() {
                @Override
                public void onNext(Boolean isAllGranted) {
                    if (isAllGranted) {
                        loadKefuUrl();
                    } else {
                        SnackbarUtil.showSnackbarForActivityClass(TAG, "拒绝权限将无法使用反馈功能!");
                    }
                }
            }, Manifest.permission.READ_PHONE_STATE);

        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Loads url with the device Referer header, disables pull-to-refresh, then stores
     * CookieManager's cookie for url under the 'cook' preference key.
     */
    private void loadKefuUrl() {
        Map<String, String> header = new HashMap<>();
        String refer = "http://www.portal.example?IMEI=" + DeviceUtil.getDeviceIMEI(mContext)
                + "&IMSI=" + DeviceUtil.getDeviceIMSI(mContext)
                + "&VersionCode=" + UiUtils.getVersionCode(mContext);
        if (UserManager.getInstance().getUserId() > 0) {
            refer = refer + "&uid=" + UserManager.getInstance().getUserId();
        }
        header.put("Referer", refer);
        mSwipeRefreshLayout.setEnabled(false);
        webView.loadUrl(url, header);

        String coo = CookieManager.getInstance().getCookie(url);
        PreferenceHelper.getInstance().put("cook", coo);
    }

    /**
     * Writes the given HTML, wrapped in a doctype and an html tag, to a fixed file on external
     * storage. If opening fails it logs and returns; write errors are logged and the stream is
     * still closed.
     */
    public final class InJavaScriptLocalObj {
        public void showSource(String html) {
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(new File("/sdcard/11.html"));
            } catch (FileNotFoundException e) {
                Logger.e(e, "");
                return;
            }
            try {
                fos.write(("<!DOCTYPE html><html>" + html + "</html>").getBytes("utf-8"));
            } catch (UnsupportedEncodingException e1) {
                Logger.e(e1, "");
            } catch (IOException e1) {
                Logger.e(e1, "");
            }
            try {
                fos.close();
            } catch (IOException e1) {
                Logger.e(e1, "");
            }
        }
    }

    @Override
    public void initDatas() {
        // An empty URL, or one that StringUtil.isUrl rejects, falls back to
        // UrlConstants.DEFAULT_URL.
        url = getIntent().getStringExtra(INTENT_ID);
        if (TextUtils.isEmpty(url) || !StringUtil.isUrl(url)) {
            url = UrlConstants.DEFAULT_URL;
        }
        // The create-book page comes from the remote config when that holds a non-empty URL,
        // otherwise from a built-in default. Opening exactly that URL hides the toolbar.
        String defUrl = "https://author.writer.example/h5/";
        if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null
                && MainActivity.sCommonConfigData.data.createBookUrl != null
                && !TextUtils.isEmpty(MainActivity.sCommonConfigData.data.createBookUrl.url)) {
            defUrl = MainActivity.sCommonConfigData.data.createBookUrl.url;
        }
        if (defUrl.equals(url)) {
            mCommonToolbar.setVisibility(View.GONE);
        }

        Serializable serializable = getIntent().getSerializableExtra(INTENT_SERIALIZABLE);
        if (serializable != null) {
            shareMode = (WebShareMode) serializable;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is forwarded to UMShareAPI first, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101) {
            if (mUploadMessageForAndroid5 == null) {
                return;
            }
            // A cancelled or empty result gives the array callback an empty array, while the
            // single-Uri callback below gets null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else if (requestCode == 1) {
            if (mUploadMessage == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // WebView.onPause and onResume pause and resume the page's processing along with the
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
        // Logs each resume as a statistics event carrying the current url.
        StatisticsReporter.getInstance().logEvent("300056", url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Result code 10 is set before the WebView is destroyed; the null check covers a view
            // that was never bound.
            setResult(10);
            webView.destroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A share mode whose share field equals "1" shows the share menu and wins over the help
        // icon. Help pages instead get a help action whose custom action view forwards clicks to
        // onOptionsItemSelected, since a custom action view does not trigger that callback on its
        // own.
        if (shareMode != null && shareMode.share.equals("1")) {
            getMenuInflater().inflate(R.menu.notice_item, menu);
            return true;
        }

        if (showHelpIcon(url)) {
            getMenuInflater().inflate(R.menu.menu_help, menu);
            MenuItem item = menu.findItem(R.id.action_help);
            View v = item.getActionView();
            v.setOnClickListener(l -> onOptionsItemSelected(item));
            return true;
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Matches by substring, so the query parameters added by loadData don't stop a match.
     */
    private boolean showHelpIcon(String url) {
        return url.contains("https://h5.vip.example/app/vip_member/index.html")
                || url.contains(UrlConstants.HELP_ICON_URL_1)
                || url.contains(UrlConstants.HELP_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            ShareHelper shareHelper = new ShareHelper(this);
            shareHelper.setShareBean(shareMode);
            shareHelper.share();
            return true;
        } else if (item.getItemId() == R.id.action_help) {
            // The help page itself opens the help detail page; other help-icon pages open the help
            // base page with tab=9.
            if (url.contains(UrlConstants.HELP_URL)) {
                WebViewActivity.startActivity(mContext, UrlConstants.HELP_DETAIL_URL);
            } else {
                WebViewActivity.startActivity(mContext, UrlConstants.HELP_BASE_URL + "?tab=9");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and leaves the activity only when there is no history
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setRefresh(boolean status) {
        // Guards against the view field being null, as it is after the binder's unbind.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(status);
        }
    }

    public void startRefresh() {
        if (mSwipeRefreshLayout != null) {
            // Posting defers setRefreshing(true) until the layout's queue runs, and the field is
            // checked again because it may be cleared by then.
            mSwipeRefreshLayout.post(() -> {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Also the EventBus handler for login changes; a param of 'dontReloadPage' in any case skips
     * it. A null event from pull-to-refresh counts as an empty param. With a logged-in user the
     * current URL is rebuilt through getUserUrl and loaded, otherwise the page simply reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadAfterLogin(RefreshUserInfoEvent event) {
        String param = "";
        if (event != null) {
            param = event.param;
        }
        if ("dontReloadPage".equalsIgnoreCase(param)) {
            return;
        }
        String url = webView.getUrl();
        if (!TextUtils.isEmpty(url) && UserManager.getInstance().getUserId() > 0) {
            url = ChannelUrlHelper.getInstance().getUserUrl(url, mContext);
            webView.loadUrl(url);
        } else {
            webView.reload();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetShareResult(ShareResultEvent event) {
        // Passes event.code to the page's appShareCallback. API 19 and above use
        // evaluateJavascript; older versions load a javascript: URL posted to the WebView.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript("javascript:appShareCallback(" + event.code + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                    System.out.println(value);
                }
            });
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:appShareCallback(" + event.code + ")");
                }
            });
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent event) {
        // Acts only on type 0 events when web_vedio was set by dealWebJump. The flag is reset so
        // later events are ignored until another video sets it again, and provideGift gets true
        // only when status is 1.
        boolean isWebVedio = PreferenceHelper.getInstance().getBoolean("web_vedio", false);
        boolean result = event.status == 1;
        if (event.type == 0 && isWebVedio) {
            PreferenceHelper.getInstance().put("web_vedio", false);
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript("javascript:provideGift(" + result + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        System.out.println(value);
                    }
                });
            } else {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:provideGift(" + result + ")");
                    }
                });
            }
        }
    }
}
