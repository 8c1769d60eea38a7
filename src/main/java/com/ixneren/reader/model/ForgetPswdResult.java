package com.ixneren.reader.model;

public class ForgetPswdResult extends BaseBean {
}
