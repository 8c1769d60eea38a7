package app.ui.wheel;

import com.ixneren.reader.view.wheel.WheelView;

/**
 * Wheel 滚动监听
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始
     *
     * @param wheel
     *            wheel 设置
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束
     *
     * @param wheel
     *            wheel 设置
     */
    void onScrollingFinished(WheelView wheel);
}
