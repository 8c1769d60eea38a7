package com.ixneren.reader.model;

public class TaskItemData extends BaseBean {
    public String state;
    public String key;
    public String url;
    public String title;
    public String text;
}
