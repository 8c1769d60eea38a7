/*
 * Login result bean: a JsonEntity plus the logged-in user's UserInfo.
 */
package com.rallerel.imgo.entity;

/**
 * 用户登录结果包装
 */
public final class UserLoginEntity extends JsonEntity {
    public static final long serialVersionUID = 7984053363208824794L;

    /** 登录用户信息 */
    public UserInfo data;
}
