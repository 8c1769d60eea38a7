package app.mvp.presenter;

import android.os.Handler;

import com.rallerel.imgo.mvp.Contract;

/**
 * 带 Handler 的 Presenter 基类。
 *
 * release() 时移除 Handler 中所有待执行的任务和消息。
 */
public abstract class HandlerPresenter implements Contract.IModel {

    public Handler handler;

    /**
     * 创建 HandlerPresenter 实例。
     *
     * @param handler 用于异步操作的 Handler
     */
    public HandlerPresenter(final Handler handler) {
        this.handler = handler;
    }

    /**
     * 清理资源，移除所有待执行的 Handler 任务。
     */
    public void release() {
        // A null token removes every pending callback and message on this handler, including ones
        // posted by others.
        if (handler != null) {
            // 移除所有待执行的 Handler 任务和消息
            handler.removeCallbacksAndMessages(null);
        }
    }
}
