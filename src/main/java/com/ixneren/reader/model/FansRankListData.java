package com.ixneren.reader.model;

public class FansRankListData extends BaseBean {
}
