package app.ui.wheel;

import com.ixneren.reader.view.wheel.WheelView;

/**
 * Wheel改变监听
 */
public interface OnWheelChangedListener {
    /**
     * 滚动的Wheel改变
     *
     * @param wheel
     *            来自滚动的wheel
     * @param oldValue
     *            旧的wheel值
     * @param newValue
     *            新的wheel值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
