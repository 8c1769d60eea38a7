package com.ixneren.reader.model;

import java.io.Serializable;

public class UserRegistBean implements Serializable {
    public String mobile;
    public String auth_code;
    public String password;
}
