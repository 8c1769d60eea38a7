/*
 * Carries a request to switch the home screen to a top-level tab, given by index, and optionally
 * to a second-level tab given by index and name.
 */
package com.ixneren.reader.support;

public class ChangeTabEvent {
    public static final int HOME_BOOKSHELF = 1;
    public static final int HOME_BOOKSHOP = 2;
    public static final int HOME_DISCOVER = 3;
    public static final int HOME_ME = 4;

    public ChangeTabEvent(int index) {
        this.index = index;
    }

    /**
     * Each overload sets only what its caller needs. An unset secondIndex stays -1 and an unset
     * secondTypeName stays null.
     */
    public ChangeTabEvent(int index, int secondIndex) {
        this.index = index;
        this.secondIndex = secondIndex;
    }

    public ChangeTabEvent(int index, int secondIndex, String name) {
        this.index = index;
        this.secondIndex = secondIndex;
        this.secondTypeName = name;
    }

    /**
     * 指定跳转几级TAB
     */
    public int index;

    /**
     * 指定第二级TAB
     */
    public int secondIndex = -1;

    /**
     * 指定第二级TAB名称
     */
    public String secondTypeName;
}
