package com.ixneren.reader.model.base;

import java.io.Serializable;

public class GiftLog implements Serializable {
    public long userId;
    public int consumeKb;
    public String tips;
    public String nickName;
    public String productImg;
    public String productName;
    public String avatarUrl;
    public int productAmount;
}
