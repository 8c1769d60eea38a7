package com.ixneren.reader.support;

/**
 * The labels chosen on a bookstore page (comma-joined) for the channel of this sex changed.
 */
public class WellChosenRefreshLabelEvent {
    public String labels;
    public String sex;

    public WellChosenRefreshLabelEvent(String labels, String sex) {
        this.labels = labels;
        this.sex = sex;
    }
}
