/*
 * Sends a user behavior report as a GET request to the audit endpoint. reportBehavior starts from
 * the TouchPvParams request parameters, adds the page, device, user and action fields, and trims
 * some inherited common fields. It then hands the set to the requester inherited from
 * BaseReporter. create builds a new instance on each call.
 */
package app.log.audit;

import android.content.Context;

import app.report.event.BaseReporter;
import app.report.params.TouchPvParams;

import com.rallerel.imgo.net.RequestParams;

/**
 * 行为日志接口
 */
public class AuditBehaviorLogger extends BaseReporter {

    public AuditBehaviorLogger(Context context) {
        super(context);
        this.context = context;
    }

    public static AuditBehaviorLogger create(Context context) {
        return new AuditBehaviorLogger(context);
    }

    /**
     *
     * @param pix           请求页面pix
     * @param unid          唯一设备编号
     * @param ptype         是否是VIP
     * @param dmtype        设备类型
     * @param dname         设备名称
     * @param uname         用户名称
     * @param act           行为类型
     * @param pagename      页面标识
     */
    public void reportBehavior(String pix, String unid, int ptype, String dmtype, String dname, String uname,
                               String act, String pagename) {
        RequestParams p = new TouchPvParams().toRequestParams();
        p.put("pix", pix);
        p.put("unid", unid);
        p.put("ptype", ptype);
        p.put("dmtype", dmtype);
        p.put("dname", dname);
        p.put("uname", uname);
        p.put("act", act);
        p.put("pagename", pagename);
        // The keys net, mf, mod, sver, gps and ch are removed after the report fields are added,
        // so none of them reach this request even if TouchPvParams put them in the base set.
        p.remove("net");
        p.remove("mf");
        p.remove("mod");
        p.remove("sver");
        p.remove("gps");
        p.remove("ch");
        requester.get("http://audit.example/audit_vip_bhv.html", p);
    }

}
