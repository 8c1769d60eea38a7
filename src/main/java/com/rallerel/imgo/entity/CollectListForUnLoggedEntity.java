/*
 * Response whose data field is the UserCollectItem list itself, with no count or wrapper object.
 */
package com.rallerel.imgo.entity;

import java.util.List;

/**
 * 未登录状态的跟踪收藏列表。一次性返回列表。服务端维护的列表
 */
public class CollectListForUnLoggedEntity extends JsonEntity {
    public static final long serialVersionUID = -3222180992589534609L;
    public List<UserCollectItem> data;
}
