package com.ixneren.reader.model.statistics;

import java.io.Serializable;

public class SignUpEvent implements Serializable {
    public String phone;
}
