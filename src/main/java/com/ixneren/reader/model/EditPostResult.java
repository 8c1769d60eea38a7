package com.ixneren.reader.model;

public class EditPostResult extends BaseBean {
}
