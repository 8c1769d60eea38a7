package com.ixneren.reader.model.base;

import java.io.Serializable;

public class FilterItem implements Serializable {
    /** The label shown and the filter it sets, as "key,value" (e.g. "order,score"). */
    public String name;
    public String value;

    public FilterItem() {
    }

    public FilterItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
