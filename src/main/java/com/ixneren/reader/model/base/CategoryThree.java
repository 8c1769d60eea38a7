package com.ixneren.reader.model.base;

import java.io.Serializable;

public class CategoryThree implements Serializable {
    public String name;
    public int id;
}
