package com.ixneren.reader.support;

/**
 * An OCPA statistics event of the given type.
 */
public class OCPAStatisticsEvent {
    public int eventType;

    public OCPAStatisticsEvent(int eventType) {
        this.eventType = eventType;
    }
}
