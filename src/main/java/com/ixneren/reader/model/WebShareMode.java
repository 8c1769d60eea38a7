package com.ixneren.reader.model;

import java.io.Serializable;

public class WebShareMode implements Serializable {
    public String share;
    public String shareUrl;
    public String sharetitle;
    public String sharecontent;
    public String shareicon;
}
