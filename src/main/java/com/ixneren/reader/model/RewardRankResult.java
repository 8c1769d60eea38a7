package com.ixneren.reader.model;

public class RewardRankResult extends BaseBean {
}
