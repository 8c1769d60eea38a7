package app.util2;

/**
 *
 * Array 操作辅助工具
 */
@Deprecated
public class ArrayUtils {

    /**
     * Every instantiation throws, so only the static method is usable.
     */
    public ArrayUtils() {
        throw new AssertionError();
    }

    /**
     * 校验 V 是否为空，空（null 或者 0 长度）返回 true,否则返回 false
     */
    public static <V> boolean isArrayEmpty(V[] array) {
        return array == null || array.length == 0;
    }
}
