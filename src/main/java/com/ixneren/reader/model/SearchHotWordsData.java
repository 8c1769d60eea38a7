package com.ixneren.reader.model;

public class SearchHotWordsData extends BaseBean {
}
