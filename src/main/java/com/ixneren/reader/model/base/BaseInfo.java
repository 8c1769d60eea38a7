package com.ixneren.reader.model.base;

import java.io.Serializable;

public class BaseInfo implements Serializable {
    public int id;
    public String name;
    public String getName() {
        return name;
    }
}
