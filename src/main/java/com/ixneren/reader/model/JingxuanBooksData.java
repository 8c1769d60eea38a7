package com.ixneren.reader.model;

public class JingxuanBooksData extends BaseBean {
}
