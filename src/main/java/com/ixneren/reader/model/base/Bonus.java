package com.ixneren.reader.model.base;

import java.io.Serializable;

public class Bonus implements Serializable {
    public int type;
    public boolean isLottery() {
        return type == 2;
    }
    public String cjUrl;
    public String desc;
    public int amount;
}
