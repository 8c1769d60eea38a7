package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class VoteInfo implements Serializable {
    public String title;
    public long endTime;
    public List<String> items;
}
