// Stand-in for the drop-down filter menu library (not served by any registry): its UI helper.
package c.e.a.d;

import android.content.Context;

public class c_2 {
    /** dp to px. */
    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
