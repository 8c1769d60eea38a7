package app.event.bus;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * 页面路由器。
 *
 * 构建页面 URL，并把路由成功/错误转发给已注册的 RouteCallback。
 * 采用单例模式。
 *
 * URL 格式：
 * mgact@android/{module}/{type}/{id}  （v_play 模块）
 * mgact@android/{module}/{id}         （其他模块）
 */
public class PageRouter {

    /**
     * Created when the class loads. It holds one callback at a time, and setCallback replaces it.
     */
    public static PageRouter instance = new PageRouter();
    public RouteCallback callback;

    public static PageRouter getInstance() {
        return instance;
    }

    /**
     * 上报路由错误，通知已注册的 RouteCallback。
     *
     * @param nonTip 错误信息
     */
    public void reportError(final @Nullable String nonTip) {
        // Reports are dropped while no callback is set.
        if (callback != null) {
            callback.onError(nonTip);
        }
    }

    /**
     * 注册路由回调
     *
     * @param callback 路由回调实例
     * @see RouteCallback
     */
    public void setCallback(final RouteCallback callback) {
        this.callback = callback;
    }

    /**
     * 上报路由成功，通知已注册的 RouteCallback。
     *
     * @param pageUrl 路由的页面 URL
     */
    public void reportSuccess(final @Nullable String pageUrl) {
        if (callback != null) {
            callback.onSuccess(pageUrl);
        }
    }

    /**
     * 构建页面 URL
     *
     * v_play 模块：mgact@android/v_play/{type}/{id}，type 为空时用 "s"。
     * 其他模块：id 为空或为 "0" 时不追加。
     *
     * @param module 模块名称
     * @param id 页面 ID
     * @param linkType 链接类型
     * @return 构建好的 URL，module 为空时返回 null
     */
    public static String buildUrl(final @Nullable String module,
                                    final @Nullable String id,
                                    final String linkType) {
        // A null or empty module yields null instead of a URL.
        if (TextUtils.isEmpty(module)) {
            return null;
        }
        String pageUrl = "mgact@android/" + module;
        if (TextUtils.equals("v_play", module)) {
            // For v_play the id is appended with no empty or "0" check, and an empty type becomes
            // s: id 12 gives mgact@android/v_play/s/12.
            pageUrl += ("/" + (TextUtils.isEmpty(linkType) ? "s" : linkType) + "/" + id);
        } else if (!TextUtils.isEmpty(id) && !TextUtils.equals(id, "0")) {
            // Other modules drop an empty or "0" id: module home with id 0 gives
            // mgact@android/home.
            pageUrl += ("/" + id);
        }
        return pageUrl;
    }
}
