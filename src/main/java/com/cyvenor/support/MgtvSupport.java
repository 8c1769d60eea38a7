package com.cyvenor.support;

import android.app.Activity;

import com.cyvenor.support.statusbar.StatusBarSupport;

/** Hands out the screen helpers by type: 2 = the status bar helper. */
public final class MgtvSupport {
    public static final int TYPE_STATUS_BAR = 2;

    private MgtvSupport() {
    }

    public static Object getSupporter(Activity activity, int type) {
        return type == TYPE_STATUS_BAR ? new StatusBarSupport() : null;
    }
}
