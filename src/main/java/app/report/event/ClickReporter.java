/*
 * Builds click and request-result reports from a fresh EventClickData parameter set and posts them
 * to a click endpoint chosen by the HTTPS setting. Every method sets act, pos, value, cpn and a
 * fixed bid, with dc and cpid always empty. reportClick sends its string argument as value. The
 * other three methods pack request-outcome fields into a Gson JsonObject whose string form becomes
 * value. Those three differ in whether type is included and whether cpn comes from an argument or
 * from the session's birthday field.
 */
package app.report.event;

import android.content.Context;
import android.support.annotation.NonNull;

import app.session.SessionData;
import app.util2.DeviceInfo;

import com.google.gson.JsonObject;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

public final class ClickReporter extends BaseReporter {
    /**
     * The methods write these names as literals, so changing a constant here does not change what
     * is sent.
     */
    public static final String KEY_ACT = "act";
    public static final String KEY_POS = "pos";
    public static final String KEY_VALUE = "value";

    public ClickReporter(final Context context) {
        super(context);
    }

    @NonNull
    public static ClickReporter newInstance(@NonNull final Context context) {
        return new ClickReporter(context);
    }

    /**
     * A new parameter set is made on each call, so fields from one report never carry into the
     * next.
     */
    @NonNull
    private RequestParams buildParams() {
        return new EventClickData().createRequestParams();
    }

    /**
     * Argument order differs from the parameter order: v becomes cpn and n becomes pos.
     */
    public void reportClick(final String s, final int v, final int n, final String s2) {
        final RequestParams buildParams = this.buildParams();
        buildParams.put("act", s);
        buildParams.put("pos", n);
        buildParams.put("dc", "");
        buildParams.put("cpn", v);
        buildParams.put("cpid", "");
        buildParams.put("value", s2);
        buildParams.put("bid", "2.5.5.5");
        this.dispatcher.postParams(this.getDispatchUrl(), buildParams);
    }

    /**
     * Maps n to type, n2 to httpcode, n3 to duration, n4 to retcode, n5 to opt, n6 to pos and n7
     * to cpn; msg is always empty.
     */
    public void reportClickWithResult(final String s, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
        final RequestParams buildParams = this.buildParams();
        buildParams.put("act", s);
        buildParams.put("pos", n6);
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", n);
        jsonObject.addProperty("httpcode", n2);
        jsonObject.addProperty("duration", n3);
        jsonObject.addProperty("msg", "");
        // -1 means no return code: the key is still written, but as an empty string. With type 1,
        // code 200, duration 35 and n4 = n5 = -1, value is
        // {"type":1,"httpcode":200,"duration":35,"msg":"","retcode":""}.
        if (n4 != -1) {
            jsonObject.addProperty("retcode", n4);
        } else {
            jsonObject.addProperty("retcode", "");
        }
        // Unlike retcode, opt is left out entirely when it is -1.
        if (n5 != -1) {
            jsonObject.addProperty("opt", n5);
        }
        buildParams.put("value", jsonObject.toString());
        buildParams.put("dc", "");
        buildParams.put("cpn", n7);
        buildParams.put("cpid", "");
        buildParams.put("bid", "2.5.5.5");
        this.dispatcher.postParams(this.getDispatchUrl(), buildParams);
    }

    /**
     * Builds the same JSON as reportClickWithResult, but cpn comes from SessionData's birthday
     * field instead of an argument, and n6 is pos.
     */
    public void reportClickWithCpn(final String s, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        final RequestParams buildParams = this.buildParams();
        buildParams.put("act", s);
        buildParams.put("pos", n6);
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", n);
        jsonObject.addProperty("httpcode", n2);
        jsonObject.addProperty("duration", n3);
        jsonObject.addProperty("msg", "");
        if (n4 != -1) {
            jsonObject.addProperty("retcode", n4);
        } else {
            jsonObject.addProperty("retcode", "");
        }
        if (n5 != -1) {
            jsonObject.addProperty("opt", n5);
        }
        buildParams.put("value", jsonObject.toString());
        buildParams.put("dc", "");
        // Read at send time, so each call uses the current session value.
        buildParams.put("cpn", SessionData.getInstance().birthday);
        buildParams.put("cpid", "");
        buildParams.put("bid", "2.5.5.5");
        this.dispatcher.postParams(this.getDispatchUrl(), buildParams);
    }

    /**
     * No type property here: n is httpcode, n2 duration, n3 retcode, n4 opt and n5 pos.
     */
    public void reportClickWithOpt(final String s, final int n, final int n2, final int n3, final int n4, final int n5) {
        final RequestParams buildParams = this.buildParams();
        buildParams.put("act", s);
        buildParams.put("pos", n5);
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("httpcode", n);
        jsonObject.addProperty("duration", n2);
        jsonObject.addProperty("msg", "");
        if (n3 != -1) {
            jsonObject.addProperty("retcode", n3);
        } else {
            jsonObject.addProperty("retcode", "");
        }
        if (n4 != -1) {
            jsonObject.addProperty("opt", n4);
        }
        buildParams.put("value", jsonObject.toString());
        buildParams.put("dc", "");
        buildParams.put("cpn", SessionData.getInstance().birthday);
        buildParams.put("cpid", "");
        buildParams.put("bid", "2.5.5.5");
        this.dispatcher.postParams(this.getDispatchUrl(), buildParams);
    }

    @Override
    public String getDispatchUrl() {
        // Overrides the base endpoints with the click endpoint, or with the aphone dispatcher when
        // HTTPS is off.
        return DeviceInfo.isHttpsEnabled() ? "https://hd-aphone-v0.log.media-portal.example/click.php" : "https://aphone.v1.media-portal.example/dispatcher.do";
    }

    /**
     * Several names share a value: TYPE_1_B, TYPE_2_B and TYPE_11_B equal TYPE_1, TYPE_2 and
     * TYPE_11, so they cannot label different cases of one switch.
     */
    public static final class ClickType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_11 = 11;
        public static final int TYPE_11_B = 11;
        public static final int TYPE_14 = 14;
        public static final int TYPE_16 = 16;
        public static final int TYPE_19 = 19;
        public static final int TYPE_1_B = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_20 = 20;
        public static final int TYPE_21 = 21;
        public static final int TYPE_2_B = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
        public static final int TYPE_9 = 9;
    }

    public static final class LoginAction {
        public static final String BIND_MOBILE = "BindMobile";
        public static final String CHANGE_PWD = "changepwd";
        public static final String DO_LOGIN = "DoLogin";
        public static final String FORGET_PWD = "ForgetPwd";
        public static final String LOGIN_NEW = "loginnew";
        public static final String LOGOUT = "Logout";
        public static final String MG_ACCOUNT_REG = "MgAccountReg";
        public static final String PASSBY_OTHER = "passbyOther";
        public static final String PASSBY_REG = "passbyReg";
        public static final String PRE_LOGIN = "PreLogin";
        public static final String REG_TRIGGER_BIND_MOBILE = "RegTriggerBindMobile";
        public static final String UPDATE_AVATAR = "UpdateAvatar";
        public static final String UPDATE_PROFILE = "UpdateProfile";
        public static final String VERIFY_IMG_GET = "VerifyImgGet";
        public static final String VERIFY_PHONE = "VerifyPhone";
        public static final String VERIFY_SMS_GET = "VerifySMSGet";
        public static final String VERIFY_VOICE_GET = "VerifyVoiceGet";
    }
}
