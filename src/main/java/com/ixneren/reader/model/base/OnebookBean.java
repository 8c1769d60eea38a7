package com.ixneren.reader.model.base;

import java.io.Serializable;

public class OnebookBean implements Serializable {
    public int originalPrice;
    public int isTimeLimit;
    public int price;
    public long endTimeValue;
}
