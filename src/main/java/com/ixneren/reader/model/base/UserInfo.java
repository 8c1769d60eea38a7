package com.ixneren.reader.model.base;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public AccountInfo accountInfo;
    public CardInfo cardInfo;
    public long id;
    public int authorFlag;
    public String nickname;
    public String penName;
    public String avatarUrl;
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
