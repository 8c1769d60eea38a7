package com.ixneren.reader.model.base;

import java.io.Serializable;

public class DialogConfig implements Serializable {
    public String pos;
    public String promotionTitle;
    public String promotionDesc;
    public String promotionButton;
    public String promotionTarget;
    public int priceRuleId;
}
