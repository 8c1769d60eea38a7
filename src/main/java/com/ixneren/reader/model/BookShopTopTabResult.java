package com.ixneren.reader.model;

public class BookShopTopTabResult extends BaseBean {
}
