package com.ixneren.reader.model;

import com.ixneren.reader.model.base.PriceLadder;

import java.util.List;

public class PriceLadderData extends BaseBean {
    public List<PriceLadder> data;
    public String tips;
}
