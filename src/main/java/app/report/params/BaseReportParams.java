/*
 * Holds the common fields of a page report and flattens them into RequestParams. The constructor
 * fills device id, oaid, version, screen size, page name, uuid and abroad status from DeviceInfo,
 * ScreenUtil and SessionConfig, while time and bid come from field initializers. Setters or the
 * public fields can overwrite any value before toRequestParams reads them.
 */
package app.report.params;

import android.content.Context;

import app.session.SessionConfig;
import app.util2.DateUtil;
import app.util2.DeviceInfo;
import app.util2.ScreenUtil;

import com.rallerel.imgo.net.RequestParams;

public class BaseReportParams {
    /**
     * The field initializers for time and bid run before this body, so time reflects when the
     * object was built, not when it is sent.
     */
    public BaseReportParams(final Context context, final String uuid, String token, String pageName) {
        setDid(DeviceInfo.getDeviceId());
        setOaid(DeviceInfo.getOaid());
        setAver(DeviceInfo.getAppVersion());
        // Screen size is joined as width*height; for example, 1080 and 1920 give 1080*1920.
        setPix(ScreenUtil.getScreenWidth(context) + "*" + ScreenUtil.getScreenHeight(context));
        setPageName(pageName);
        setUuid(uuid);
        setAbroad(SessionConfig.getStatusText());
    }

    public String getAbroad() {
        return abroad;
    }


    public String getAver() {
        return aver;
    }

    public String getBid() {
        return bid;
    }

    public String getDid() {
        return did;
    }

    public String getPix() {
        return pix;
    }

    public String getTime() {
        return time;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAbroad(String abroad) {
        this.abroad = abroad;
    }

    public void setAver(String aver) {
        this.aver = aver;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Captured once at construction; call setTime to refresh it before a later send.
     */
    public String time = DateUtil.formatTime(System.currentTimeMillis());
    /**
     * Default report version, sent under bid unless setBid replaces it.
     */
    public String bid = SdkVersions.VERSION_2_1_1;
    public String did;

    /**
     * oaid has no getter; all fields are public, so callers may also read or write them directly.
     */
    public String oaid;
    public String uuid;
    public String pix;
    public String abroad;
    public String aver;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPix(String pix) {
        this.pix = pix;
    }


    public String pageName;

    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        params.put("time", time);
        params.put("bid", bid);
        params.put("did", did);
        params.put("oaid", oaid);
        params.put("uuid", uuid);
        params.put("aver", aver);
        params.put("pagename", pageName);
        params.put("pix", pix);
        params.put("abroad", abroad);
        // ext1 through ext5 are always sent as empty strings.
        params.put("ext1", "");
        params.put("ext2", "");
        params.put("ext3", "");
        params.put("ext4", "");
        params.put("ext5", "");
        return params;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
