package com.dropdown.filter.listener;

/**
 * Told the filter that the user chose in a tab of a drop-down menu: the tab, the title to show on
 * it and the value to send.
 */
public interface DropDownFilterListener extends c.e.a.c.a_2 {
}
