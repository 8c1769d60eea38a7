package app.event.bus;

import android.support.annotation.Nullable;

/**
 * 页面提供者接口。
 */
public interface PageProvider {

    /**
     * 获取当前页面实例
     *
     * @return 当前页面实例，可能为 null
     */
    @Nullable
    PageLifecycle getPage();

}
