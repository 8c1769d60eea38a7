package com.ixneren.reader.model;

public class ReplyData extends BaseBean {
}
