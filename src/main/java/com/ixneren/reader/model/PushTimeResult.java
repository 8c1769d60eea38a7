package com.ixneren.reader.model;

public class PushTimeResult extends BaseBean {
}
