package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;

/**
 * Opens the screen that a server-sent target names: web links open in the app's web view,
 * "kpath://" targets open the app's own screens, and "readerforzbwx://" deep links are handed to
 * MainActivity. An empty or unknown target does nothing.
 */
public class TypeParse {
    public static final String KPATH = "kpath://";
    public static final String SCHEME = "readerforzbwx://";

    /** Returns whether the target was understood and a screen was opened. */
    public static boolean parseTarget(Context context, String target) {
        if (context == null || TextUtils.isEmpty(target)) {
            return false;
        }
        target = target.trim();
        if (target.startsWith("http://") || target.startsWith("https://")) {
            WebViewActivity.startActivity(context, target);
            return true;
        }
        if (target.startsWith(SCHEME)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setData(Uri.parse(target));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        if (!target.startsWith(KPATH)) {
            return false;
        }
        if (BookRouter.matchBookDetail(target)) {
            BookDetailActivity.startActivity(context, BookRouter.getBookId(target), "", 0);
            return true;
        }
        Uri uri = Uri.parse(target);
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        switch (host) {
            case "rank":
                BookClassificationActivity.start(context, parseInt(uri.getQueryParameter("classId")),
                        parseInt(uri.getQueryParameter("menuId")), parseInt(uri.getQueryParameter("orderType")));
                return true;
            case "free":
                if (path.startsWith("/todayfree")) {
                    FreeChannelActivity.start(context);
                    return true;
                }
                return false;
            case "forum":
                ForumActivity.start(context, uri.getQueryParameter("groupId"), uri.getQueryParameter("typeId"),
                        uri.getQueryParameter("bookId"));
                return true;
            default:
                return false;
        }
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
