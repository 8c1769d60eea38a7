/*
 * Assembles a click report from a BigDataSDKJSParameter. The constructor copies the click fields
 * and draws a fresh random dc. getClickParams then adds a fallback last page and a URL-encoded lob
 * payload that getLob builds from the parameter's page fields. It merges the common parameters
 * last, and these override same-named keys set earlier.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import c.w.f.a.d.device.DeviceInfoProvider;
import lib.bigdata.sdk.client.core.util.StringHelper;

import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClickEventBean extends BaseBeanNew {

    /**
     * Static, non-final values copied into each new bean: logtype is sent under the click logtype
     * key, and LOGTYPE_BID fills the inherited bid.
     */
    public static String LOGTYPE_CLICK = "click";
    public static String LOGTYPE_BID = "30.5.5.5";

    /**
     * Kept so getLob can read lob and the page fields at report time rather than at construction.
     */
    public BigDataSDKJSParameter parameter;

    public String cntp, label, mod, pos, lob, lastp, dc, logtype;

    /**
     * parameter must be non-null. pos is not taken from the parameter but always starts as
     * KeysContants.DEFAULT_EXTRA; callers can overwrite the public fields before calling
     * getClickParams.
     */
    public ClickEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;

        logtype = LOGTYPE_CLICK;
        bid = LOGTYPE_BID;
        cntp = parameter.cntp;
        lastp = parameter.lastp;
        // A new random UUID per bean, so two clicks built from the same parameter carry different
        // dc values in the map. The dc inside lob is the parameter's own value instead.
        dc = UUID.randomUUID().toString();
        label = parameter.label;
        mod = parameter.mod;
        pos = KeysContants.DEFAULT_EXTRA;
    }

    /**
     * getClickParams passes lastp through nullToEmpty first, so both null and "" fall back to the
     * last page known to DeviceInfoProvider.
     */
    private String getLastp(String lastp) {
        if (StringHelper.isEmpty(lastp)) {
            lastp = DeviceInfoProvider.getInstance().getLastPage();
        }
        return lastp;
    }

    // Builds the URL-encoded lob payload: the page's own lob (if any) followed by the common page parameters.
    private String getLob(){
        StringBuffer stringBuffer = new StringBuffer();
        String str = "";
        // Differs from the buffer report's lob in the tail: vid, cont, direct and addr are
        // appended and paid is not. With an empty lob the string opens with "did=", so no leading
        // '&' is produced.
        lob = parameter.lob;
        try {
            if (!StringHelper.isEmpty(lob)){
                stringBuffer.append(lob);
                stringBuffer.append("&did=" + StringHelper.nullToEmpty(parameter.did));
                // url and ref are encoded twice, once here and once with the whole string. A null
                // url or ref is encoded as an empty value.
                stringBuffer.append("&url=" + URLEncoder.encode(StringHelper.nullToEmpty(parameter.url), "UTF-8"));
                stringBuffer.append("&ref=" + URLEncoder.encode(StringHelper.nullToEmpty(parameter.ref), "UTF-8"));
                stringBuffer.append("&bid=" + StringHelper.nullToEmpty(parameter.bid));
                stringBuffer.append("&sessionid=" + StringHelper.nullToEmpty(parameter.sessionid));
                stringBuffer.append("&ch=" + StringHelper.nullToEmpty(parameter.ch));
                stringBuffer.append("&uuid=" + StringHelper.nullToEmpty(parameter.uuid));
                stringBuffer.append("&uvip=" + StringHelper.nullToEmpty(parameter.uvip));
                stringBuffer.append("&pref=" + StringHelper.nullToEmpty(parameter.pref));
                stringBuffer.append("&abroad=" + StringHelper.nullToEmpty(parameter.abroad));
                stringBuffer.append("&suuid=" + StringHelper.nullToEmpty(parameter.suuid));
                stringBuffer.append("&time=" + StringHelper.nullToEmpty(parameter.time));
                stringBuffer.append("&termid=" + StringHelper.nullToEmpty(parameter.termid));
                stringBuffer.append("&pix=" + StringHelper.nullToEmpty(parameter.pix));
                stringBuffer.append("&ver=" + StringHelper.nullToEmpty(parameter.ver));
                stringBuffer.append("&dc=" + StringHelper.nullToEmpty(parameter.dc));
                stringBuffer.append("&vid=" + StringHelper.nullToEmpty(parameter.vid));
                stringBuffer.append("&cont=" + StringHelper.nullToEmpty(parameter.cont));
                stringBuffer.append("&direct=" + StringHelper.nullToEmpty(parameter.direct));
                stringBuffer.append("&addr=" + StringHelper.nullToEmpty(parameter.addr));

            }else{
                stringBuffer.append("did=" + StringHelper.nullToEmpty(parameter.did));
                stringBuffer.append("&url=" + URLEncoder.encode(StringHelper.nullToEmpty(parameter.url), "UTF-8"));
                stringBuffer.append("&ref=" + URLEncoder.encode(StringHelper.nullToEmpty(parameter.ref), "UTF-8"));
                stringBuffer.append("&bid=" + StringHelper.nullToEmpty(parameter.bid));
                stringBuffer.append("&sessionid=" + StringHelper.nullToEmpty(parameter.sessionid));
                stringBuffer.append("&ch=" + StringHelper.nullToEmpty(parameter.ch));
                stringBuffer.append("&uuid=" + StringHelper.nullToEmpty(parameter.uuid));
                stringBuffer.append("&uvip=" + StringHelper.nullToEmpty(parameter.uvip));
                stringBuffer.append("&pref=" + StringHelper.nullToEmpty(parameter.pref));
                stringBuffer.append("&abroad=" + StringHelper.nullToEmpty(parameter.abroad));
                stringBuffer.append("&suuid=" + StringHelper.nullToEmpty(parameter.suuid));
                stringBuffer.append("&time=" + StringHelper.nullToEmpty(parameter.time));
                stringBuffer.append("&termid=" + StringHelper.nullToEmpty(parameter.termid));
                stringBuffer.append("&pix=" + StringHelper.nullToEmpty(parameter.pix));
                stringBuffer.append("&ver=" + StringHelper.nullToEmpty(parameter.ver));
                stringBuffer.append("&dc=" + StringHelper.nullToEmpty(parameter.dc));
                stringBuffer.append("&vid=" + StringHelper.nullToEmpty(parameter.vid));
                stringBuffer.append("&cont=" + StringHelper.nullToEmpty(parameter.cont));
                stringBuffer.append("&direct=" + StringHelper.nullToEmpty(parameter.direct));
                stringBuffer.append("&addr=" + StringHelper.nullToEmpty(parameter.addr));
            }
            // The whole string is encoded once more, so the '&' and '=' between pairs become %26
            // and %3D and the payload travels as a single value. If encoding failed, str would
            // stay "".
            str = URLEncoder.encode(stringBuffer.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return str;

    }

    public Map<String, String> getClickParams() {
        Map<String, String> params = new HashMap<>();

        params.put(KeysContants.Click.LOGTYPE.getValue(), logtype);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        // cntp is the one click field put without nullToEmpty, so a null cntp is stored as a null
        // value, which HashMap accepts.
        params.put(KeysContants.Click.CNTP.getValue(), cntp);
        params.put(KeysContants.Click.LASTP.getValue(), getLastp(StringHelper.nullToEmpty(lastp)));
        params.put(KeysContants.Click.POS.getValue(), StringHelper.nullToEmpty(pos));
        params.put(KeysContants.Click.LABEL.getValue(), StringHelper.nullToEmpty(label));
        params.put(KeysContants.Click.MOD.getValue(), StringHelper.nullToEmpty(mod));
        params.put(KeysContants.Click.DC.getValue(), dc);
        // getLob also refreshes the lob field from the parameter as a side effect.
        params.put(KeysContants.Click.LOB.getValue(), getLob());
        // Merged last, so common keys replace any same-named click key above.
        params.putAll(getCommonParams());

        return params;
    }
}
