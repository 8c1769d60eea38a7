package com.ixneren.reader.network.download;

/** Told how far a download has come: bytes read so far, the whole length, whether it is done. */
public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
