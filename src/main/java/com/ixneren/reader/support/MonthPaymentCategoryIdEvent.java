package com.ixneren.reader.support;

import com.ixneren.reader.model.MonthPaymentBookStoreData;
import java.util.List;

/**
 * The VIP library category to list, with its sub-categories for the filter menu.
 */
public class MonthPaymentCategoryIdEvent {
    public String key;
    public String value;
    public List<MonthPaymentBookStoreData.ChildNode> child_node;

    public MonthPaymentCategoryIdEvent(String key, String value, List<MonthPaymentBookStoreData.ChildNode> child_node) {
        this.key = key;
        this.value = value;
        this.child_node = child_node;
    }
}
