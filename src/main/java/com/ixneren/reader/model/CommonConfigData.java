/*
 * App-wide configuration response. data bundles feature switches, entry points, splash and alert
 * entries, floating notices, new-user gifts, tab menus, backgrounds, the agreement version, a
 * membership tag, a game entry and the new-book channel state. Two outer helpers guard against
 * missing sections: hasAddShelfRecommend needs data and its add-to-shelf block, and
 * isNewBookTabOpened needs the channel status with value 1. Gson's SerializedName maps JSON keys
 * named "status" to Java fields called statusX. Several switches are Strings, such as isOpen,
 * android and status, so they are compared as text, as sendBookStatistics does with "1".
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 公共配置接口
 */
public class CommonConfigData extends BaseBean{

    public DataBean data;

    /**
     * True as soon as the block exists; its img, desc, target and tips are not checked, so a block
     * with empty strings still counts.
     */
    public boolean hasAddShelfRecommend() {
        return data != null && data.addShelfDialogRecommend != null;
    }

    /**
     * statusX 1 gives true; 0 or any other value gives false, and so does a missing data or
     * channel block.
     */
    public boolean isNewBookTabOpened() {
        return data != null && data.channelNewBookStatus != null && data.channelNewBookStatus.statusX == 1;
    }

    public static class DataBean {
        public MonthDefaultTab monthDefaultTab;
        public SubscribeNotice subscribeNotice;
        /**
         * A plain list of strings, read as given.
         */
        public List<String> adFilterChannel;
        public List<EntryControlBean> entryControl;
        public ShowStatistics showStatistics;
        public List<AlertBean> alert;
        public AutoRenewSwitch autoRenewal;

        /**
         * 添加书架推荐
         */
        public AddShelfDialogRecommend addShelfDialogRecommend;
        public OnlineService onlineService;
        public List<StoreMenu> storeMenu;
        /**
         * Each entry is a SplashBean, the one config type that can go through Java serialization.
         */
        public List<SplashBean> splash;
        public List<String> iosVersions;
        /**
         * Holds two alternative gift blocks, login and noLogin, with identical fields.
         */
        public NewUserPresentBean newUserPresent;
        public int delayCloseVideoRewardTime;           // 激励视频广告关闭后，延迟关闭广告页面的时间
        /**
         * An int switch, while OnlineService and ShowStatistics use String values.
         */
        public int showAd;
        public int secondSplashAdIntervalTime;  // 二次请求广告的时间间隔
        public int soundOpen;
        /**
         * The nested type is CreateBookEntry, which holds one url.
         */
        public CreateBookEntry createBookUrl; // 创建作品入口


        public ClientTopBackground clientTopBackground;
        /**
         * 协议版本号
         */
        public Agreement agreement;

        // 超级包月 tag信息
        public SuperVipEntry superMonth;

        // 游戏入口
        public GameEntry gameEntry;
        /**
         * A list of entries that each carry two message texts, msg1 and msg2.
         */
        public List<ContentPageNoticeBean> contentPageNotice;

        public ChannelNewBookStatus channelNewBookStatus;

        /**
         * Read only through isNewBookTabOpened in the outer class.
         */
        public static class ChannelNewBookStatus {
            /** 新书频道开关状态 1打开 */
            @SerializedName("status")
            public int statusX;
        }


        /**
         * isTag and status are Strings, so any check on them compares text, not numbers.
         */
        public static class SuperVipEntry{
            public String isTag;
            public String tag;
            public String title;
            public String status;
        }

        public static class GameEntry {
            /**
             * isOpen is a String, so an open check compares text.
             */
            public String isOpen;
            public String gameUrl;  // h5游戏链接
            public String cover;    // 图标url
        }

        public static class Agreement{
            public String version;  //协议版本号
        }

        // 创建书籍
        public static class CreateBookEntry {
            public String url;     // 创建书籍url
        }

        //顶部背景
        public static class ClientTopBackground {
            /**
             * 顶部背景
             */
            public String shelfBackground;
            /**
             * The shelf and user backgrounds are separate image fields that share one
             * backgroundColor.
             */
            public String userBackground;
            public String backgroundColor;
        }

        // 新用户福利
        public static class NewUserPresentBean {
            /**
             * 登陆
             */
            public LoginBean login;
            /**
             * 未登陆
             */
            public NoLoginBean noLogin;

            /**
             * Same fields as NoLoginBean; a change to one has to be copied to the other, since
             * they share no base type.
             */
            public static class LoginBean {
                public String id;
                public String url;
                public String templateid;
                public String isLogin;
                public String cover;
                public String publisher;
                public String publishtime;
                public String createtime;
                public String creater;
                public String tips;
                public String validate;
                public String title;
                public String buttonImg;
                public String otype;
                public String siteid;
                public String platform;
                /**
                 * field9, field16 and field10 keep their raw response names.
                 */
                public String field9;
                public String field16;
                public String field10;

