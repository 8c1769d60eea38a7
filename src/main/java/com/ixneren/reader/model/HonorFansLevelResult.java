package com.ixneren.reader.model;

public class HonorFansLevelResult extends BaseBean {
}
