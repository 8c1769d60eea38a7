package com.ixneren.reader.model;

public class AuthorPageData extends BaseBean {
}
