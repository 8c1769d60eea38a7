package com.ixneren.reader.model.base;

import java.io.Serializable;

public class AuthorInfo implements Serializable {
    public long userId;
    public String avatarUrl;
    public String penName;
    public int fansCount;
    public int authorBooksCount;
}
