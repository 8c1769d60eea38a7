package com.dropdown.filter.adapter;

/**
 * The tabs of a drop-down menu and the view each opens.
 */
public interface DropMenuAdapter2 extends c.e.a.b.b_2 {
}
