package com.ixneren.reader.model;

public class BookStoreHornResult extends BaseBean {
}
