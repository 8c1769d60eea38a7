/*
 * Sends VIP behaviour audit events to a single audit endpoint. Each public report method starts
 * from the common parameters of RequestParamsBuilder and adds event fields such as unid, ptype,
 * dname or uname, plus act and the uvip flag. It then removes six common keys and posts without
 * retry. Every method catches any exception and only prints it, so a failed report never reaches
 * the caller. The nested classes hold the ids and type codes that callers pass in as those fields.
 */
package app.audit;

import android.content.Context;
import android.support.annotation.NonNull;

import app.analytics.event.RequestParamsBuilder;
import app.crash.holder.CrashInfoHolder;
import app.report.event.BaseReporter;

import com.rallerel.imgo.net.RequestParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * VIP行为审计上报
 */
public final class VipBehaviorReporter extends BaseReporter {
    /**
     * 单元Id
     */
    public static final class UnitIds {
        /**
         * 开屏广告
         */
        public static final String U_1 = "u_1";
        /**
         * 片尾广告
         */
        public static final String VOD_1 = "vod_1";
        /**
         * 片中广告
         */
        public static final String VOD_2 = "vod_2";
    }

    /**
     * 触点弹窗Id
     */
    public static final class TouchPopIds {
        /**
         * 关闭点击
         */
        public static final String APP_TOUCHPV_VIP_POP_CLOSE = "app_touchpv_vip_pop_close";
        /**
         * 触点弹窗PV
         */
        public static final String APP_TOUCHPV_VIP_POP = "app_touchpv_vip_pop";
    }

    /**
     * 单元类型
     */
    public static final class UnitTypes {
        public static final String U = "U";
        public static final String U1 = "U1";
        public static final String U2 = "U2";
        public static final String U3 = "U3";
        public static final String I = "I";

    }

    /**
     * 页面类型
     */
    public static final class PvTypes {
        /**
         * Page type codes that callers pass as ptype, e.g. to reachPv.
         */
        public static final int TYPE_1 = 1;//首页
        public static final int TYPE_3 = 3;//所有频道
        public static final int TYPE_6 = 6;//会员中心
        public static final int TYPE_11 = 11;//二级频道页
        public static final int TYPE_8 = 8;//活动页
        public static final int TYPE_12 = 12;//视频详情页
    }

    /**
     * Values for the dname parameter of reportDialogPv.
     */
    public static final class DialogIds {
        public static final String APP_DIALOGPV_PLAY_BUYEND = "app_dialogpv_play_buyend";//单片尾部广告
        public static final String APP_DIALOGPV_PLAY_LOOKBLUE = "app_dialogpv_play_lookblue";//高凊查看
        public static final String APP_DIALOGPV_PLAY_DOWNLOADBLUE = "app_dialogpv_play_downloadblue";//高凊下载
        public static final String APP_DIALOGPV_VIP_POP = "app_dialogpv_vip_ pop";//会员触点弹窗
    }

    public static final class DialogTypes {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;//分发PV
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;

