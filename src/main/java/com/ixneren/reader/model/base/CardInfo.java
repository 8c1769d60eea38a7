package com.ixneren.reader.model.base;

import java.io.Serializable;

public class CardInfo implements Serializable {
    public int id;
    public long endTimeValue;
    public String cardActionTypeName;
    public CardRule cardRule;
    public static class CardRule implements Serializable {
        public String ruleDesc;
    }
    public int statusX;
    public String actionUrl;
    public int recommendTicketCount;
}
