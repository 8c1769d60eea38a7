/*
 * One entry in the collect and tracking lists, holding ids, display data, online status codes, a
 * corner badge and watch progress.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

public class UserCollectItem implements JsonInterface {
    /**
     * The status value meaning online, used for comparing against status.
     */
    public static final int STATUS_ON_LINE = 1;
    public static final long serialVersionUID = 6246833807709313473L;

    public String name;

    //收藏
    public String vid;

    /**
     * vid and pid are Strings here, unlike the integer ids in CollectSearchEntity and
     * LocalCollectSyncEntity.
     */
    public String pid;

    public int vType;
    public String image;

    /**
     * 状态，1表示上线
     */
    public int status;

    /**
     * 状态码，1表示上线
     */
    public int mppStatus = 1;

    /**
     * 状态码，1表示上线
     */
    public int ottStatus = 1;

    /**
     * 是否第一次登录设备，1表示第一次，后端计算
     */
    public int isNew;

    /**
     * 视频编号
     */
    //跟踪
    public int id;

    /**
     * 视频时长
     */
    //跟踪
    public long duration;

    public int contentType;

    /**
     * Defaults to false and is a plain mutable flag on the item.
     */
    public boolean isSelected;

    /**
     * Null when the item carries no corner data, so guard it before reading bgColor or txt.
     */
    public Corner corner;

    //上次看到哪个位置（单位秒）
    public int watchTime;
    //跟踪解锁时要传的id
    public String watchVid;

    //更新信息
    public String updateInfo;

    //看到集数
    public String watchInfo;

    //角标信息
    public static class Corner implements JsonInterface {
        public static final long serialVersionUID = 7815951231980989547L;
        public String bgColor;
        public String txt;
        /**
         * Starts at 2 when an item is constructed, and stays 2 unless the JSON sets pos.
         */
        public int pos = 2;
    }
}
