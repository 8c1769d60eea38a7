/*
 * Stand-in for the sign-in partner's web authorisation page (its SDK is not served, and sign-in
 * services are not rebuilt): it opens, refuses the sign-in through the listener that sdk.auth holds,
 * and closes.
 */
package com.cyvenor.open.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import sdk.auth.callback.AuthListener;
import sdk.auth.impl.AuthListenerHolder;
import sdk.auth.model.AuthErrorCode;

public class MgtvWebAuthActivity extends Activity {

    public static final String EXTRA_URL = "url";

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, MgtvWebAuthActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthListener listener = AuthListenerHolder.getInstance().getListener();
        if (listener != null) {
            listener.onError(AuthErrorCode.ERROR_FAILED, "sign-in service not available");
        }
        finish();
    }
}
