package com.ixneren.reader.support;

/**
 * Reload the reader's content.
 */
public class ReaderReloadEvent {
    public ReaderReloadEvent() {
    }
}
