package com.ixneren.reader.model;

public class MyLotteryListData extends BaseBean {
}
