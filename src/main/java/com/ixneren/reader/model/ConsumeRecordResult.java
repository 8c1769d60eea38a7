/*
 * Pages of account consumption records, each with balances before and after, amounts, order and
 * product info, and a timestamp Gson reads from any of three key names.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsumeRecordResult extends BaseBean {

    public List<DataBean> data;

    /**
     * An inner, non-static class like BaseBean.ResultState, so it is tied to an enclosing
     * ConsumeRecordResult.
     */
    public class DataBean {

        public String _id;
        public int userId;
        public String bookName;
        public String chapterDesc;
        public String subType;
        public int consumeKb;
        public int coupon;
        public int kb;
        public int newBalance;
        /**
         * oldBalance and newBalance are ints, as are consumeKb, coupon and kb.
         */
        public int oldBalance;
        public int platform;
        public String cpsOpid;		// open id
        public String cpsSource;		// 来源
        public int inspireEvent;
        public int inoutStatus;
        public int inoutType;
        public String orderNo;
        public String productName;
        /**
         * Gson fills createTimeStamp from "createTimeStamp", "creteTimeStamp" or
         * "subDateTimeStamp"; serialization writes "createTimeStamp".
         */
        @SerializedName(value = "createTimeStamp", alternate={"creteTimeStamp", "subDateTimeStamp"})    // 兼容错别字
        public long createTimeStamp;

        /**
         * 用户余额展示提示
         */
        public int userIsShow;

        public int monthCount;
        public int monthType;
    }

}
