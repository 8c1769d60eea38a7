package lib.common.base.util;

import android.support.v7.widget.RecyclerView;

/**
 * How far a list has been scrolled from its top, in pixels.
 */
public class ScrollUtil {

    public static int getScrollDistance(RecyclerView recyclerView) {
        return recyclerView == null ? 0 : recyclerView.computeVerticalScrollOffset();
    }
}
