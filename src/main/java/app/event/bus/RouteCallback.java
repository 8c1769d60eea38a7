package app.event.bus;

import android.support.annotation.Nullable;

/**
 * 页面路由回调接口。
 */
public interface RouteCallback {

    /**
     * 路由成功回调
     *
     * @param url 页面 URL
     */
    void onSuccess(final @Nullable String url);

    /**
     * 路由错误回调
     *
     * @param nonTip 错误信息
     */
    void onError(final String nonTip);
}
