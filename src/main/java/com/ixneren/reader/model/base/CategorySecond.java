package com.ixneren.reader.model.base;

import java.util.ArrayList;

import java.io.Serializable;

public class CategorySecond implements Serializable {
    public int id;
    public String name;
    public int parentId;
    public ArrayList<CategoryThree> child;
    public String icon;
    public int bookCount;
}
