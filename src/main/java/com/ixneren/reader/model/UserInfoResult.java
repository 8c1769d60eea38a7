package com.ixneren.reader.model;

public class UserInfoResult extends BaseBean {
}