                public String cjqBatchId;  //抽奖券批号
                public String cjqNum; //抽奖券张数
                public String bqkBatchId;   //补签卡批号
                /**
                 * djqNum is a String count like the others; every count here arrives as text and
                 * must be parsed before doing arithmetic.
                 */
                public String djqNum;
                public String bqkNum;   //补签卡张数
                public String byqNum;   //包月券张数
                public String cjUrl;    //抽奖点击链接
            }

            /**
             * Counterpart of LoginBean with the identical field list.
             */
            public static class NoLoginBean {
                public String id;
                public String url;
                public String templateid;
                public String isLogin;
                public String cover;
                public String publisher;
                public String publishtime;
                public String createtime;
                public String creater;
                public String tips;
                public String validate;
                public String title;
                public String buttonImg;
                public String otype;
                public String siteid;
                public String platform;
                public String field9;
                public String field16;
                public String field10;

                public String cjqBatchId;  //抽奖券批号
                public String cjqNum; //抽奖券张数
                public String bqkBatchId; //补签卡批号
                public String djqNum;
                public String bqkNum;  //补签卡张数
                public String byqNum; //包月券张数
                public String cjUrl; //抽奖点击链接
            }
        }

        // 闪屏配置
        public static class SplashBean implements Serializable{
            /**
             * The only nested type in this file that implements Serializable, so splash entries
             * can be written with Java serialization.
             */
            public String id;
            public String title;
            public String siteid;
            public String cover;
            public String url;
            public String target;
            public String bookId;
            public String bookList;
            public String bookName;
            public String platform;
            public String otype;
            public String adType;
            public String bookInfo;
            public String templateid;
            public String startTime;
            public String endTime;
            public String publisher;
            public String publishtime;
            public String createtime;
            public String creater;

            /**
             * The JSON key "status" is read into statusX.
             */
            @SerializedName("status")
            public String statusX;

            // 分享数据
            public String shareUrl;
            /**
             * shareTitle, shareImg, shareContent, shareTips and share hold the sharing data for
             * this entry, alongside shareUrl.
             */
            public String shareTitle;
            public String shareImg;
            public String shareContent;
            public String shareTips;
            public String share;

            /**
             * urlType is an int, while AlertBean.urlType is a String.
             */
            public int urlType;
        }

        //新版浮窗
        public static class ContentPageNoticeBean {
            public String id;
            public String type;
            public String title;
            public String siteid;
            public String url;
            public String bookInfo;
            public String bookName;

            public String otype;
            public String templateid;
            public String publisher;
            public String publishtime;
            public String createtime;
            public String creater;
            public String msg1;
            public String msg2;
        }

        // 底tab
        public static class StoreMenu{
            /**
             * All tab fields, sex included, are Strings.
             */
            public String title;
            public String type;
            public String url;
            public String sex;
        }

        public static class OnlineService {
            /**
             * 在线客服开关
             */
            public String android;
            /**
             * Separate values for each platform.
             */
            public String ios;
        }

        public static class MonthDefaultTab {
            /**
             * A single int tab index.
             */
            public int defaultTab;
        }

        public static class SubscribeNotice {
            public String content;
        }

        public static class AutoRenewSwitch {
            public String status;//自动续约开关
            public String title;
        }

        public static class AddShelfDialogRecommend {
            public String img;
            public String desc;
            public String target;
            public String tips;
        }


        // 用于是否上报书籍统计
        public static class ShowStatistics {
            /**
             * Only android is read, by sendBookStatistics; ios and tips are carried along unread.
             */
            public String android;
            public String ios;
            public String tips;

            /**
             * True only when android is exactly "1"; "0", "true", " 1" and null all give false.
             */
            public boolean sendBookStatistics() {
                return "1".equals(android);
            }
        }

        public static class EntryControlBean{
            public String url;
            public String title;
            /**
             * adType is an int here, but a String in AlertBean.
             */
            public int adType;
        }

        public static class AlertBean{
            public int id;
            public String title;
            public String siteid;
            public String publisher;
            public String publishtime;
            public String createtime;
            public String creater;
            public String templateid;
            public String startTime;
            public String endTime;
            public String target;
            public String url;
            public String location;
            public String tags;
            /**
             * The JSON key "status" is read into statusX, as in SplashBean.
             */
            @SerializedName("status")
            public String statusX;
            public String otype;
            public String platform;
            public String field9;

            /**
             * userType and showType are ints, unlike most alert fields, which are Strings.
             */
            public int userType;
            public int showType;
            public String adType;
            public String urlType;
            public String bookId;
            public String bookName;
            public String bookList;
            public String bookInfo;
            public String cover; //  封面图
        }
    }
}
