package com.ixneren.reader.support;

/**
 * Leave the reader's auto-scroll mode.
 */
public class ExitAutoScrollModeEvent {
    public ExitAutoScrollModeEvent() {
    }
}
