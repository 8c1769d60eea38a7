/*
 * Builds and sends audit reports for membership-channel page events. It starts from the common
 * parameters of ExtendedReportParams, then adds per-call content ids and three process-wide source
 * fields (actId, clocation, pageName). Those statics are filled by parseReferrer or the setters,
 * keep their values across instances until reset clears them, and are read whenever a report is
 * built. reportMpp posts the parameters straight to a fixed audit endpoint. buildUrlWithExtra
 * instead appends them to a caller's base URL, also sending the one-shot pvExpver and forcing isad
 * when the source is the star homepage. playType is per instance and both paths send it as "pt".
 */
package app.audit;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.report.event.BaseReporter;
import app.report.params.ExtendedReportParams;
import app.session.SessionData;
import app.util2.UriUtils;

import com.rallerel.imgo.net.RequestParams;

public final class AuditMppReporter extends BaseReporter {

    /**
     * Only buildUrlWithExtra sends this, as pv_expver, and it clears the field right after, so a
     * value set once reaches exactly one built URL; reportMpp neither sends nor clears it.
     */
    public String pvExpver;  //测试新功能的位，在下次pv的时候带上
    //付费方式
    public String playType = "";

    public AuditMppReporter(Context context) {
        super(context);
        // Stores the context in the inherited field that both report paths pass to
        // ExtendedReportParams.
        this.context = context;
    }

    public static AuditMppReporter create(Context context) {
        return new AuditMppReporter(context);
    }

    /**
     * Static, so every instance in the process shares it; setPageName and parseReferrer write it
     * and only reset clears it.
     */
    public static String pageName;
    /**
     * Both report paths send this as the actid parameter, with null turned into "".
     * buildUrlWithExtra also compares it with ActIds.ID_20201.
     */
    public static String actId;
    /**
     * When this is null or empty at report time, the parameter falls back to "1", which the note
     * above maps to a film.
     */
    public static String clocation;  //1:影片  5:演员 21:导演
    /**
     * Only setFlag sets this and reset clears it, and it is read through isFlagSet; neither report
     * path consults it.
     */
    public static boolean flagSet;

    /**
     * Source ids for the actid parameter, set through setActId or the actid query value of a
     * referrer.
     */
    public static final class ActIds {
        public static final String ID_1080 = "1080";//首页Banner
        public static final String ID_1 = "1";//首页oper区

        /***影视indo***/
        public static final String ID_20801 = "20801";//影视info相关影片
        public static final String ID_20802 = "20802";//影视info相关明星
        public static final String ID_20803 = "20803";//影视info相关导演

        /***综艺indo***/
        public static final String ID_20101 = "20101";//简洁模式综艺info顶部info区
        public static final String ID_20102 = "20102";//简洁模式综艺info相关综艺
        public static final String ID_20103 = "20103";//简洁模式综艺info相关明星
        public static final String ID_20104 = "20104";//简洁模式综艺info相关导演

        /***明星主页***/
        public static final String ID_20201 = "20201";//明星主页

        /***三个专题页横滑***/
        public static final String ID_20301 = "20301";//横滑影片进详情
        public static final String ID_20302 = "20302";//横滑点播放
        public static final String ID_20303 = "20303";//横滑进相关明星
        public static final String ID_20313 = "20313";//横滑点下载
        public static final String ID_20316 = "20316";//横滑分享

        /***三个专题页竖滑***/
        public static final String ID_20401 = "20401";//竖滑影片进详情
        public static final String ID_20402 = "20402";//竖滑点播放
        public static final String ID_20403 = "20403";//竖滑进相关明星
        public static final String ID_20410 = "20410";//右上角导航返回首页
        public static final String ID_20411 = "20411";//右上角导航点打开新老服友聚
        public static final String ID_20412 = "20412";//左下角导航回热点/VIP
        public static final String ID_20413 = "20413";//逛一逛点进入新专题
        public static final String ID_20416 = "20416";//竖滑点分享

        /***三个专题页详情***/
        public static final String ID_20601 = "20601";//综艺详情点报花絮
        public static final String ID_20602 = "20602";//综艺详情点报上一期/下一期
        public static final String ID_20603 = "20603";//影视详情点剧集
        public static final String ID_20604 = "20604";//影视详情点报花絮


