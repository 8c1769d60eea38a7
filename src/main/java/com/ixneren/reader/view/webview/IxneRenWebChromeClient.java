package com.ixneren.reader.view.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * The app's web pages' chrome client, for the screen that shows them.
 */
public class IxneRenWebChromeClient extends WebChromeClient {
    public final Context mContext;

    public IxneRenWebChromeClient(Context context) {
        mContext = context;
    }
}
