package com.ixneren.reader.model;

public class SubscribeResult extends BaseBean {
}
