package com.itangyuan.config;

import android.content.Context;

/**
 * The app's ad switches. The ad SDKs here are stand-ins that show nothing, so ads are off and the
 * 17wan game entries (an ad partner's) are filtered out of the lists.
 */
public class ADConfig {

    public static boolean getShowAD(Context context) {
        return false;
    }

    public static boolean is17WanGameFiltered() {
        return true;
    }
}
