package com.ixneren.reader.model;

import java.util.List;

public class BookShareQr extends BaseBean {
    public List<String> data;
}
