package com.ixneren.reader.model.base;

import java.io.Serializable;

public class BaseContent implements Serializable {
    public String text;
}
