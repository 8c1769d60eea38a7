/*
 * Holds the welfare-center page. DataBean carries the task list, sign-in state, video task, three
 * recommendation lists and free books, and its has* checks tell whether each section has enough
 * entries to show. WelfareItem is a flat row that bundles a title, a type and one kind of content
 * with head and tail flags; welfareItems sits on the outer bean beside data. Sign, SignInfo and
 * Award describe check-in rewards, while Task and VideoInfo share the same task fields.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Book;

import java.io.Serializable;
import java.util.List;

public class WelfareCenterBean extends BaseBean {
    public DataBean data;

    /**
     * Nothing shown here fills it from data; it stays null until set.
     */
    public List<WelfareItem> welfareItems;

    public static class DataBean {

        public List<Task> taskList;

        public SignInfo signInfo;

        public VideoInfo videoInfo;

        public List<Recommend> bottomRecommend;// 底部三条

        public List<Recommend> midRecommend;//中部三条

        public List<Recommend> dialogRecommend;//弹框三条

        public List<Book> freeBooks;//免费3本

        /**
         * Needs a non-null list with at least one entry; e.g. one entry gives true.
         */
        public boolean hasBottomRecommend() {
            return bottomRecommend != null && bottomRecommend.size() > 0;
        }

        public boolean hasDialogRecommend() {
            return dialogRecommend != null && dialogRecommend.size() > 0;
        }

        /**
         * Needs at least three books, unlike the one-entry checks; e.g. two books give false.
         */
        public boolean hasFreeBooks() {
            return freeBooks != null && freeBooks.size() >= 3;
        }

        /**
         * Applies the same three-entry minimum as hasFreeBooks, here to midRecommend.
         */
        public boolean hasValidMidRecommend() {
            return midRecommend != null && midRecommend.size() >= 3;
        }

        public boolean hasTask() {
            return taskList != null && taskList.size() > 0;
        }

        /**
         * True while video tasks remain: doneCount 3 of count 5 gives true, 5 of 5 gives false,
         * and count 0 always gives false.
         */
        public boolean hasValidVideoInfo() {
            return videoInfo != null && videoInfo.doneCount < videoInfo.count;
        }
    }

    public static class VideoInfo {

        public int id;
        public int category;
        public int parentId;
        public int type;
        public String name;
        public int count;
        public String desc;
        public String buttonTitle;
        public String buttonTarget;
        public int platform;
        public String taskCondition;
        public String className;
        public String icon;
        public int status;
        public int doneCount;
        /**
         * prizes and receiveTime are typed Object, so Gson stores whatever JSON type arrives;
         * check the type before casting.
         */
        public Object prizes;
        public Object receiveTime;
    }


    public static class SignInfo implements Serializable {

        public String info;
        public int card_money;
        /**
         * A long holding the new-user expiry; its unit is not fixed by this code.
         */
        public long newSignEndTime;// 新人赠送有效期
        public List<SignInit> signInit;
        public int bqk_count;//补签卡数量
        public List<SignInfoDate> date;

        public Sign sign;

        public Award award;
    }

    public static class SignInfoDate implements Serializable{

        /**
         * Each day entry carries date and status as ints.
         */
        public int date;
        public int status;

    }

    public static class Sign implements Serializable{

        public int count;
        public int day_coupon;// 优惠券金额
        public String intro;//玩法说明
        public List<Prize> prize;
        public int m_num;
        public String m_str;
        public int z_num;
        /**
         * cur_prize is a single Prize, separate from the prize list that hasValidPrize checks.
         */
        public Prize cur_prize;

        /**
         * Needs a non-null list with at least one entry.
         */
        public boolean hasValidPrize() {
            return prize != null && prize.size() > 0;
        }
    }

    public static class SignInit implements Serializable {

        public int category;
        public int count;
        public int parentId;
        public int type;
        public String name;
        public String desc;
        public String buttonTitle;
        public String buttonTarget;
        public int platform;
        public String taskCondition;
        public int id;
        public String className;
        public String icon;
        public int status;
    }


    public static class Award implements Serializable {

        public List<AwardMonth> month;
        public List<AwardMonth> total;

    }

    public static class AwardMonth implements Serializable{

        public String text;
        public String award;
        public String key;
        /**
         * status is a String here, unlike the int status in Task and SignInit.
         */
        public String status;

    }

    public static class Prize implements Serializable{

        public int type;
        public int num;

    }

    public static class Task {
        /**
         * Gson yields a Double for a numeric value and a String for text, so check with instanceof
         * before use.
         */
        public Object receiveTime;  //领取时间，当所有任务都完成，领走之后，返回值是String时间，不是int
        public Object prizes;
        public int category;
        public int count;
        public int parentId;
        public int type;
        public String name;
        public String desc;
        public String buttonTitle;
        public String buttonTarget;
        public int platform;
        public String taskCondition;
        public int id;
        public String className;
        public String icon;
        public int status;
        public int doneCount;  //任务当前进度数
    }

    public static class Recommend {

        public String createtime;
        public String field5;
        public String siteid;
        public String creater;
        public String otype;
        public String templateid;
        public String id;
        public String img;
        public String publishtime;
        public String target;
        public String name;
        public String bookInfo;
        public String bookName;
        public String publisher;
        public String desc;
        public String url;
    }


    public static class WelfareItem {
        /**
         * head and tail are plain flags on each row; nothing in this file sets them.
         */
        public boolean head;
        public boolean tail;
        public String title;
        public int type;
        /**
         * recommend, midRecommends, books and task are all optional, and nothing here ties them to
         * type.
         */
        public Recommend recommend;
        public List<Recommend> midRecommends;//中间三条
        public List<Book> books;
        public Task task;

        /**
         * Same three-book minimum as DataBean.hasFreeBooks, so a row with two books reports false.
         */
        public boolean hasFreeBooks() {
            return books != null && books.size() >= 3;
        }

        /**
         * Same three-entry minimum as DataBean.hasValidMidRecommend.
         */
        public boolean hasValidMidRecommend() {
            return midRecommends != null && midRecommends.size() >= 3;
        }
    }

}
