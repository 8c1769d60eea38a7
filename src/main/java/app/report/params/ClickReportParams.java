/*
 * Collects the fields of a click or page-view report and maps them to RequestParams. The
 * no-argument constructor snapshots uuid, device id, oaid, version, IP and source from DeviceInfo.
 * The two-argument form adds the target url and the action.
 */
package app.report.params;

import app.util2.DeviceInfo;

import com.rallerel.imgo.net.RequestParams;

public class ClickReportParams {
    /**
     * Action and type string constants; none is read inside this class.
     */
    public final static String CLICK_JOIN_ACTION = "click_join";
    public final static String CLICK_REFUSE_ACTION = "click_refuse";
    public final static String PV_TYPE = "pv";

    public ClickReportParams() {
        this.uuid = DeviceInfo.getUuid();
        this.did = DeviceInfo.getDeviceId();
        this.oaid = DeviceInfo.getOaid();
        this.aver = DeviceInfo.getAppVersion();
        this.uip = DeviceInfo.getIpAddress();
        this.source = DeviceInfo.getSource();
    }

    /**
     * Calls this() first so the device fields are filled before url and act are set; with the
     * no-argument constructor both stay null.
     */
    public ClickReportParams(String url, String action) {
        this();
        this.url = url;
        this.act = action;
    }

    public String uuid;
    public String did;
    public String oaid;
    public String aver;
    public String url;
    public String uip;
    public String act;
    public String source;

    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("did", did);
        params.put("oaid", oaid);
        params.put("uip", uip);
        params.put("url", url);
        params.put("act", act);
        params.put("aver", aver);
        // source is sent under the key src.
        params.put("src", source);
        return params;
    }
}
