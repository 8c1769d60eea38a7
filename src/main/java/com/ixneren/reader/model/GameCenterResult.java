package com.ixneren.reader.model;

public class GameCenterResult extends BaseBean {
}
