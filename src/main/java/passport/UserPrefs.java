/*
 * Stores the signed-in user's profile in preferences, one entry per field, and rebuilds a UserInfo
 * from those entries. saveUserInfo writes each field under a key that getUserInfo reads back. The
 * nested avatar and VIP objects are stored as their toString text and parsed again as JSON. The
 * entry under the ticket key decides whether getUserInfo builds a profile at all. A few small
 * getters and setters read or write single keys outside the full profile.
 */
package passport;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.scan.json.JsonUtils;
import app.util2.NumberParser;
import app.util2.PreferenceUtils;

import com.rallerel.imgo.entity.UserInfo;

/**
 * User preference.
 */
public final class UserPrefs {

    /***登录账号*/
    public static final String keyLoginAccount = "pref_key_passport_login_account";
    /**
     * saveUserInfo and getUserInfo share the keys below. Renaming one in only one place makes that
     * field read back as PreferenceUtils's default.
     */
    public static final String keyFirstTime = "pref_key_passport_first_time";
    public static final String keyRtype = "pref_key_passport_rtype";
    public static final String keyWechatType = "pref_key_passport_wechat_type";
    public static final String keyIsBand = "pref_key_passport_is_band";
    public static final String keyLoginType = "pref_key_passport_login_type";
    /***用户介绍*/
    public static final String keyIntroduction = "pref_key_passport_introduction";
    public static final String keyBanned = "pref_key_passport_banned";
    public static final String keyBantime = "pref_key_passport_bantime";
    /***邮箱*/
    public static final String keyEmail = "pref_key_passport_email";
    public static final String keyIsCert = "pref_key_is_cert";
    public static final String keyProvince = "pref_key_passport_province";
    public static final String keyCity = "pref_key_passport_city";
    public static final String keyYouthMode = "pref_key_youth_mode";

    /**
     * Set RSA key.
     */
    public static void setRsaKey(String rsaKey) {
        PreferenceUtils.putStringSync("rsaKey", rsaKey);
    }

    /**
     * Get RSA key.
     */
    public static String getRsaKey() {
        // No fallback is passed here, unlike getTicket, so a missing key yields whatever
        // PreferenceUtils.getString returns.
        return PreferenceUtils.getString("rsaKey");
    }

    /**
     * Get ticket.
     */
    public static String getTicket() {
        return PreferenceUtils.getString("ticket", "");
    }

    /**
     * Get nickname.
     */
    public static String getNickname() {
        return PreferenceUtils.getString("nickname", "");
    }

    /**
     * Get uuid.
     */
    public static String getUuid() {
        return PreferenceUtils.getString("uuid", "");
    }

    /**
     * Set bind phone shown.
     */
    public static void setBindPhoneShown(boolean shown) {
        PreferenceUtils.putBooleanSync("isShowBindphone", shown);
    }

    /**
     * Written with the Sync variant, like the bind-phone flag. The profile fields in saveUserInfo
     * go through plain putString and putInt instead.
     */
    public static void setUserLogin(boolean flag) {
        PreferenceUtils.putBooleanSync("user_login", flag);
    }

    @Nullable
    public static UserInfo getUserInfo() {
        // TextUtils.isEmpty is true for both null and "", so a missing or blanked entry returns
        // before any other key is read.
        final String ticket = PreferenceUtils.getString("ticket");
        // 如果为空 说明未登录过
        if (TextUtils.isEmpty(ticket)) {
            return null;
        }

        UserInfo u = new UserInfo();
        u.ticket = ticket;
        u.loginaccount = PreferenceUtils.getString(keyLoginAccount);
        u.isValidated = PreferenceUtils.getInt("isValidated");
        u.firsttime = PreferenceUtils.getInt(keyFirstTime);
        u.uuid = PreferenceUtils.getString("uuid");
        u.rtype = PreferenceUtils.getString(keyRtype);
        u.mobile = PreferenceUtils.getString("userinfo_mobile");
        u.wechat_type = PreferenceUtils.getString(keyWechatType);
        u.isband = PreferenceUtils.getInt(keyIsBand);
        u.logintype = PreferenceUtils.getInt(keyLoginType);
        u.sex = PreferenceUtils.getInt("gender");
        u.introduction = PreferenceUtils.getString(keyIntroduction);
        u.birthday = PreferenceUtils.getString("birthday");
        u.banned = PreferenceUtils.getLong(keyBanned);
        u.bantime = PreferenceUtils.getLong(keyBantime);

        // 不是JSON时把原值作为xl
        String avatar = PreferenceUtils.getString("avatar");
        u.avatar = JsonUtils.fromJson(avatar, UserInfo.AvatarDataBean.class);
        // The fallback runs only when fromJson gives null and the text is non-empty, so an empty
        // entry leaves avatar null.
        if (u.avatar == null && !TextUtils.isEmpty(avatar)) {
            u.avatar = new UserInfo.AvatarDataBean();
            u.avatar.xl = avatar;
        }

        u.nickname = PreferenceUtils.getString("nickname");
        u.email = PreferenceUtils.getString(keyEmail);
        u.relate_mobile = PreferenceUtils.getString("relateMobile");
        // Unlike avatar, VIP info has no fallback: text that does not parse leaves vipinfo as
        // whatever fromJson returns.
        u.vipinfo = JsonUtils.fromJson(PreferenceUtils.getString("vipInfo"), UserInfo.VipInfoBean.class);
        u.iscert = PreferenceUtils.getInt(keyIsCert);
        // Province, city and youth mode default to "" when absent. The other fields use
        // PreferenceUtils's own defaults.
        u.province = PreferenceUtils.getString(keyProvince, "");
        u.city = PreferenceUtils.getString(keyCity, "");
        u.youthMode = PreferenceUtils.getString(keyYouthMode, "");
        // saveUserInfo writes the uid as text, and it is parsed back to an int here.
        u.uid = NumberParser.parseInt(PreferenceUtils.getString("uid"));
        u.isVip = PreferenceUtils.getInt("isVip");
        u.isMobile = PreferenceUtils.getInt("isMobile");
        u.isThird = PreferenceUtils.getInt("isThird");
        u.vipExpiretime = PreferenceUtils.getString("vipExpiretime");
        u.vipTips = PreferenceUtils.getString("vipTips");
        u.isRenew = PreferenceUtils.getInt("isRenew");
        u.vipExpireDate = PreferenceUtils.getString("vipExpireDate");
        return u;
    }

