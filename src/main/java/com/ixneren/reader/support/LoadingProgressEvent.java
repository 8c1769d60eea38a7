package com.ixneren.reader.support;

/** Progress (in percent) of a loading step the reader shows in its loading dialog. */
public class LoadingProgressEvent {
    public long mProgress;

    public LoadingProgressEvent(long progress) {
        this.mProgress = progress;
    }
}
