/*
 * Stand-in for Android-skin-support's skin resources under the obfuscated name the code uses
 * (skin-support is not served by any registry): a = colour, c = drawable of a resource id. The
 * stand-in loads no skin packages, so they come from the app's resources (night variants follow
 * the night mode).
 */
package n.a.h.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class d_2 {
    private d_2() {
    }

    public static int a(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable c(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
