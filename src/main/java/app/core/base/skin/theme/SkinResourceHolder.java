package app.core.base.skin.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Gives the skinnable views the colours and drawables of their skin resource ids. Built-in skins
 * (day and night) come from the app's own resources, whose night variants follow the mode that
 * SkinManager sets; a downloaded skin is loaded through the bound {@link SkinListener}.
 */
public class SkinResourceHolder {

    /** Whether views take their skin resource ids at all. */
    public static boolean enabled;
    /** Whether a downloaded skin, rather than a built-in one, is in use. */
    public static boolean customSkinActive;
    public static SkinListener listener;

    private static final SkinResourceHolder INSTANCE = new SkinResourceHolder();

    /** Loads a downloaded skin package for SkinManager and SkinLoader. */
    public interface SkinListener {
        void setSkinPath(String skinPath);

        void setSkinId(String skinId);

        void loadSkin(String skinId);

        boolean isSkinLoaded();

        boolean isReady();
    }

    public static SkinResourceHolder getInstance() {
        return INSTANCE;
    }

    public static void bindListener(SkinListener skinListener) {
        listener = skinListener;
    }

    /** @return the colour, or 0 when the id names none */
    public int getColor(Context context, int resId) {
        try {
            return resId == -1 ? 0 : ContextCompat.getColor(context, resId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public Drawable getDrawable(Context context, int resId) {
        try {
            return resId == -1 ? null : ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public ColorStateList getColorStateList(Context context, int resId) {
        try {
            return resId == -1 ? null : ContextCompat.getColorStateList(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
