package com.ixneren.reader.model;

public class BookListDetailResult extends BaseBean {
}
