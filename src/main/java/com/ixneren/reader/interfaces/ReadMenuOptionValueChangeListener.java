package com.ixneren.reader.interfaces;

/** Told when the reader's settings menu changes how the page looks or turns. */
public interface ReadMenuOptionValueChangeListener {
    void onBrightnessChanged(int value);

    void onSkinThemeChanged(int skinType);

    /** 1 vertical scroll, 2 paging. */
    void onPageOrientationChanged(int value);

    /** 33 none, 34 simulation, 35 cover. */
    void onPagerAnimChanged(int animValue);

    /** In sp, 12-30. */
    void onFontSizeChanged(int fontSize);

    void onLineGapChanged(int lineGapValue);
}
