package com.ixneren.reader.support;

/**
 * Log in with this account and password.
 */
public class GoToLoginEvent {
    private String account;
    private String pswd;

    public GoToLoginEvent(String account, String pswd) {
        this.account = account;
        this.pswd = pswd;
    }

    public String getAccount() {
        return account;
    }

    public String getPswd() {
        return pswd;
    }
}