        /**
         * Source retention keeps this annotation only at compile time, and it declares no
         * elements.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Flag {
        }
    }

    public VipBehaviorReporter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public static VipBehaviorReporter create(@NonNull Context context) {
        return new VipBehaviorReporter(context);
    }

    /**
     * Sends a reachpv event with unId as unid, ptype as ptype and pageName as pagename; uvip is
     * "1" for a VIP and "0" otherwise.
     */
    public void reachPv(String unId, int ptype, String pageName) {
        try {
            RequestParams params = RequestParamsBuilder.createCommonParams();

            params.put("unid", unId);
            params.put("ptype", ptype);
            params.put("uvip", vipFlag());
            params.put("act", "reachpv");
            params.put("pagename", pageName);

            // 去除一堆无用参数
            params.remove("net");
            // Together with the net removal above, these lines drop six common keys. Removing them
            // after the puts is harmless because none of the added event fields uses these names.
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");

            // The post runs inside the try, so an exception thrown while sending is also caught
            // and printed.
            dispatcher.postFormNoRetry("http://audit.aaa.example/audit_vip_bhv.html", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存添加页登陆弹窗pv
     */
    public void reportLoginDialogPv() {
        // Sends no unid or ptype, and the dialog name is fixed, so every call sends the same event
        // apart from uvip and the common values.
        try {
            RequestParams params = RequestParamsBuilder.createCommonParams();

            params.put("dname", "app_dialogpv_order_login");
            params.put("uvip", vipFlag());
            params.put("act", "dialogpv");

            // 去除一堆无用参数
            params.remove("net");
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");

            dispatcher.postFormNoRetry("http://audit.aaa.example/audit_vip_bhv.html", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    private String vipFlag() {
        // Asks the CrashInfoHolder provider for VIP status at call time, so the flag reflects the
        // state when each report is built.
        return CrashInfoHolder.getProvider().isVip() ? "1" : "0";
    }

    /**
     * 对话框pv
     *
     * @param pv         单元id
     * @param dialogId   页面类型
     * @param dialogName 弹窗id
     */
    public void reportDialogPv(String pv, int dialogId, String dialogName) {
        try {
            // dialogId is sent under the ptype key and dialogName under dname, with act set to
            // dialogpv.
            RequestParams params = RequestParamsBuilder.createCommonParams();

            params.put("unid", pv);
            params.put("dname", dialogName);
            params.put("ptype", dialogId);
            params.put("uvip", vipFlag());
            params.put("act", "dialogpv");

            // 去除一堆无用参数
            params.remove("net");
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");

            dispatcher.postFormNoRetry("http://audit.aaa.example/audit_vip_bhv.html", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗点击pv
     *
     * @param pv       单元id
     * @param popType  页面类型
     * @param popValue 触点名称
     */
    public void reportTouchPv(String pv, int popType, String popValue) {
        try {
            RequestParams params = RequestParamsBuilder.createCommonParams();

            // popValue is sent as uname and popType as ptype, with act set to touchpv.
            params.put("unid", pv);
            params.put("ptype", popType);
            params.put("uname", popValue);
            params.put("uvip", vipFlag());
            params.put("act", "touchpv");

            // 去除一堆无用参数
            params.remove("net");
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");

            dispatcher.postFormNoRetry("http://audit.aaa.example/audit_vip_bhv.html", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆页面点击进入点击pv
     *
     * @param loginMode 登录模式 1：未登录，点击导航栏进入登录、 2：未登录，
     *                  开通会员点击QQ登录、 3：未登录，开通会员点击微信登录、 4：未登
     *                  录，开通会员点击微博登录
     */
    public void reportTouchLogin(int loginMode) {
        try {
            // Shares act touchpv with reportTouchPv but sends no unid or ptype; uname comes from
            // touchLoginName.
            RequestParams params = RequestParamsBuilder.createCommonParams();

            params.put("uname", touchLoginName(loginMode));
            params.put("uvip", vipFlag());
            params.put("act", "touchpv");

            // 去除一堆无用参数
            params.remove("net");
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");

            dispatcher.postFormNoRetry("http://audit.aaa.example/audit_vip_bhv.html", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private String touchLoginName(int loginMode) {
        // Maps login modes 1 to 4 to fixed touch names, e.g. mode 3 gives
        // "app_touchpv_order_loginwx". Any other value, such as 0 or 5, falls to the default
        // "app_touchpv_order_login".
        String loginName;
        switch (loginMode) {
            case 1: {
                loginName = "app_touchpv_order_loginbottom";
                break;
            }
            case 2: {
                loginName = "app_touchpv_order_loginqq";
                break;
            }
            case 3: {
                loginName = "app_touchpv_order_loginwx";
                break;
            }
            case 4: {
                loginName = "app_touchpv_order_loginwb";
                break;
            }
            default: {
                loginName = "app_touchpv_order_login";
            }
        }
        return loginName;
    }

}
