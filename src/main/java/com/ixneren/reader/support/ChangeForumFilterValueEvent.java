package com.ixneren.reader.support;

/**
 * A forum filter ("key,value") was picked on the screen with this hashCode, for a category.
 */
public class ChangeForumFilterValueEvent {
    public int hashCode;
    public int mCategoryId;
    public String mFilter;

    public ChangeForumFilterValueEvent(int hashCode, int mCategoryId, String mFilter) {
        this.hashCode = hashCode;
        this.mCategoryId = mCategoryId;
        this.mFilter = mFilter;
    }
}
