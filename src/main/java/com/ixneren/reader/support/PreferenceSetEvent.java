package com.ixneren.reader.support;

/**
 * Reading interests were chosen: their label ids.
 */
public class PreferenceSetEvent {
    public String labelId;

    public PreferenceSetEvent(String labelId) {
        this.labelId = labelId;
    }
}
