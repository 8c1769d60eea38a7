/*
 * Common base for the response models. It holds a status block with a code and message, a token, a
 * cache flag, paging counters and a timestamp. Subclasses add their own data field. getMsg and
 * isCodeInvalid both accept a missing status: the message becomes "" and the response counts as
 * valid.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public ResultState status;
    public String accessToken;
    public String test_at;
    /** 此接口请求数据是否加载到缓存
     *  是否空网络下，读取的缓存 */
    public boolean isCache;

    /**
     * 分页模块使用
     */
    public int curPage;
    public int totalPage;
    public int totalNum;    //全部数据量
    public long time;   // 当前接口时间戳
    public int num;

    public String getMsg() {
        return status == null ? "" : status.msg;
    }

    /**
     * Only a present status with a nonzero code is invalid: code 0 gives false, while 1 or -1
     * gives true.
     */
    public boolean isCodeInvalid() {
        return status != null && status.code != 0;
    }

    public class ResultState implements Serializable{
        public int code;
        public String msg;
    }
}
