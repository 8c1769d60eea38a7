// Stand-in for Umeng Share's PlatformConfig (com.umeng.umsdk:share-core is not served): it keeps
// the keys of the share/sign-in platforms; sharing and sign-in themselves are not rebuilt here.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        configs.put("SINA", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("QQ", new String[]{appId, appKey});
    }

    public static void setWXFileProvider(String authority) {
        configs.put("WEIXIN_PROVIDER", new String[]{authority});
    }

    public static void setSinaFileProvider(String authority) {
        configs.put("SINA_PROVIDER", new String[]{authority});
    }

    public static void setQQFileProvider(String authority) {
        configs.put("QQ_PROVIDER", new String[]{authority});
    }
}
