package com.ixneren.reader.support;

/**
 * The result code of a share started from a web page.
 */
public class ShareResultEvent {
    public int code;

    public ShareResultEvent(int code) {
        this.code = code;
    }
}
