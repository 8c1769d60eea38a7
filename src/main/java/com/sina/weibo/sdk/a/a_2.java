/*
 * Keeps one shared a_2 instance that configures the Weibo SSO SDK and caches a string delivered
 * through a callback. b() returns the instance held by the nested holder class. c(Context, String)
 * and b(Context, String) both call the static a to build and register the config, then pass a
 * callback to WeiboSsoSdk.d().a that copies h.b() into field c. c(Context, String) returns the
 * field at once, so unless the callback ran synchronously it returns whatever an earlier callback
 * stored, or "" if none has run.
 */
package com.sina.weibo.sdk.a;

import android.content.Context;

import app.weibo.sso.SsoCallback;
import app.weibo.sso.SsoConfig;

import com.weibo.ssosdk.WeiboSsoSdk;

public final class a_2 {
    public String c = "";

    public static final class a_3 {
        /**
         * The holder class is initialised on first use of b(), which creates the single instance
         * lazily and once.
         */
        public static final a_2 e = new a_2();

        public static a_2 c() {
            return e;
        }
    }

    public static synchronized a_2 b() {
        return a_3.c();
    }


    public final String c(final Context context, String appkey) {
        a(context, appkey);
        try {
            WeiboSsoSdk.d().a(new SsoCallback() {
                @Override
                public final void handler(WeiboSsoSdk.h_2 h) {
                    // A null result or an exception from h.b() leaves c unchanged.
                    if (h != null) {
                        try {
                            a_2.this.c = h.b();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return c;
    }

    public final synchronized void b(final Context context, String appkey) {
        a(context, appkey);
        try {
            WeiboSsoSdk.d().a(new SsoCallback() {
                @Override
                public final void handler(WeiboSsoSdk.h_2 h) {
                    if (h != null) {
                        try {
                            a_2.this.c = h.b();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds a fresh config on every call from the application context of the given context, with
     * a fixed source id and channel code, and registers it with WeiboSsoSdk.a.
     */
    public static void a(Context context, String appkey) {
        SsoConfig ssoConfig = new SsoConfig();
        ssoConfig.setContext(context.getApplicationContext());
        ssoConfig.setAppKey(appkey);
        ssoConfig.setSourceId("1478195010");
        ssoConfig.setChannelCode("1000_0001");
        WeiboSsoSdk.a(ssoConfig);
    }
}
