package com.ixneren.reader.support;

import com.ixneren.reader.model.base.CategoryThree;
import java.util.List;

/**
 * The category to list on the second-level category page, its site and sub-categories.
 */
public class GetCategoryIdEvent {
    public String key;
    public int site;
    public List<CategoryThree> child_node;

    public GetCategoryIdEvent(String key, int site, List<CategoryThree> child_node) {
        this.key = key;
        this.site = site;
        this.child_node = child_node;
    }
}
