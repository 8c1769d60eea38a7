package com.ixneren.reader.model;

public class UpdateInfoResult extends BaseBean {
    public String is_force;
    public String instruction;
    public int code;
    public String target_url;
    public String md5;
    public String font;
}
