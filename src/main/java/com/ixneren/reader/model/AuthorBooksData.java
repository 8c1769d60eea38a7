package com.ixneren.reader.model;

public class AuthorBooksData extends BaseBean {
}
