package app.event.bus;

import android.support.annotation.Nullable;

/**
 * 事件接收接口
 */
public interface EventSink {

    /**
     * 事件回调
     *
     * @param event 事件
     * @param data  数据
     * @param sink  相关的事件接收者
     */
    void onEvent(@Nullable final String event, @Nullable final Object data, @Nullable final EventSink sink);

    /**
     * 处理事件，返回 true 表示已经处理
     */
    boolean handleEvent(@Nullable final String event, @Nullable final Object data);
}
