// Stand-in for Matisse's (not served) selection filter: accept() tells whether a picked item may
// stay in the selection.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

public abstract class Filter {
    public static final int K = 1024;

    public abstract boolean accept(Context context, Uri uri);
}
