/*
 * Holds an order response whose DataBean gathers order fields, payment-request fields and a
 * HornBean in one flat structure. The fields under the WeChat and Alipay headings sit side by
 * side, and some pairs differ only in letter case, such as timestamp and timeStamp or appId and
 * appid, so each pair maps to two separate JSON keys. DataBean and HornBean are inner (non-static)
 * classes.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderInfoResult extends BaseBean {

    /**
     * platform appears both here and inside DataBean; the two are separate values.
     */
    public int platform;
    public DataBean data;

    public class DataBean {
        /**
         * 公共
         * 服务拓展字段
         *  json串
         */
        public String attach;
        /**
         * 订单相关结构体
         * 商品或支付单简要描述
         */
        public String body;
        public int channel;
        public int productId;
        public int productTypeId;
        public int platform;
        public int subEvent;
        /**
         * Gson reads the JSON key setAutoSubRs into isAutoSubscribe.
         */
        @SerializedName("setAutoSubRs")
        public int isAutoSubscribe;
        public int userId;
        public String version;
        public String requestSerial;
        /**
         * 支付信息结构体
         */
        public String appId;
        public String timestamp;
        /**
         * total_fee is an int while total_amount is a String, so the two amounts arrive in
         * different forms.
         */
        public int total_fee;
        public String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and mapped back to the package
         * key.
         */
        @SerializedName("package")
        public String packageX;
        public String recommendTicketCount;
        public int count;
        public String out_trade_no;
        public int month_award_num;
        public int week_award_num;
        public String notifyUrl;
        public HornBean horn;
        public String contractCode;
        public String planId;
        public String contractDisplayAccount;
        public String contractNotifyUrl;
        public String total_amount;
        public String subject;
        public String multiple_txt;
        public String award_content;

        /**
         * 微信独有
         */
        public String partnerid;
        public String noncestr;
        public String sign;
        /**
         * A long, unlike the String timestamp above; Gson matches keys case-sensitively, so each
         * field reads its own key.
         */
        public long timeStamp;
        public String mchId;
        /**
         * 阿里独有
         */
        public String appid;

        public class HornBean {
            public String code;
            public int count;
            public int get_type;
            public int uid;
            public String channel;
            public String horn_time;
            /**
             * A list of Integer objects, so it may hold null entries.
             */
            public List<Integer> horn_user_id;

        }
    }
}
