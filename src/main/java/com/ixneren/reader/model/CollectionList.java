package com.ixneren.reader.model;

public class CollectionList extends BaseBean {
}
