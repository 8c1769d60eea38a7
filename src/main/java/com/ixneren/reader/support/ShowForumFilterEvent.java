package com.ixneren.reader.support;

/**
 * Asks the forum pages of one screen (by its hashCode) to show their filter menu for a category.
 */
public class ShowForumFilterEvent {
    public int hashCode;
    public int mCategoryId;

    public ShowForumFilterEvent(int hashCode, int mCategoryId) {
        this.hashCode = hashCode;
        this.mCategoryId = mCategoryId;
    }
}
