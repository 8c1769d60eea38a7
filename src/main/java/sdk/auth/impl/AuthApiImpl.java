/*
 * Starts an authorization-code login. registerApp must be called first, because login rejects an
 * empty appId. login builds the authorize URL from a fresh state, the client id, a redirect URI,
 * the scope and response_type=code. It opens that URL in the web auth activity, or through the
 * client app's scheme when the app is installed and webOnly is false. The listener is stored in
 * the AuthListenerHolder singleton for the code that later handles the redirect. Launch failures
 * are only printed, not reported to the listener.
 */
package sdk.auth.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.open.sdk.auth.MgtvWebAuthActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import sdk.auth.callback.AuthApi;
import sdk.auth.callback.AuthListener;
import sdk.auth.model.AuthConstants;
import sdk.auth.model.AuthConstants.AuthParamNames;
import sdk.auth.model.AuthErrorCode;
import sdk.auth.model.AuthRequest;
import sdk.auth.model.AuthType;
import sdk.auth.util.AuthLogger;
import sdk.auth.util.DigestUtils;
import sdk.auth.util.UrlUtils;

public class AuthApiImpl  implements AuthApi {
    public String appId;

    private void launchWebAuth(Activity activity, String type) {
        try {
            String url = buildAuthUrl(type);
            MgtvWebAuthActivity.start(activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(Activity activity, AuthRequest req, AuthListener listener) {
        if (req == null) {
            if (listener != null) {
                listener.onError(AuthErrorCode.ERROR_INVALID_PARAM, "request null");
            }
            return;
        }

        if (TextUtils.isEmpty(this.appId)) {
            if (listener != null) {
                listener.onError(AuthErrorCode.ERROR_INVALID_PARAM, "appId null");
            }
            return;
        }

        String type = req.type;
        if (TextUtils.isEmpty(type)) {
            type = AuthType.TYPE_BASIC;
        }

        // Falls back to the web page when the installation check fails or throws, because
        // isAppInstalled returns false in both cases.
        if (req.webOnly || !isAppInstalled(activity)) {
            launchWebAuth(activity, type);
        } else {
            launchApp(activity, type);
        }
        // Stored even if the launch failed, since launch exceptions are caught; each login
        // replaces the previously stored listener.
        AuthListenerHolder.getInstance().setListener(listener);
    }

    @Override
    public void enableLog(boolean debug) {
        AuthLogger.setEnabled(debug);
    }

    @Override
    public void registerApp(String appId) {
        this.appId = appId;
    }

    @Override
    public boolean isAppInstalled(Context context) {
        try {
            return UrlUtils.isPackageInstalled(context, AuthConstants.PACKAGE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private String buildAuthUrl(String type) {
        Map<String, String> param = new HashMap<>();
        // generateState also records its value in UrlUtils.issuedState, which validateState later
        // compares against.
        param.put(AuthParamNames.STATE, generateState());
        param.put(AuthParamNames.CLIENT_ID, appId);
        // buildQuery appends values as they are, so the redirect URI is URL-encoded beforehand.
        param.put(AuthParamNames.REDIRECT_URI, buildRedirectUri());
        param.put(AuthParamNames.SCOPE, type);
        param.put(AuthParamNames.FROM, AuthConstants.FROM_PREFIX + appId);
        param.put("response_type", "code");

        String query = UrlUtils.buildQuery(param);
        // Result has the shape AUTH_URL?state=...&client_id=...; the HashMap iteration order
        // decides the parameter order.
        String fullUrl = AuthConstants.AUTH_URL + UrlUtils.QUERY_SEPARATOR + query;
        AuthLogger.logDebug("login url: " + fullUrl);
        return fullUrl;
    }

    private void launchApp(Activity activity, String type) {
        try {
            // The whole authorize URL is URL-encoded and appended after SCHEME_PREFIX as a single
            // parameter value.
            Uri uri = Uri.parse(AuthConstants.SCHEME_PREFIX + urlEncode(buildAuthUrl(type)));

            Intent intent = new Intent();
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String generateState() {
        String time = String.valueOf(System.currentTimeMillis());
        // State is millis + "." + SHA-1 hex; for time 1000 it is "1000." followed by the
        // 40-character lowercase hex of the SHA-1 of the bytes of "1000".
        UrlUtils.issuedState = time + UrlUtils.DOT + DigestUtils.digest(DigestUtils.ALGORITHM_SHA1, time.getBytes(), false);
        return UrlUtils.issuedState;
    }

    private String buildRedirectUri() {
        StringBuilder sb = new StringBuilder();
        sb.append(AuthConstants.SCHEME).append(appId).append(UrlUtils.SCHEME_SEPARATOR).append(AuthConstants.AUTH_HOST);
        return urlEncode(sb.toString());
    }

    private String urlEncode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When encoding throws, the input is returned unencoded.
        return url;
    }
}
