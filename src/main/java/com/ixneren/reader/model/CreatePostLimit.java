package com.ixneren.reader.model;

import java.io.Serializable;

public class CreatePostLimit extends BaseBean {
    public CreatePostLimitBean data;
    public static class CreatePostLimitBean implements Serializable {
        }
}
