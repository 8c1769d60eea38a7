package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.ArrayList;

import java.util.List;

import java.io.Serializable;

public class UploadPostContent implements Serializable {
    public List<Comment.Content> content = new ArrayList<>();
}
