package com.ixneren.reader.model;

import java.io.Serializable;

public class CreateBookListItem implements Serializable {
    public Long bookId;
    public String author;
    public String cover;
    public String bookName;
    public String category;
    public String status;
    public long id;
    public String bookDescription;
}
