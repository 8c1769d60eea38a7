// Stand-in for the drop-down filter menu library (not served by any registry): the listener told
// when the user has chosen a filter in one of the menu's tabs.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
