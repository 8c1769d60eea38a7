package com.ixneren.reader.model;

public class HotCommentAreaData extends BaseBean {
}
