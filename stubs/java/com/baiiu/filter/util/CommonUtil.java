// Stand-in for the drop-down filter menu library (not served by any registry): its collection helper.
package com.baiiu.filter.util;

import java.util.Collection;

public class CommonUtil {
    /** True for null or empty. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
