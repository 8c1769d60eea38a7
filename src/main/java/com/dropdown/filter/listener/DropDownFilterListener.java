package com.dropdown.filter.listener;

import com.baiiu.filter.interfaces.OnFilterDoneListener;

/**
 * Told the filter that the user chose in a tab of a drop-down menu: the tab, the title to show on
 * it and the value to send.
 */
public interface DropDownFilterListener extends OnFilterDoneListener {
}
