package com.app.reader.sdk.engine.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.books.sdk.reader.config.ReaderConfig;

/**
 * The reader's stored choices (font, size, spacing, theme, page mode and animation, brightness,
 * auto scroll, voice, tips), kept in one SharedPreferences file. The int-keyed reads take the
 * default value, which also names the setting: 1/2 the page orientation (1 = vertical scroll,
 * 2 = paging), 33-35 the page-turn animation (33 none, 34 simulation, 35 cover), 69630-69636
 * the theme (69634 = night).
 */
public class ReaderSettings {

    public static final String KEY_PAGE_ORIENTATION = "page_orientation";
    public static final String KEY_PAGER_ANIM = "pager_anim";
    public static final String KEY_SKIN = "skin";
    public static final String KEY_FONT_SIZE = "font_size";
    public static final String KEY_FONT_TYPE = "font_type";
    public static final String KEY_LINE_SPACING = "line_spacing";

    private static ReaderSettings instance;

    private final SharedPreferences prefs;
    private boolean enabled = true;
    private boolean flag;
    private final int pageHeight;

    private ReaderSettings(Context context) {
        pageHeight = context.getResources().getDisplayMetrics().heightPixels;
        prefs = context.getApplicationContext().getSharedPreferences("reader_settings", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ReaderSettings(context);
        }
    }

    public static ReaderSettings getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ReaderSettings.init was not called");
        }
        return instance;
    }

    private static String keyFor(int defValue) {
        if (defValue == 1 || defValue == 2) {
            return KEY_PAGE_ORIENTATION;
        }
        if (defValue >= 33 && defValue <= 35) {
            return KEY_PAGER_ANIM;
        }
        if (defValue >= 69630 && defValue <= 69636) {
            return KEY_SKIN;
        }
        return "setting_" + defValue;
    }

    // ---- plain values
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** The setting named by its default value (see the class comment). */
    public int getInt(int defValue) {
        return prefs.getInt(keyFor(defValue), defValue);
    }

    public int getSettingValue(int defValue) {
        return getInt(defValue);
    }

    public int update(int defValue) {
        return getInt(defValue);
    }

    public int recordEvent(int defValue) {
        return getInt(defValue);
    }

    // ---- page orientation
    public int getPageOrientation(int defValue) {
        return getInt(defValue);
    }

    public int getPageMode(int defValue) {
        return getInt(defValue);
    }

    public void setPageOrientation(int orientation) {
        putInt(KEY_PAGE_ORIENTATION, orientation);
    }

    // ---- page-turn animation
    public int getFlipMode(int defValue) {
        return getInt(defValue);
    }

    public int getPagerAnim(int defValue) {
        return getInt(defValue);
    }

    public int getAnimationMode(int defValue) {
        return getInt(defValue);
    }

    public int getPageAnimation(int defValue) {
        return getInt(defValue);
    }

    public void setPagerAnim(int anim) {
        putInt(KEY_PAGER_ANIM, anim);
    }

    // ---- theme
    public int getTheme(int defValue) {
        return getInt(defValue);
    }

    public int getSkin(int defValue) {
        return getInt(defValue);
    }

    public int getSkinStatus(int defValue) {
        return getInt(defValue);
    }

    public int getBackground(int defValue) {
        return getInt(defValue);
    }

    public void setSkinStatus(int skin) {
        putInt(KEY_SKIN, skin);
    }

    // ---- font
    public int getFontSize(int defValue) {
        return prefs.getInt(KEY_FONT_SIZE, defValue);
    }

    public int getFontSizeSp(int defValue) {
        return getFontSize(defValue);
    }

    public void setFontSize(int size) {
        putInt(KEY_FONT_SIZE, size);
    }

    public int getLineSpacing(int defValue) {
        return prefs.getInt(KEY_LINE_SPACING, defValue);
    }

    /** The path of the chosen font file, "" for the system font. */
    public String getFontType() {
        return prefs.getString(KEY_FONT_TYPE, "");
    }

    public void setFontType(String fontPath) {
        prefs.edit().putString(KEY_FONT_TYPE, fontPath == null ? "" : fontPath).apply();
    }

    /** The chosen font's file name, "" for the system font. */
    public String getFontName() {
        String path = getFontType();
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public String getTypefaceName() {
        return getFontName();
    }

    // ---- page metrics
    public int getPageHeight() {
        return pageHeight;
    }

    public int getFooterHeight() {
        return ReaderConfig.getInstance().getPageBottomBarHeight();
    }

    // ---- modes
    public boolean isAutoReadMode() {
        return getBoolean("auto_scroll", false);
    }

    public boolean isSingleTouchMode() {
        return getBoolean("single_touch", false);
    }

    public void setSingleTouchMode(boolean singleTouch) {
        putBoolean("single_touch", singleTouch);
    }

    /** In one-hand mode a tap on the left side also turns to the next page. */
    public boolean isLeftTapNextPage() {
        return isSingleTouchMode();
    }

    public boolean isVolumeKeyTurnPage() {
        return getBoolean("volume_key_turn_page", true);
    }

    public boolean isProtectEyeMode() {
        return getBoolean("protect_eye", false);
    }

    public void setProtectEyeMode(boolean on) {
        putBoolean("protect_eye", on);
    }

    public int getReadBrightness(int defValue) {
        return getInt("read_brightness", defValue);
    }

    public void setReadBrightness(int value) {
        putInt("read_brightness", value);
    }

    public int getBrightness(int defValue) {
        return getReadBrightness(defValue);
    }

    public void setBrightnessCustomized(boolean customized) {
        putBoolean("brightness_customized", customized);
    }

    public void setVoiceReadOn(boolean on) {
        putBoolean("voice_read_on", on);
    }

    public void setVoiceReadEnabled(boolean enabled) {
        putBoolean("voice_read_enabled", enabled);
    }

    // ---- paragraph comments and tips
    public boolean isParaCommentShown() {
        return getBoolean("para_comment_shown", true);
    }

    public void setParaCommentShown(boolean shown) {
        putBoolean("para_comment_shown", shown);
    }

    public boolean isParagraphCommentEnabled() {
        return isParaCommentShown();
    }

    public boolean isReadTipShown() {
        return getBoolean("read_tip_shown", false);
    }

    public void setReadTipShown(boolean shown) {
        putBoolean("read_tip_shown", shown);
    }

    public boolean isMenuTipsShown() {
        return getBoolean("menu_tip_shown", false);
    }

    public void setMenuTipShown(boolean shown) {
        putBoolean("menu_tip_shown", shown);
    }

    public boolean isParaCommentTipShown() {
        return getBoolean("para_comment_tip_shown", false);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
