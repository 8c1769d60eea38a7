package com.ixneren.reader.model.base;

import java.io.Serializable;

public class BaseInfo implements Serializable {
    public int id;
    public String name;

    public BaseInfo() {
    }

    public BaseInfo(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
