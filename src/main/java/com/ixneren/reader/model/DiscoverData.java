package com.ixneren.reader.model;

public class DiscoverData extends BaseBean {
}
