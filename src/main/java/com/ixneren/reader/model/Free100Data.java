package com.ixneren.reader.model;

public class Free100Data extends BaseBean {
}
