package app.ui.span;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixneren.reader.common.typ.TypeParse;

/**
 * The app's web pages link into the app: a kpath:// link opens its screen (TypeParse) and a
 * readerforzbwx:// link goes to the app's handler of that scheme; other links load in the page.
 */
public class ReaderWebViewClient extends WebViewClient {
    public static final String SCHEME_APP = "readerforzbwx";

    public Context mContext;

    public ReaderWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("kpath://")) {
            TypeParse.parseTarget(mContext, url);
            return true;
        }
        if (url.startsWith(SCHEME_APP + "://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(mContext.getPackageName());
            mContext.startActivity(intent);
            return true;
        }
        return false;
    }
}
