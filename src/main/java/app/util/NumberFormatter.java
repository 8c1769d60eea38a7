/*
 * Formats counts below 10000 as plain digits and larger ones in units of 10000 with one truncated
 * decimal; for example, 123456 gives 12 + "." + 3456/1000, which is "12.3万".
 */
package app.util;

/**
 * 封装通用数字格式化工具类
 */

public class NumberFormatter {

    /**
     * 格式化数字（不小于1W以万为单位）
     *
     * @return 返回格式化后字符串
     */
    public static String formatCount(long number) {
        return number < 10000 ? number + "" : number / 10000 + "." + number % 10000 / 1000 + "万";
    }

}
