package com.ixneren.reader.model;

public class RewardAreaData extends BaseBean {
}
