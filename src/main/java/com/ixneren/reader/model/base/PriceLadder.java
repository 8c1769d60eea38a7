package com.ixneren.reader.model.base;

import java.util.List;

import java.io.Serializable;

public class PriceLadder implements Serializable {
    public int productTypeId;
    public int productId;
    public int status;
    public int price;
    public int originalPrice;
    public int amount;
    public String name;
    public List<Bonus> bonusList;
    public String httpImgUrl;
    public String desc;
    public Property property;
    public static class Property implements Serializable {
        public String isInspire;
        public String isRecommend;
        public String isTagShow;
        public String tagContent;
        public String tagBgColor;
        public String isDefault;
    }
    public int discountPerKw;
}
