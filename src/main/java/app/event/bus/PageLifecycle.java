package app.event.bus;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.rallerel.imgo.base.RootActivity;

/**
 * 页面生命周期接口。
 */
public interface PageLifecycle {

    /**
     * 页面进入回调
     *
     * @param onHost 宿主 Activity
     * @param msg 传入的数据或参数
     */
    void onEnter(@NonNull final RootActivity onHost, @Nullable final Object msg);

    /**
     * 页面可见回调
     */
    void onShow();

    /**
     * 页面隐藏回调
     */
    void onHide();

    /**
     * 页面销毁回调
     */
    void onDestroyPage();

    /**
     * 页面是否已准备
     *
     * @return 页面是否已准备
     */
    boolean isReady();

    /**
     * 获取页面 View
     *
     * @return 页面 View
     */
    View getView();

    /**
     * 配置变化回调
     *
     * @param config 新的系统配置
     */
    void onConfigurationChanged(Configuration config);

    /**
     * 页面暂停回调
     */
    void onPause();
}
