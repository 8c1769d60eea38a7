package com.ixneren.reader.model;

public class RewardInfoResult extends BaseBean {
}
