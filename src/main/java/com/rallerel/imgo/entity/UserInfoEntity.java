/*
 * JSON bean that carries the user information as one string field, userinfo.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

public final class UserInfoEntity implements JsonInterface {

    public static final long serialVersionUID = -4096391672759890194L;

    public String userinfo;

}
