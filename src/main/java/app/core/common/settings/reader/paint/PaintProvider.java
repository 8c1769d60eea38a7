package app.core.common.settings.reader.paint;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;

import java.io.File;

import reader.manager.ReaderConstants;

/**
 * The paints the reader draws its text, titles, footer, selection and bitmaps with, set up from
 * the ReaderConfig in force and the chosen font.
 */
public class PaintProvider {

    private static PaintProvider instance;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tailTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private PaintProvider() {
        selectionPaint.setColor(Color.argb(0x55, 0x2B, 0x8C, 0xF0));
        selectionPaint.setStyle(Paint.Style.FILL);
    }

    public static synchronized PaintProvider getInstance() {
        if (instance == null) {
            instance = new PaintProvider();
            instance.applyConfig(ReaderConfig.getInstance());
        }
        return instance;
    }

    public static void setConfig(ReaderConfig config) {
        getInstance().applyConfig(config);
    }

    public void applyConfig(ReaderConfig config) {
        Typeface typeface = loadTypeface();
        int size = config.getTextSize();
        int color = config.getTextColor();
        textPaint.setTextSize(size);
        textPaint.setColor(color);
        textPaint.setTypeface(typeface);
        titlePaint.setTextSize(size * 1.4f);
        titlePaint.setColor(color);
        titlePaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        tailPaint.setTextSize(size);
        tailPaint.setColor(color);
        tailPaint.setTypeface(typeface);
        tailTitlePaint.setTextSize(size * 1.2f);
        tailTitlePaint.setColor(color);
        tailTitlePaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        footerPaint.setTextSize(12 * config.getScreenDensity());
        footerPaint.setColor(Color.argb(0x99, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** The chosen font file (a path, or a name in the font folder); the default font if absent. */
    private Typeface loadTypeface() {
        try {
            String font = ReaderSettings.getInstance().getFontType();
            if (!TextUtils.isEmpty(font)) {
                File file = new File(font);
                if (!file.isAbsolute()) {
                    file = new File(ReaderConstants.fontDir, font);
                }
                if (file.isFile()) {
                    return Typeface.createFromFile(file);
                }
            }
        } catch (RuntimeException e) {
            // settings not initialised or an unreadable font file: the default font is used
        }
        return Typeface.DEFAULT;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public Paint getPaint() {
        return textPaint;
    }

    public Paint getDefaultPaint() {
        return textPaint;
    }

    public Paint getTitlePaint() {
        return titlePaint;
    }

    public Paint getTailPaint() {
        return tailPaint;
    }

    public Paint getTailTitlePaint() {
        return tailTitlePaint;
    }

    public Paint getFooterPaint() {
        return footerPaint;
    }

    public Paint getSelectionPaint() {
        return selectionPaint;
    }

    public Paint getBitmapPaint() {
        return bitmapPaint;
    }
}
