// Stand-in for the drop-down filter menu library (not served by any registry): its collection helper.
package c.e.a.d;

import java.util.Collection;

public class a_2 {
    /** True for null or empty. */
    public static boolean a(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
