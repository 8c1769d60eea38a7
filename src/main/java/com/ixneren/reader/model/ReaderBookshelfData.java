package com.ixneren.reader.model;

public class ReaderBookshelfData extends BaseBean {
}
