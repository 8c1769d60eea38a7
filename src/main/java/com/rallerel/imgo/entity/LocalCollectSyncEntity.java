/*
 * Plain record with integer vid, pid and vType plus a string creation time; unlike the response
 * classes it has no code or msg.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

/**
 * Description: 本地收藏记录方便同步
 */
public class LocalCollectSyncEntity implements JsonInterface {


	/**
	 * serialVersionUID
	 */
	public static final long serialVersionUID = -6600995156555115749L;
	
	public int vid;
	public int pid;
	public int vType;
	public String createTime;

}
