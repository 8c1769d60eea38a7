/*
 * Stand-in for the Weibo sign-in SDK (its artifact clashes with the tree and sign-in services are
 * not rebuilt): it takes its set-up, and answers every visitor id request with none (null).
 */
package com.weibo.ssosdk;

import app.weibo.sso.SsoCallback;
import app.weibo.sso.SsoConfig;

public final class WeiboSsoSdk {

    private static WeiboSsoSdk instance;
    private static SsoConfig config;

    /** The visitor id answer: b = the id. */
    public static final class h_2 {
        private final String id;

        public h_2(String id) {
            this.id = id;
        }

        public String b() {
            return id;
        }
    }

    /** Sets the SDK up. */
    public static synchronized void a(SsoConfig ssoConfig) {
        config = ssoConfig;
    }

    /** The SDK, once set up. */
    public static synchronized WeiboSsoSdk d() throws Exception {
        if (config == null) {
            throw new Exception("WeiboSsoSdk is not set up");
        }
        if (instance == null) {
            instance = new WeiboSsoSdk();
        }
        return instance;
    }

    /** Asks for the visitor id; the sign-in service is not there, so the answer is none. */
    public void a(SsoCallback callback) {
        if (callback != null) {
            callback.handler(null);
        }
    }
}
