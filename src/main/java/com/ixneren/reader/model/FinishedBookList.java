package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Book;

import java.util.List;

public class FinishedBookList extends BaseBean {
    public List<FinishedBookResult.DataBean.BookInfo> data;
}
