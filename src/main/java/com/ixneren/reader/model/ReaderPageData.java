package com.ixneren.reader.model;

public class ReaderPageData extends BaseBean {
}
