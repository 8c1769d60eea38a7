package app.event.bus;

import android.support.annotation.Nullable;

/**
 * 结果回调接口。
 *
 * @param <T> 回调数据的类型
 */
public interface GenericCallback<T> {

    /**
     * 成功回调(无数据)
     *
     * @param msg 消息（可为 null）
     */
    void onSuccess(final @Nullable String msg);

    /**
     * 成功回调(带数据)
     *
     * @param msg 消息（可为 null）
     * @param data 结果数据（可为 null）
     */
    void onSuccessWithData(final @Nullable String msg, final @Nullable T data);
}
