package com.ixneren.reader.model;

public class SignResult extends BaseBean {
}
