/*
 * Stand-in for Android-skin-support's resource id check under the obfuscated name the code uses
 * (skin-support is not served by any registry): a = the id if a skin may replace it, else 0 (no id,
 * or one of the framework's own resources).
 */
package n.a.m;

public final class c_2 {
    private c_2() {
    }

    public static int a(int resId) {
        return resId == 0 || (resId >>> 24) == 0x01 ? 0 : resId;
    }
}
