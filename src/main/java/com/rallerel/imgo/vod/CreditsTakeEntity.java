/*
 * Maps the JSON reply to claiming credits. The envelope inherited from JsonEntity carries a data
 * object with the user's totals after the claim, the current day count, a first sign-in flag, an
 * optional link, and a list of product cards that each have their own title, cover, link and link
 * text.
 */
package com.rallerel.imgo.vod;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.json.JsonInterface;

import java.util.List;

public class CreditsTakeEntity extends JsonEntity {

    public static final long serialVersionUID = -689909115606056591L;

    public DataBean data;

    public static class DataBean implements JsonInterface {

        public static final long serialVersionUID = -4746770225799969307L;

        public int credits; // 领取后返回的用户总币数

        public int curDay; // 领取后当前第几天

        public int balance; // 用户当前积分

        /**
         * Flag for the first sign-in; its values are not interpreted in this class.
         */
        public int firstSign; // 第一次签到标志

        public String link; // 链接


        public String link_text; // 链接文字

        public List<ProductBean> products;


        public static class ProductBean implements JsonInterface {

            public String title; // 标题

            public String cover; // 图片链接url

            public String link; // 链接

            public String link_text; // 链接文字

        }
    }
}
