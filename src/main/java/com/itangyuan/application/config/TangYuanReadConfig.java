package com.itangyuan.application.config;

import android.content.Context;
import android.util.DisplayMetrics;

import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;

/**
 * The app's reader config: page metrics from the screen, font size, line spacing and colours
 * from the reader settings (skin ids 69630-69636, 69634 is night).
 */
public class TangYuanReadConfig extends ReaderConfig {

    /** By skin id - 69630: sky blue, light blue, pink, default, night, yellow, green. */
    private static final int[] SKIN_BG = {0xFFD3E8F8, 0xFFE3EEF7, 0xFFF6E1E4, 0xFFF5F1E8,
            0xFF1C1C1E, 0xFFF6EFD9, 0xFFDCEDDC};
    private static final int[] SKIN_TEXT = {0xFF1B2A38, 0xFF1E2C3A, 0xFF3A2226, 0xFF333333,
            0xFF7A7A7A, 0xFF3B3327, 0xFF23351F};

    public TangYuanReadConfig(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenDensity = dm.density;
        pageWidth = dm.widthPixels;
        ReaderSettings settings = ReaderSettings.getInstance();
        textSize = Math.round(settings.getFontSizeSp(20) * dm.scaledDensity);
        lineSpace = settings.getLineSpacing(textSize / 2);
        paragraphSpace = lineSpace + textSize / 3;
        padding = Math.round(16 * dm.density);
        imageMargin = lineSpace;
        pageTopBarHeight = Math.round(32 * dm.density);
        pageBottomBarHeight = Math.round(24 * dm.density);
        verticalChapterMargin = Math.round(40 * dm.density);
        int skin = settings.getTheme(69633) - 69630;
        if (skin < 0 || skin >= SKIN_BG.length) {
            skin = 3;
        }
        pageBgColor = SKIN_BG[skin];
        textColor = SKIN_TEXT[skin];
    }
}
