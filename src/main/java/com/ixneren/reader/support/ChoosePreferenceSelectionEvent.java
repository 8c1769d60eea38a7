package com.ixneren.reader.support;

/**
 * An interest was ticked or unticked on the interest choice screen.
 */
public class ChoosePreferenceSelectionEvent {
    public int mId;
    public boolean mIsChecked;

    public ChoosePreferenceSelectionEvent(int id, boolean isChecked) {
        this.mId = id;
        this.mIsChecked = isChecked;
    }
}
