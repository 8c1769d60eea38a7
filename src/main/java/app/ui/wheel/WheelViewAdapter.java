package app.ui.wheel;

/**
 * Wheel 适配器的通用接口
 */
public interface WheelViewAdapter {

    /**
     * 返回适配器中元素的数量
     *
     * @return 元素数量
     */
    int getItemCount();

    /**
     * 从制定位置取元素
     *
     * @param index
     *            文本位置
     * @return 返回文本元素
     */
    String getItem(int index);

    /**
     * 返回文本最大长度
     *
     * @return 文本最大长度
     */
    int getMaxTextLength();
}
