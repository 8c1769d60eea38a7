package com.ixneren.reader.model;

public class HornSearchData extends BaseBean {
}
