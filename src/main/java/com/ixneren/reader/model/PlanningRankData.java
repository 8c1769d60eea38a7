package com.ixneren.reader.model;

public class PlanningRankData extends BaseBean {
}