    /**
     * A null argument saves a freshly built UserInfo, overwriting every profile key with that
     * object's initial field values. If its ticket is empty, getUserInfo returns null afterwards.
     */
    public static void setUserInfo(@Nullable UserInfo userInfo) {
        if (userInfo == null) {
            userInfo = new UserInfo();
            saveUserInfo(userInfo);
        } else {
            saveUserInfo(userInfo);
        }
    }

    public static void saveUserInfo(@NonNull UserInfo userInfo) {
        PreferenceUtils.putString("ticket", userInfo.ticket);
        PreferenceUtils.putString(keyLoginAccount, userInfo.loginaccount);
        PreferenceUtils.putInt("isValidated", userInfo.isValidated);
        PreferenceUtils.putInt(keyFirstTime, userInfo.firsttime);
        PreferenceUtils.putString("uuid", userInfo.uuid);
        PreferenceUtils.putString(keyRtype, userInfo.rtype);
        PreferenceUtils.putString("userinfo_mobile",  userInfo.mobile);
        PreferenceUtils.putString(keyWechatType, userInfo.wechat_type);
        PreferenceUtils.putInt(keyIsBand, userInfo.isband);
        PreferenceUtils.putInt(keyLoginType, userInfo.logintype);
        PreferenceUtils.putInt("gender", userInfo.sex);
        PreferenceUtils.putString(keyIntroduction, userInfo.introduction);
        PreferenceUtils.putString("birthday", userInfo.birthday);
        PreferenceUtils.putLong(keyBanned, userInfo.banned);
        PreferenceUtils.putLong(keyBantime, userInfo.bantime);
        // A null avatar writes null rather than leaving the earlier stored text in place. The same
        // holds for vipinfo below.
        if (userInfo.avatar != null) {
            PreferenceUtils.putString("avatar", userInfo.avatar.toString());
        } else {
            PreferenceUtils.putString("avatar", null);
        }
        PreferenceUtils.putString("nickname", userInfo.nickname);
        PreferenceUtils.putString(keyEmail, userInfo.email);
        PreferenceUtils.putString("relateMobile", userInfo.relate_mobile);
        if (userInfo.vipinfo != null) {
            PreferenceUtils.putString("vipInfo", userInfo.vipinfo.toString());
        } else {
            PreferenceUtils.putString("vipInfo", null);
        }
        PreferenceUtils.putInt(keyIsCert, userInfo.iscert);
        PreferenceUtils.putString(keyProvince, userInfo.province);
        PreferenceUtils.putString(keyCity, userInfo.city);
        PreferenceUtils.putString(keyYouthMode, userInfo.youthMode);
        PreferenceUtils.putString("uid", String.valueOf(userInfo.uid));
        // isVip is recomputed from isVIP() and stored back on the passed object. The saved flag
        // therefore ignores the field's earlier value, and the caller's object is changed.
        if (userInfo != null) {
            userInfo.isVip =  userInfo.isVIP() ? 1 : 0;
        }
        PreferenceUtils.putInt("isVip", userInfo.isVip);
        PreferenceUtils.putInt("isMobile", userInfo.isMobile);
        PreferenceUtils.putInt("isThird", userInfo.isThird);
        PreferenceUtils.putString("vipExpiretime", userInfo.vipExpiretime);
        PreferenceUtils.putString("vipTips", userInfo.vipTips);
        PreferenceUtils.putInt("isRenew", userInfo.isRenew);
        PreferenceUtils.putString("vipExpireDate", userInfo.vipExpireDate);
    }
}
