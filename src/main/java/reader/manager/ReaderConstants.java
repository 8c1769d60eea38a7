/*
 * Shared static reader settings: font file and family names, page and scroll mode codes,
 * preference keys, and three writable values filled at startup.
 */
package reader.manager;

public class ReaderConstants {

    public static final boolean    DEBUG          = true;
    /**
     * Written by the ReaderManager constructor from Builder.setUserId, so it becomes null when no
     * user id was set.
     */
    public static       String     userId         = "";
    /** Folder of downloaded font files, set by ReaderManager.Builder.setFontDir. */
    public static       String     fontDir        = "";
    public static final String     FONT_KAITI     = "kaiti.ttf";
    public static final String     FONT_HEITI     = "heiti.ttf";
    public static final String     FONT_ALIBABA   = "alibabapht.otf";
    public static final String     FONT_SONGTI    = "songti.ttf";
    public static final String     FONT_YUANTI    = "yuanti.ttf";
    public static final String     FONT_FZLTH     = "fzlth.ttf";
    public static final String     FONT_FZYS      = "fzys.ttf";
    public static final String     FAMILY_SANS    = "sans";
    public static final String     FAMILY_SERIF   = "serif";
    public static final String     FAMILY_MONOSPACE    = "monospace";
    public static final String     STYLE_NORMAL   = "normal";
    public static final String     FONT_FZQK      = "fzqk.ttf";
    public static final String     FONT_HYZS      = "hyzs.ttf";
    public static final String FONT_HYQH           = "hyqh.ttf";
    /**
     * Writable scale with no initial value other than the float default 0.
     */
    public static       float sizeScale;
    public static final  int MODE_PAGE    = 0;
    public static final  int MODE_SCROLL  = 1;

    /**
     * Keys naming the auto-scroll switch and its speed.
     */
    public static final String KEY_AUTO_SCROLL = "auto_scroll";
    public static final String KEY_AUTO_SCROLL_SPEED = "auto_scroll_speed";
}
