package com.ixneren.reader.model;

public class DiscoverCommunityRecommendData extends BaseBean {
}
