package com.ixneren.reader.model;

import com.ixneren.reader.model.base.CategoryFirst;

import java.util.List;

public class CategoryList extends BaseBean {
    public List<CategoryFirst> data;
    public int allBookCount;
    public int weekBookCount;
}
