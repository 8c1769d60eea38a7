package com.ixneren.reader.model.base;

import java.util.List;

import java.io.Serializable;

public class Volume implements Serializable {
    public List<ChaptersBean> chapters;
    public int code;
    public String volumeName;
}
