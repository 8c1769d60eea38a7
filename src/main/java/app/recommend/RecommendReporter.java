/*
 * Posts recommendation-behaviour reports, choosing the endpoint by device type. report sends the
 * caller's parameters unchanged, since this class adds nothing to them. The constants are the
 * action names, share sources, page origins and directions that callers put into those parameters.
 * Several origin values overlap: FROM_PLAYER, FROM_PUSH, FROM_WIDGET and FROM_R are all "1", and
 * FROM_NONE and FROM_SHORTCUT are both "0". A FROM value therefore only has meaning together with
 * the field it is sent in.
 */
package app.recommend;

import android.content.Context;

import app.report.event.BaseReporter;
import app.util2.DeviceInfo;

import com.rallerel.imgo.net.RequestParams;

public class RecommendReporter extends BaseReporter {

    public static final String ACTION_REFRESH = "refresh";
    public static final String ACTION_VIEW = "view";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_PLAY_END = "playend";
    /**
     * Where the comments below describe a "cc" form, it is the cancelling action of its pair, e.g.
     * "likecm" and "cclikecm" for liking and unliking a comment.
     */
    public static final String ACTION_LIKE = "like";
    public static final String ACTION_CC_LIKE = "cclike";

    /**
     * 关注ＣＣ的关注事件
     */
    public static final String ACTION_FOLLOW_CC = "followc";

    /**
     * 在关注列表里面取消关注ＣＣ的事件
     */
    public static final String ACTION_CC_FOLLOW_CC = "ccfollowc";

    /**
     * 关注用户的关注事件
     */
    public static final String ACTION_FOLLOW_U = "followu";

    /**
     * 在关注列表里面取消关注用户或者举报关注的用户
     */
    public static final String ACTION_CC_FOLLOW_U = "ccfollowu";

    public static final String ACTION_COMMENT = "cm";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_LINK = "link";
    public static final String ACTION_DISLIKE = "diss";

    public static final String ACTION_BACK = "back";

    /**
     * 评论楼层主动作的前一级动作
     */
    public static final String ACTION_VIDEO_COMMENT = "vcm";
    public static final String ACTION_LIKE_COMMENT = "likecm";

    /**
     * 取消点赞评论
     */
    public static final String ACTION_CC_LIKE_COMMENT = "cclikecm";
    /**
     * 关注用户
     */
    public static final String ACTION_FANS_UP = "fantua";
    /**
     * 推荐来源,好友
     */
    public static final String SOURCE_QQ_FRIEND = "qq-f";
    /**
     * 推荐来源,空间
     */
    public static final String SOURCE_QQ_SPACE = "qq-s";
    /**
     * 推荐来源,新浪微博
     */
    public static final String SOURCE_WEIBO = "weibo";

    /**
     * 推荐来源,朋友圈
     */
    public static final String SOURCE_WECHAT_MOMENTS = "wechat-m";

    /**
     * 推荐来源,微信好友
     */
    public static final String SOURCE_WECHAT_FRIEND = "wechat-f";

    /**
     * 推荐来源,nowTv独有
     */
    public static final String SOURCE_FACEBOOK= "fb";

    /**
     * 推荐来源,nowTv独有
     */
    public static final String SOURCE_TWITTER= "twitter";

    /**
     * 推荐来源,nowTv独有
     */
    public static final String SOURCE_CS= "cs";

    /**
     * 播放流页
     */
    public static final String FROM_PLAYER = "1";
    /**
     * 列表流页
     */
    public static final String FROM_LIST = "2";

    /**
     * 详情页推荐
     */
    public static final String FROM_DETAIL = "5";

    /**
     * 点赞列表
     */
    public static final String FROM_FEED = "9";

    /**
     * 搜索列表
     */
    public static final String FROM_SEARCH = "10";

    /**
     * 首页
     */
    public static final String FROM_HOME = "11";

    /**
     * 默认分类列表流
     */
    public static final String FROM_CHANNEL = "12";

    /**
     * 不填必传此字段
     */
    public static final String FROM_NONE = "0";

    /**
     * 推送
     */
    public static final String FROM_PUSH = "1";

    /**
     * 非系统节日类换肤
     */
    public static final String FROM_SHORTCUT = "0";

    /**
     * 系统节日类换肤
     */
    public static final String FROM_WIDGET = "1";

    /**
     * 勿扰,上游提供,非本来已有的
     */
    public static final String FROM_R = "1";

    /**
     * 弹窗
     */
    public static final String FROM_POPUP = "2";

    /**
     * 分类tab  同ford=6
     */
    public static final String FROM_TAB = "3";

    /**
     * 广告 同ford=4
     */
    public static final String FROM_AD = "4";

    /**
     * 话题
     */
    public static final String FROM_TOPIC = "5";

    /**
     * 热门榜单
     */
    public static final String FROM_RANK = "6";


    /**
     * 动作方向,向上
     */
    public static final String DIRECTION_UP = "u";

    /**
     * 动作方向,向下
     */
    public static final String DIRECTION_DOWN = "d";

    public RecommendReporter(Context context) {
        super(context);
        // Assigns the inherited context field after super.
        this.context = context;
    }

    public static RecommendReporter create(Context context) {
        return new RecommendReporter(context);
    }

    public void report(RequestParams params) {
        // getDispatchUrl is evaluated on every call, so the endpoint follows DeviceInfo.isHd at
        // send time.
        dispatcher.postFormNoRetry(getDispatchUrl(), params);
    }

    @Override
    public String getDispatchUrl() {
        String url;
        // HD devices report over HTTPS to the log host, and all other devices report over plain
        // HTTP to the data host.
        if (!DeviceInfo.isHd()){
            url = "http://aphone-v0-al.data.example/rec.php";
        }else{
            url = "https://hd-aphone-v0.log.example/rec.php";
        }
        return url ;
    }
}
