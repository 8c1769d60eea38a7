/*
 * Stand-in for Android-skin-support's SkinCompatHelper (skin-support is not served by any
 * registry): checkResourceId = the id if a skin may replace it, else 0 (no id, or one of the
 * framework's own resources).
 */
package skin.support.widget;

public final class SkinCompatHelper {
    private SkinCompatHelper() {
    }

    public static int checkResourceId(int resId) {
        return resId == 0 || (resId >>> 24) == 0x01 ? 0 : resId;
    }
}
