/*
 * Builds the request parameters for an activation report, reading device and app fields from
 * DeviceInfo each time toRequestParams is called and setting act to active.
 */
package app.report.params;

import app.util2.DeviceInfo;

import com.rallerel.imgo.net.RequestParams;

public class ActiveReportParams {
    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        // Channel goes under the literal key ch, not ParamKeys.KEY_CHANNEL, which is c.
        params.put("ch", DeviceInfo.getChannel());
        params.put("did", DeviceInfo.getDeviceId());
        params.put("oaid", DeviceInfo.getOaid());
        params.put(ParamKeys.KEY_MODEL, DeviceInfo.getModel());
        params.put("act", "active");
        params.put(ParamKeys.KEY_MANUFACTURER, DeviceInfo.getManufacturer());
        params.put("aver", DeviceInfo.getAppVersionName());
        params.put("sver", DeviceInfo.getOsVersion());
        // idfa, udid and idfv are always sent as empty strings.
        params.put("idfa", "");
        params.put("ip", DeviceInfo.getIpAddress());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("udid", "");
        params.put("idfv", "");
        // Sends bid as 2.1.21, while BaseReportParams defaults bid to 2.1.1.
        params.put(SdkVersions.BID_PARAM, SdkVersions.VERSION_2_1_21);
        return params;
    }
}
