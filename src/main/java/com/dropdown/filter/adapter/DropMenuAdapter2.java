package com.dropdown.filter.adapter;

import com.baiiu.filter.adapter.MenuAdapter;

/**
 * The tabs of a drop-down menu and the view each opens.
 */
public interface DropMenuAdapter2 extends MenuAdapter {
}
