package com.ixneren.reader.support;

/**
 * A sort was chosen on the hot forum/topic tabs: the tab index and the sort type.
 */
public class HotTypeChooseEvent {
    public int mTabIndex;
    public int mType;

    public HotTypeChooseEvent(int mTabIndex, int mType) {
        this.mTabIndex = mTabIndex;
        this.mType = mType;
    }
}
