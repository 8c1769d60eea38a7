package com.app.books.sdk.reader.config;

/**
 * The page metrics and colours the reader lays out and paints with. One instance is in force;
 * init/apply put a new one (built from the current settings) in its place.
 */
public class ReaderConfig {

    private static ReaderConfig instance = new ReaderConfig();

    protected int textSize = 48;
    protected int textColor = 0xFF333333;
    protected int pageBgColor = 0xFFF5F1E8;
    protected int padding = 48;
    protected int lineSpace = 24;
    protected int paragraphSpace = 32;
    protected int imageMargin = 24;
    protected int pageTopBarHeight = 96;
    protected int pageBottomBarHeight = 72;
    protected int verticalChapterMargin = 120;
    protected int animateTime = 400;
    protected int pageWidth = 1080;
    protected float screenDensity = 3f;

    public static void init(ReaderConfig config) {
        apply(config);
    }

    public static void apply(ReaderConfig config) {
        if (config != null) {
            instance = config;
        }
    }

    public static ReaderConfig getInstance() {
        return instance;
    }

    public static ReaderConfig get() {
        return instance;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getPageBgColor() {
        return pageBgColor;
    }

    public int getPadding() {
        return padding;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public int getParagraphSpace() {
        return paragraphSpace;
    }

    public int getImageMargin() {
        return imageMargin;
    }

    public int getPageTopBarHeight() {
        return pageTopBarHeight;
    }

    public int getPageBottomBarHeight() {
        return pageBottomBarHeight;
    }

    public int getVerticalChapterMargin() {
        return verticalChapterMargin;
    }

    public int getAnimateTime() {
        return animateTime;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public float getScreenDensity() {
        return screenDensity;
    }
}
