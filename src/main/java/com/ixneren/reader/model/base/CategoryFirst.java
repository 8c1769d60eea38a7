package com.ixneren.reader.model.base;

import java.util.List;

import java.io.Serializable;

public class CategoryFirst implements Serializable {
    public List<CategorySecond> child;
}
