package app.crash.callback;

import android.support.annotation.Nullable;

/**
 * 处理XCrash上报的数据
 *
 */
public interface LogListener {

    /**
     * 当前一份日志记录完成
     */
    void onRecord(String logPath, @Nullable String logMessage);

    /**
     * 当前一报Log失败
     */
    void onFailure(String logPath, String logCategory);
}
