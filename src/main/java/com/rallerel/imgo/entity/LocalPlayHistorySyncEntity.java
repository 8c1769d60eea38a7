package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

/**
 * Description: 本地播放历史同步对象 Entity
 */
public class LocalPlayHistorySyncEntity implements JsonInterface {

	/**
	 * serialVersionUID
	 */
	public static final long serialVersionUID = 8673309822038154115L;
	
	/**
	 * 单视频ID
	 */
	public int vid;
	
	/**
	 * 专辑ID
	 */
	public int pid;
	
	/**
	 * 所属集ID
	 */
	public int cid;
	
	/**
	 * 视频类型
	 */
	public int videoType;
	
	/**
	 * 当前影片时间
	 */
	public int watchTime;
	
	/**
	 * 是否已看完
	 */
	public int isEnd;

}
