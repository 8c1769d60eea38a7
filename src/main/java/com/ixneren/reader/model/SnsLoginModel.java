package com.ixneren.reader.model;

public class SnsLoginModel extends BaseBean {
    public int sns_type;
    public String open_id;
    public String open_token;
    public String nick_name;
    public String union_id;
    public String gender;
    public String device_flag;
    public String merchant;
    public String avatar;
}
