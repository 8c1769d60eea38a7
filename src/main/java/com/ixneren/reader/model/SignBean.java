package com.ixneren.reader.model;

public class SignBean extends BaseBean {
}
