package com.ixneren.reader.model;

public class UserPageData extends BaseBean {
}
