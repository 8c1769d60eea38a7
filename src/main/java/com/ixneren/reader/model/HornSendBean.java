package com.ixneren.reader.model;

import java.io.Serializable;

public class HornSendBean implements Serializable {
    public String content;
    public int horn_user_id;
    public String style_id;
    public String book_id;
    public String book_name;
    public String author_id;
    public String author_name;
    public String horn_target;
    public String horn_time;
    public int hornCount;
    public String hornBgUrl;
    public int skinPrice;
    public String role;
    public int hornPrice;
}
