package com.ixneren.reader.model;

public class DiscoverCommunityPostListData extends BaseBean {
}
