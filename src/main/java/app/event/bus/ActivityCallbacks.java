package app.event.bus;

import android.content.res.Configuration;
import android.support.annotation.NonNull;

import com.rallerel.imgo.base.RootActivity;

/**
 * Activity 级别事件回调接口。
 */
public interface ActivityCallbacks {

    /**
     * Activity 创建回调
     *
     * @param activity 刚创建的 Activity
     */
    void onActivityCreated(RootActivity activity);

    /**
     * Activity 配置变化回调
     *
     * @param activity 当前 Activity
     * @param newConfig 新配置
     */
    void onActivityConfigChanged(RootActivity activity, Configuration newConfig);

    /**
     * 数据接收回调
     *
     * @param data 数据对象
     */
    void onData(@NonNull final Object data);

    /**
     * 自定义事件回调
     *
     * @param event 事件名称
     * @param param 事件参数
     */
    void onCustomEvent(String event, String param);

    /**
     * Activity 销毁回调
     *
     * @param activity 即将销毁的 Activity
     */
    void onActivityDestroyed(RootActivity activity);
}
