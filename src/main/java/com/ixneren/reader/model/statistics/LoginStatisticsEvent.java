package com.ixneren.reader.model.statistics;

import java.io.Serializable;

public class LoginStatisticsEvent implements Serializable {
    public String loginType;
    public LoginStatisticsEvent(String loginType) {
        this.loginType = loginType;
    }
}
