package com.ixneren.reader.model;

public class ParagraphIdList extends BaseBean {
}