        /***粉旗插屏***/
        public static final String ID_21080 = "21080"; //app启动
        public static final String ID_21081 = "21081";//banner滚动
        public static final String ID_21082 = "21082";//导航tab点分类tab，切分类页

        /***新老服友聚***/
        public static final String ID_20411_ALT = "20411";//右上角新老服友驹
        public static final String ID_21101 = "21101";//服友聚底导

        /***芒果会员***/
        public static final String ID_21301 = "21301";//芒果会员个人中心
        public static final String ID_21302 = "21302";//播放器等场景点击进芒果会员

        /***点赞点击***/
        public static final String ID_21201 = "21201";//全vip域名点赞

        /***追剧日历***/
        public static final String ID_20501 = "20501";//点追剧日历

        /***今日特荐***/
        public static final String ID_20305 = "20305";//今日特荐推荐位2

        /***会员商城***/
        public static final String ID_21601 = "21601"; //会员商城首页热门
        public static final String ID_21602 = "21602";  //会员商城二级页
        public static final String ID_21603 = "21603";  //会员商城品类页

        /***VIP专享***/
        public static final String ID_21901 = "21901";  //特权专享
        public static final String ID_21902 = "21902"; //VIP福利
        public static final String ID_21903 = "21903"; //VIP活动


        /***长视频反馈***/
        public static final String ID_22001 = "22001";//长视频异常播放上报  点反馈
    }

    public static final class PayMode {
        public static final String VIP_FIRST = "VIPFirst";
        public static final String SINGLE_FIRST = "SingleFirst";
        public static final String SINGLE_ONLY = "SingleOnly";
        public static final String VIP_ONLY = "VIPOnly";
    }

    /**
     * These string codes are parameter values; buildUrlWithExtra substitutes STATE_ONE for isad
     * when the source is the star homepage.
     */
    public static final String STATE_ZERO = "0";
    public static final String STATE_ONE = "1";
    public static final String STATE_TWO = "2";
    public static final String STATE_THREE = "3";
    public static final String STATE_FOUR = "4";
    public static final String STATE_FIVE = "5";


    public static final String TYPE_SHOW = "show";//曝光
    public static final String TYPE_VIP_PV = "vippv";//会员频道开通 或 续费时调用，
    public static final String TYPE_VIP = "vip";//会员频道页面 pv 或标签切换时调用
    public static final String TYPE_BUY = "buy";//会员频道购买会员时调用
    public static final String TYPE_EXCHANGE = "exchange";//会员频道兑换时调用


    public static final String MODE_ZERO = "0"; //正常模式，即简洁模式
    public static final String MODE_ONE = "1"; //专业模式（自己选的清晰度） 是0 就无视def字段

    public static boolean isFlagSet() {
        return flagSet;
    }

    /**
     * Restores all four static source fields to their initial state. This is the only way to clear
     * them, since the setters and parseReferrer ignore empty input.
     */
    public static void reset() {
        pageName = null;
        actId = null;
        clocation = null;
        flagSet = false;
    }

    public static void setActId(String actId) {
        // Empty or null input is ignored instead of clearing, so an earlier value survives; e.g.
        // setActId("") after setActId("20201") leaves "20201".
        if (TextUtils.isEmpty(actId)) return;
        AuditMppReporter.actId = actId;
    }

    public static void setClocation(String clocation) {
        if (TextUtils.isEmpty(clocation)) return;
        AuditMppReporter.clocation = clocation;
    }

    public static void setPageName(String pageName) {
        if (TextUtils.isEmpty(pageName)) return;
        AuditMppReporter.pageName = pageName;
    }

    public void setPvExpver(String pvExpver) {
        this.pvExpver = pvExpver;
    }

    public static void setFlag(boolean flag) {
        flagSet = flag;
    }

    public void setPlayType(String payType) {
        // Normalises null and "" to "" so the pt parameter is always a string; e.g.
        // setPlayType(null) makes pt go out empty.
        playType = TextUtils.isEmpty(payType) ? "" : payType;
    }

