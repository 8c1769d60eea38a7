package com.ixneren.reader.model;

public class TeenagerModeSetting extends BaseBean {
}
