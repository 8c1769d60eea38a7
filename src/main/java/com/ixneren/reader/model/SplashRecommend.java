package com.ixneren.reader.model;

public class SplashRecommend extends BaseBean {
}
