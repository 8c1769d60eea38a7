/*
 * Plain serializable holder for one filter option: a tag, an id and a checked flag, which defaults
 * to false with the two-argument constructor.
 */
package com.ixneren.reader.view.search.entity;

import java.io.Serializable;

public class FilterData implements Serializable {
    public boolean isChecked; // 当前是否选中
    public String tag;
    public String id;

    public FilterData(String tag, String id, boolean isChecked) {
        this.id = id;
        this.tag = tag;
        this.isChecked = isChecked;
    }

    public FilterData(String tag, String id) {
        this.id = id;
        this.tag = tag;
    }
}
