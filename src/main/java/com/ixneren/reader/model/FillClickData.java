package com.ixneren.reader.model;

public class FillClickData extends BaseBean {
}
