package com.ixneren.reader.support;

/**
 * An APK download finished; mPath is the file.
 */
public class AppDownloadFinishedEvent {
    public String mPath;

    public AppDownloadFinishedEvent(String mPath) {
        this.mPath = mPath;
    }
}
