package com.ixneren.reader.model;

public class BookshelfMenuData extends BaseBean {
}
