/*
 * Turns the player's buffering state, held in a BigDataSDKJSParameter, into one flat string map
 * for a buffer report. The constructor copies the needed fields from the parameter once.
 * getBufferParams then fills default values, derives colid by parsing the lob query string through
 * toMap, and adds a lob payload that getLob builds from the parameter's page fields. The common
 * parameters are merged in last, so they replace any earlier entry with the same key.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;
import android.text.TextUtils;

import c.w.f.a.d.util.SdkLogger;
import lib.bigdata.sdk.client.core.util.StringHelper;

import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.webview.BigDataSDKJSParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BufferEventBean extends BaseBean {

    /**
     * Static and not final, so reassigning it changes the act of every bean built afterwards.
     */
    public static String ACT_BUFFER = "buffer";

    /**
     * Copied into the inherited bid field by the constructor; like ACT_BUFFER it can be reassigned
     * and then applies to beans built later.
     */
    public static String BID_BUFFER = "2.1.26";

    /**
     * Kept after construction because getLob reads lob and the page fields (did, url, ref,
     * sessionid and the rest) from it when getBufferParams runs, not when the bean is built.
     */
    public BigDataSDKJSParameter parameter;

    /**
     * Snapshots taken in the constructor; later changes to the parameter object do not reach them,
     * except lob, which getLob refreshes.
     */
    public String act, cpn, fpn, suuid, vid, plid, ct, cid, ap;
    public String def, bdid, bsid, cf, istry, pay;
    public String vts, isad, pt ,idx, bftype, td, lob;

    /**
     * parameter must not be null, since every field is read from it here. cpn and fpn come from
     * the parameter's cpt and lastp; the other fields keep their names.
     */
    public BufferEventBean(Context context, BigDataSDKJSParameter parameter) {
        super(context);
        this.parameter = parameter;

        act = ACT_BUFFER;
        bid = BID_BUFFER;
        cpn = parameter.cpt;
        fpn = parameter.lastp;
        suuid = parameter.suuid;
        vid = parameter.vid;
        plid = parameter.plid;
        ct = parameter.ct;
        cid = parameter.cid;
        ap = parameter.ap;
        def = parameter.def;
        bdid = parameter.bdid;
        bsid = parameter.bsid;
        cf = parameter.cf;
        istry = parameter.istry;
        pay = parameter.pay;
        vts = parameter.vts;
        isad = parameter.isad;
        pt = parameter.pt;
        idx = parameter.idx;
        bftype = parameter.bftype;
        td = parameter.td;
        lob = parameter.lob;
    }


    // Builds the URL-encoded lob payload: the page's own lob (if any) followed by the common page parameters.
    private String getLob(){
        // When the refreshed lob is non-empty, the fixed page fields follow it after an '&'.
        // Otherwise the string starts directly with "did=", so no leading '&' appears. Each null
        // field becomes an empty value, so every key is present either way.
        StringBuffer stringBuffer = new StringBuffer();
        String str = "";
        lob = parameter.lob;
        try {
            if (!StringHelper.isEmpty(lob)){

                stringBuffer.append(lob);
                stringBuffer.append("&did=" + StringHelper.nullToEmpty(parameter.did));
                // url and ref are encoded here and again with the whole string, so their own '&'
                // and '=' stay apart from the outer pairs: "a=b" becomes "a%3Db", then "a%253Db".
                // A null url or ref is encoded as an empty value.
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
                stringBuffer.append("&paid=" + StringHelper.nullToEmpty(parameter.paid));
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
                stringBuffer.append("&paid=" + StringHelper.nullToEmpty(parameter.paid));
            }
            // Example: for lob "colid=7" and did "d1", the buffer begins "colid=7&did=d1&url=..."
            // and becomes "colid%3D7%26did%3Dd1%26url%3D...", one opaque value. UTF-8 is a charset
            // every Java platform must support; if encoding still threw, str would stay "".
            str = URLEncoder.encode(stringBuffer.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return str;

    }

    /**
     * Reads the lob field, not parameter.lob. Because getBufferParams calls this before getLob, it
     * sees the value copied in the constructor or left by an earlier getLob. A null or empty lob
     * yields "" without parsing.
     */
    private String getColid()
    {
        if (TextUtils.isEmpty(lob))
        {
            return "";
        }
        String result = "";
        // toMap returns null for a lob with no '=' at all, and that case also ends with "".
        HashMap<String, String> values = toMap(lob);
        try
        {
            if ((values != null) && (!values.isEmpty()))
            {
                Iterator iterator = values.entrySet().iterator();
                // Scans for the exact, case-sensitive key "colid": "colid=12&pos=3" returns "12",
                // and a lob without that key returns "". toMap keeps the last value of a repeated
                // key, so "colid=1&colid=2" gives "2".
                while (iterator.hasNext())
                {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String key = String.valueOf(entry.getKey());
                    String value = String.valueOf(entry.getValue());
                    if (key.equals("colid"))
                    {
                        result = value;
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Failures are only logged, and the method still returns result, which is "" in that
            // case.
            SdkLogger.debug("big_data_sdk","####################  getColid()   e.toString():" + e.toString());
        }
        return result;
    }

    // Splits a "key=value&key=value" string into a map; returns null when there is no key/value pair.
    private HashMap<String, String> toMap(String paramString) {
        HashMap<String,String> map = null;
        // This branch handles text lacking either '&' or '='. A lone pair such as "colid=5" still
        // becomes a one-entry map, while null, "abc" or "a&b" (no '=') give null.
        if (paramString == null || paramString.indexOf("&") <= -1 || paramString.indexOf("=") <= -1){
            if (paramString != null && paramString.indexOf("&") == -1 && paramString.indexOf("=") > -1) {
                map = new HashMap<String, String>();
                try {
                    // split drops trailing empty pieces, so "a=" gives ["a"] and maps a to "".
                    // "a=b=c" keeps only "b" as the value.
                    String[] paramStrList = paramString.split("=");
                    if (paramStrList.length == 1){
                        map.put(paramStrList[0],"");
                    }else if (paramStrList.length >= 2){
                        map.put(paramStrList[0],paramStrList[1]);
                    }
                } catch(Exception e) {
                }
                return map;
            }else{
                return null;
            }
        }

        try{
            map = new HashMap<String, String>();
            // Each piece is split on '='. A piece without '=' maps to "", and a repeated key keeps
            // its last value, so "a=1&b&a=3" yields {a=3, b=""}.
            String[] paramlists = paramString.split("&");
            for (String paramStr : paramlists) {
                String[] params = paramStr.split("=");
                if (params.length == 1){
                    map.put(params[0],"");
                }else if (params.length >= 2){
                    map.put(params[0],params[1]);
                }
            }
        } catch(Exception e) {
        }
        // Exceptions in the loop are swallowed, so the map holds whatever was added before the
        // failure.
        return map;
    }



    /**
     * Null or empty fields become "0" for keys such as cpn, ct, cid and def, but "" for fpn,
     * suuid, vid, plid, bdid and bsid. act and bid go in unchanged. colid is computed before lob
     * is rebuilt, and getCommonParams is merged last so its keys win over duplicates.
     */
    public Map<String, String> getBufferParams() {
        Map<String, String> params = new HashMap<>();

        params.put(KeysContants.Buffer.ACT.getValue(), act);
        params.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        params.put(KeysContants.Buffer.CPN.getValue(), StringHelper.nullToEmpty(cpn).isEmpty() ? "0" : cpn);
        params.put(KeysContants.Buffer.FPN.getValue(), StringHelper.nullToEmpty(fpn));
        params.put(KeysContants.Buffer.SUUID.getValue(), StringHelper.nullToEmpty(suuid));
        params.put(KeysContants.Buffer.VID.getValue(), StringHelper.nullToEmpty(vid));
        params.put(KeysContants.Buffer.PLID.getValue(), StringHelper.nullToEmpty(plid));
        params.put(KeysContants.Buffer.CT.getValue(), StringHelper.nullToEmpty(ct).isEmpty() ? "0" : ct);
        params.put(KeysContants.Buffer.CID.getValue(), StringHelper.nullToEmpty(cid).isEmpty() ? "0" : cid);
        params.put(KeysContants.Buffer.AP.getValue(), StringHelper.nullToEmpty(ap).isEmpty() ? "0" : ap);
        params.put(KeysContants.Buffer.DEF.getValue(), StringHelper.nullToEmpty(def).isEmpty() ? "0" : def);
        params.put(KeysContants.Buffer.BDID.getValue(), StringHelper.nullToEmpty(bdid));
        params.put(KeysContants.Buffer.BSID.getValue(), StringHelper.nullToEmpty(bsid));
        params.put(KeysContants.Buffer.CF.getValue(), StringHelper.nullToEmpty(cf).isEmpty() ? "0" : cf);
        params.put(KeysContants.Buffer.ISTRY.getValue(), StringHelper.nullToEmpty(istry).isEmpty() ? "0" : istry);
        params.put(KeysContants.Buffer.PAY.getValue(), StringHelper.nullToEmpty(pay).isEmpty() ? "0" : pay);
        params.put(KeysContants.Buffer.VTS.getValue(), StringHelper.nullToEmpty(vts).isEmpty() ? "0" : vts);
        params.put(KeysContants.Buffer.PT.getValue(), StringHelper.nullToEmpty(pt).isEmpty() ? "0" : pt);
        params.put(KeysContants.Buffer.IDX.getValue(), StringHelper.nullToEmpty(idx).isEmpty() ? "0" : idx);
        params.put(KeysContants.Buffer.BFTYPE.getValue(), StringHelper.nullToEmpty(bftype).isEmpty() ? "0" : bftype);
        params.put(KeysContants.Buffer.TD.getValue(), StringHelper.nullToEmpty(td).isEmpty() ? "0" : td);
        params.put(KeysContants.Buffer.COLID.getValue(), getColid());
        params.put(KeysContants.Buffer.LOB.getValue(), getLob());
        params.putAll(getCommonParams());

        return params;
    }
}
