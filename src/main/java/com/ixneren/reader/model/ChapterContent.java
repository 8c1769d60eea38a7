package com.ixneren.reader.model;

public class ChapterContent extends BaseBean {
}