    /**
     * 会员频道页相关数据上报
     */
    public void reportMpp(boolean isVip, String ft, String cat, String scat, String vid, String sovid, String plid, String psid, String soplid, String cid, String lcid, String act, String isad, String def, String pver) {
        // ExtendedReportParams is built from the context and the ft, cat and scat values; its
        // request parameters are the base to which the per-event keys are added.
        ExtendedReportParams extendedReportParams = new ExtendedReportParams(context, ft, cat, scat);
        RequestParams params = extendedReportParams.toRequestParams();
        params.put("act", act);
        params.put("vid", vid);
        params.put("sovid", sovid);
        params.put("plid", plid);
        params.put("psid", psid);
        params.put("soplid", soplid);
        params.put("cid", cid);
        params.put("lcid", lcid);
        params.put("isad", isad);
        params.put("pt", playType);
        params.put("def", def);
        params.put("pver", pver);

        // A null actId is sent as an empty string, while clocation gets the default "1" when it is
        // null or empty, e.g. after reset.
        params.put("actid", emptyIfNull(actId));
        params.put("clocation", TextUtils.isEmpty(clocation) ? "1" : clocation);
        // paid is read from the current SessionData singleton at send time, and ntime is the
        // current epoch time in milliseconds.
        params.put("paid", SessionData.getInstance().refreshToken);
        params.put("ntime", System.currentTimeMillis());
        String url = "http://audit.aaa.example/audit_mpp.html";
        // Unlike buildUrlWithExtra, this path does not apply the star-homepage isad override and
        // does not send pv_expver.
        dispatcher.postFormNoRetry(url, params);
    }

    public static void parseReferrer(String referrer) {
        if (TextUtils.isEmpty(referrer)) return;

        String pageName = null;
        String actId = null;
        String clocation = null;
        // The values are read into locals first, so if a lookup throws, the remaining lookups are
        // skipped but any values already read are still applied below.
        try {
            Uri uri = Uri.parse(referrer);
            pageName = uri.getQueryParameter("pagename");
            actId = uri.getQueryParameter("actid");
            clocation = uri.getQueryParameter("clocation");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(pageName)) AuditMppReporter.pageName = pageName;
        if (!TextUtils.isEmpty(actId)) AuditMppReporter.actId = actId;
        if (!TextUtils.isEmpty(clocation)) AuditMppReporter.clocation = clocation;
    }

    /**
     * Same as buildUrlWithExtra, with an empty extjson.
     */
    public String buildUrl(String baseUrl, boolean isVip, String ft, String cat, String scat, String vid, String sovid, String plid, String psid, String soplid, String cid, String lcid, String act, String isad, String def, String pver) {
        return buildUrlWithExtra(baseUrl, isVip, ft, cat, scat, vid, sovid, plid, psid, soplid, cid, lcid, act, isad, def, pver, "");
    }

    public String buildUrlWithExtra(String baseUrl, boolean isVip, String ft, String cat, String scat, String vid, String sovid, String plid, String psid, String soplid, String cid, String lcid, String act, String isad, String def, String pver, String extjson) {
        ExtendedReportParams extendedReportParams = new ExtendedReportParams(context, ft, cat, scat);
        RequestParams params = extendedReportParams.toRequestParams();

        // 明星主页来源时强制标记为广告
        boolean isHitAd = TextUtils.equals(actId, ActIds.ID_20201);
        // TextUtils.equals is null-safe, so with no actId the caller's isad is kept. With actId
        // "20201", isad becomes "1" whatever was passed.
        isad = isHitAd ? STATE_ONE : isad;

        params.put("act", act);
        params.put("vid", vid);
        params.put("sovid", sovid);
        params.put("plid", plid);
        params.put("psid", psid);
        params.put("soplid", soplid);
        params.put("cid", cid);
        params.put("lcid", lcid);
        params.put("isad", isad);
        params.put("pt", playType);
        params.put("def", def);
        params.put("pver", pver);

        params.put("actid", emptyIfNull(actId));
        params.put("clocation", TextUtils.isEmpty(clocation) ? "1" : clocation);
        // pvExpver may be null here. It is read before the field is cleared below, so the value
        // goes into this URL only.
        params.put("pv_expver", pvExpver);
        params.put("extjson", extjson);
        params.put("paid", SessionData.getInstance().refreshToken);
        params.put("ntime", System.currentTimeMillis());

        //防止下次还有上报,置空测试位
        pvExpver = null;

        // Returns baseUrl with the parameter map passed to UriUtils.appendParams; this method
        // sends nothing itself.
        return UriUtils.appendParams(baseUrl, params.getParamsMap());
    }

    /**
     * Returns "" for null and returns any other value unchanged, including "".
     */
    private String emptyIfNull(String actId) {
        if (null == actId) {
            actId = "";
        }
        return actId;
    }
}
