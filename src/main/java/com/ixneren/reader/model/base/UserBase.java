package com.ixneren.reader.model.base;

import java.util.ArrayList;
import java.util.List;

import java.io.Serializable;

public class UserBase implements Serializable {
    public int id;
    public String nickname;
    public String avatarUrl;
    public String coverImg;
    public String authorPenName;
    public ArrayList<String> myBooks;
}
