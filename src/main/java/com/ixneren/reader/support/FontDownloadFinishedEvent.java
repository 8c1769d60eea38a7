package com.ixneren.reader.support;

/** Posted when a reader font download ends: the font's name, or null when it failed. */
public class FontDownloadFinishedEvent {
    public String mFontName;

    public FontDownloadFinishedEvent(String fontName) {
        this.mFontName = fontName;
    }
}
