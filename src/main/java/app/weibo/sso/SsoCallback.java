package app.weibo.sso;

import com.weibo.ssosdk.WeiboSsoSdk;

/** Gets the Weibo SDK's visitor id answer; null when there is none. */
public interface SsoCallback {
    void handler(WeiboSsoSdk.h_2 result);
}
