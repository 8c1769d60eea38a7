package com.ixneren.reader.model;

import com.ixneren.reader.model.base.DialogConfig;

import java.util.List;

public class DialogConfigData extends BaseBean {
    public List<DialogConfig> data;
}
