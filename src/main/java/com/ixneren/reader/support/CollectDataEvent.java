package com.ixneren.reader.support;

/**
 * Collected statistics are ready to be sent.
 */
public class CollectDataEvent {
    public CollectDataEvent() {
    }
}
