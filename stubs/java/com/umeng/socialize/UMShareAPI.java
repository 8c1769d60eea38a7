/*
 * Stand-in for Umeng Share's UMShareAPI (com.umeng.umsdk:share-core is not served). Third-party
 * sign-in is not rebuilt: no platform is ever authorised, and a sign-in request is refused
 * through the listener's onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new UnsupportedOperationException("sign-in with " + platform + " is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
