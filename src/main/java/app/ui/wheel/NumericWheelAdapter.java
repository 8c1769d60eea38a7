package app.ui.wheel;

/**
 * 读取0-9的数字，可以制定为按照格式读取
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    /** The default max value */
    public static final int DEFAULT_MAX_VALUE = 9;

    /** The default min value */
    public static final int DEFAULT_MIN_VALUE = 0;

    public int maxValue;

    public int minValue;

    public String format;

    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * 
     * @param minValue
     *            the wheel min value
     * @param maxValue
     *            the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     * 
     * @param minValue
     *            the wheel min value
     * @param maxValue
     *            the wheel max value
     * @param format
     *            the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaxTextLength() {
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();

        return minValue < 0 ? maxLen + 1 : maxLen;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }
}
