package com.ixneren.reader.model;

import java.io.Serializable;

public class BaseShareBean implements Serializable {
    public int[] platformType;
    public int shareType;
}
