/*
 * Stand-in for Android-skin-support's SkinCompatResources (skin-support is not served by any
 * registry): getColor and getDrawable of a resource id. The stand-in loads no skin packages, so
 * they come from the app's resources (night variants follow the night mode).
 */
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class SkinCompatResources {
    private SkinCompatResources() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
