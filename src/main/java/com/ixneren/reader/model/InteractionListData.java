package com.ixneren.reader.model;

public class InteractionListData extends BaseBean {
}
