package com.ixneren.reader.model.base;

import java.io.Serializable;

public class UserInfo extends UserBase implements Serializable {
    public AccountInfo accountInfo;
    public CardInfo cardInfo;
    public int authorFlag;
    public String penName;
    public int groupType;
    public boolean isAdmin;
    public boolean isModerator;
    public int fansLevel;
    public int vipLevel;
    public int focusTa;
    public String info;
    public int follow;
    public int followed;
}
