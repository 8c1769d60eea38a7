package com.ixneren.reader.model;

public class SignStatusResult extends BaseBean {
}
