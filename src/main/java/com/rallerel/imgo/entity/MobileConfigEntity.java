/*
 * Maps the mobile configuration response. Its data holds many server switches, mostly strings or
 * 0/1 integers, plus a nested p2p object. P2P is the type of that p2p field. BonreeButton and
 * PicRetryHosts share names with string fields in Data, but no field is declared with either class
 * as its type. PicRetryHosts holds its own list of Entry host mappings.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class MobileConfigEntity extends JsonEntity {

	/**
	 * serialVersionUID
	 */
	public static final long serialVersionUID = 6317812726667904850L;
	
	/**
	 * 真正有用的
	 */
    public Data data;

    /**
     * Declares Serializable itself, since as a static nested class it does not extend JsonEntity.
     */
    public static class Data implements Serializable, JsonInterface {
		/**
		 * serialVersionUID
		 */
		public static final long serialVersionUID = -4580659506067946302L;

		/**
		 * Holds raw text; the nested BonreeButton class of the same name is a distinct type with
		 * url and status, and this field is not typed as it.
		 */
		public String BonreeButton;

        /**
         * Kept as a plain string like BonreeButton; this class does not interpret its content.
         */
        public String ArsdkButton;

        /**
         * 设备离开后关闭时间
         */
        public int autoStop;

        /**
         * 画质增强，服务端控制按钮状态
         */
        public int qualityEnhance;

        /**
         * 播放器是否支持播放非线型广告视频流 ， 0：不支持 1：支持
         */
        public int plPlayType;

        /**
         * 是否开启倍速播放 0 关闭， 1 开启
         */
        public int speedPlay;

        /**
         * 是否开启单集智能暂停 0 关闭， 1 开启
         */
        public int seekImg;
        /**
         * 是否禁用root用户
         * // 0 关闭, 1  开启（默认）
         * // 是否禁用ROOT用户, true表示禁用(默认),  false表示不禁用
         */
        public String unableRoot;
        /**
         * 是否启用图像质量调整， 0 不启用 1 启用
         */
        public String filter_gradient;

        /**
         * Bugly回传日志数量（最新的前N笔日志数量）。默认0（全量回传）
         */
        public String log_limit;

        /**
         * 是否禁用朋友圈, true表示禁用,  false表示不禁用(默认)
         */
        public String share_wx_video;
        /**
         * 广告Dc丢包率,0到100，0为不丢包，100为全丢。默认 0 ：全不丢、50: 丢一半
         */
        public String dc_adConfig;
        /**
         * 频道Dc丢包率,0到100，0为不丢包，100为全丢。默认 0 ：全不丢、50: 丢一半
         */
        public String dc_channelConfig;
        /**
         * 菜单栏top按钮模块配置
         * 序号（排序）,文案,显隐
         * 数字[1-3]+字符串+数字[0-1]
         * 比如：124启用播放记录,先后，隐藏
         */
        public String topBarSwitch;

        /**
         *   Crash异常处理，off：关闭anr_xcrash关闭，on开启
         */
        public String anr_xcrash;
        /**
         * 取消bugly统计,分别对应闪屏，启动图,1存在，0不存在
         */
        public String no_bugly;
        /**
         * 浅色模式 标题，点赞，分享，评论模块更改
         */
        public String feed_auto_play;
        /**
         * 推荐竖版三屏幕点赞，分享，取消，收藏模块更改
         */
        public String immersive_auto_play;

        /**
         * 开启下载模块优化方案字段
         */
        public String download_optimize;

        /**
         * 是否开启LeTu相关功能
         */
        public int letu_switch;

        /**
         * A count-style value kept as a String, so any numeric use has to parse it first.
         */
        public String dc_moduleCount;

        /**
         * P2P能力开关
         */
        public P2P p2p;

        /**
         * 下载反馈问卷
         */
        public String downloadFeedback;
        /**
         * 图片重试域名配置
         */
        public String picRetryHosts;

        /**
         * 最大下载任务数
         */
        public int max_download_task_num;
        /**
         * 是否开启快跑相关功能，有效值为1/0
         */
        public int express_download_switch;
        /**
         * 并发下载开关，有效值为1/0
         */
        public int parallel_download_switch;
        /**
         * 快跑免费试用时间
         */
        public int express_download_trial_tm;
    }

    /**
     * Typed shape of Data.p2p, giving one mode per network kind: cn for mobile networks and wifi
     * for Wi-Fi.
     */
    public static class P2P implements Serializable, JsonInterface {

        public static final long serialVersionUID = 5763552042099802119L;

        /**
         * 移动网络
         * 0 无效：都不开启
         * 1 开启djp2p播放
         * 2 开启dj+c2p2p混合播放
         */
        public int cn;

        /**
         * wifi网络
         * 0 无效：都不开启
         * 1 开启djp2p播放
         * 2 开启dj+c2p2p混合播放
         */
        public int wifi;
    }

    /**
     * Compare status with OPEN using equals, since both are Strings and == would compare
     * references.
     */
    public static class BonreeButton implements Serializable, JsonInterface {

        public static final long serialVersionUID = -7686760586536335860L;

        // 0关 1开
        public static final String OPEN = "1";

        public String url;
        public String status;
    }

    /**
     * 图片重试的域名降级和超时时间
     */
    public static class PicRetryHosts implements Serializable, JsonInterface {

        public static final long serialVersionUID = -71276385056069156L;

        /**
         * Separate timeouts for the backup and the main picture hosts.
         */
        public int picbackupHostTimeout;
        public int picmainHostTimeout;
        
        public int picretryonoff;
        public int picretryInterval;
        
        /**
         * Starts as null, as any Java object field does, until the JSON fills it, so check it
         * before iterating.
         */
        public List<Entry> retryHosts;
        
        /**
         * Maps one host to a master host and an ordered list of backup hosts.
         */
        public static class Entry implements Serializable, JsonInterface {

            /**
             * serialVersionUID
             */
            public static final long serialVersionUID = 6737045036746078650L;

            public String host;

            public String master;

            public List<String> backup;
        }
    }
}
