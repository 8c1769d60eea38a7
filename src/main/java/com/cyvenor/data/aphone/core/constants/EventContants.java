package com.cyvenor.data.aphone.core.constants;

import java.util.Locale;

/**
 * Event types of the big-data SDK (the lower-case name is the key in the on/off config), the
 * business types that pick a report host, and the on/off switch values.
 */
public class EventContants {

    public enum EventType {
        EVENT_APPLS, EVENT_OFLHB, EVENT_PHONEWIFI, EVENT_SPLAY;

        public String getEventId() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum BusinessType {
        POINT_PLAY, ADVERT, USER_ACTION, NOT_NET_WORK_PLAY, LIVE_PLAY
    }

    public enum OnOffType {
        ON("1"), OFF("0");

        private final String value;

        OnOffType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
