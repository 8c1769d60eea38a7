/*
 * Holds the logged-in user's profile, login state and VIP data as a JSON bean, with nested beans
 * for avatar sizes, VIP info, VIP details, growth and extension data. isLogined, isVIP and the
 * getters derive their answers from these fields. logout and clear reset them through one private
 * clear, and the two differ only in whether the nickname is kept. createCopy builds a deep copy
 * bean by bean, and isChanged walks the same fields to report the first difference, so a new field
 * needs handling in both and in clear. The deprecated isVip flag is shared with local preferences:
 * every new instance reads it, and createCopy recomputes it and writes it back.
 */
package com.rallerel.imgo.entity;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.scan.json.JsonUtils;
import app.util2.CollectionUtils;
import app.util2.NumberParser;
import app.util2.PreferenceUtils;
import app.util2.StringUtils;

import com.cyvenor.json.JsonInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录后返回的保存信息
 */
public class UserInfo implements JsonInterface {

    public static final long serialVersionUID = -5401708890892136274L;

    /**
     * 是否是VIP，1表示是；初始值读取本地保存的值，拷贝时由{@link #isVIP()}计算并保存到本地
     */
    @Deprecated
    public int isVip = PreferenceUtils.getInt("isVip");
    /**
     * 用户ID
     */
    @Deprecated
    public int uid;
    /**
     * 是否已绑定
     */
    public int isband;
    /**
     * 登录token，非空表示已登录
     */
    public String ticket;
    /**
     * 登录账号
     */
    public String loginaccount;
    /**
     * 是否为正式用户
     */
    public int isValidated;
    /**
     * 是否为首次登录
     */
    public int firsttime;
    /**
     * 用户通行证ID
     */
    public String uuid;
    /**
     * 第三方登录类型
     */
    public String rtype;
    /**
     * 第三方的Token
     */
    public String rtoken;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 微信登录类型
     */
    public String wechat_type;
    /**
     * 用户性别
     */
    public int sex;
    /**
     * 个人简介
     */
    public String introduction;
    /**
     * 生日
     */
    public String birthday;
    /**
     * 封停时长
     */
    public long banned;
    /**
     * 封禁时间
     */
    public long bantime;
    /**
     * 各尺寸头像信息
     */
    public AvatarDataBean avatar;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 邮箱
     */
    public String email;
    /**
     * 关联的手机号
     */
    public String relate_mobile;
    /**
     * 用户vip信息
     */
    public VipInfoBean vipinfo;
    /**
     * 是否完善过资料
     */
    public int iscert;
    /**
     * 登录方式，取值见{@link LoginTypeConstants}
     */
    public int logintype;

    /**
     * 是否是手机登录
     */
    @Deprecated
    public int isMobile;

    /**
     * 是否是第三方登录
     */
    @Deprecated
    public int isThird;
    /**
     * vip到期时间
     */
    @Deprecated
    public String vipExpiretime;
    /**
     * Deprecated VIP tip text; like its deprecated neighbours it is copied through
     * StringUtils.defaultEmpty, compared in isChanged and reset to an empty string by clear.
     */
    @Deprecated
    public String vipTips;

    /**
     * 是否可以续费
     */
    @Deprecated
    public int isRenew;

    /**
     * vip过期日
     */
    @Deprecated
    public String vipExpireDate;

    /**
     * vip等级
     */
    @Deprecated
    public int vipLevel;

    /**
     * 省份
     */
    public String province;

    /**
     * 城市
     */
    public String city;

    /**
     * 青少年模式
     */
    public String youthMode;

    /**
     * The body is empty, but field initializers still run, so each new instance starts with isVip
     * read from the stored preference rather than 0. This includes the instance that createCopy
     * builds.
     */
    public UserInfo() {
    }

    /**
     * 是否登录
     *
     * @return true表示登录，否则表示未登录
     */
    public boolean isLogined() {
        // Login state rests only on the ticket: null or empty means logged out, which is what
        // clear and logout leave behind by setting ticket to an empty string.
        return !TextUtils.isEmpty(this.ticket);
    }

    /**
     * 是否是第三方登录
     */
    public boolean isThirdParty() {
        // Both checks are needed because THIRD_PARTY is 0, which is the int default and the value
        // clear writes. An instance that was never filled, or was just cleared, has logintype 0
        // but an empty rtype, so it is not treated as third-party.
        return this.logintype == LoginTypeConstants.THIRD_PARTY && !TextUtils.isEmpty(this.rtype);
    }

    /**
     * 是否登录方式是手机号码
     */
    public boolean isMobile() {
        // Reads logintype only; the deprecated int field that shares this name is not consulted.
        return this.logintype == LoginTypeConstants.MOBILE;
    }

    /**
     * 是否是VIP
     *
     * @return 已登录且vip类型大于0时为true
     */
    public boolean isVIP() {
        // All three conditions must hold, and they are tested left to right so vipinfo.type is
        // never read when vipinfo is null. For example, ticket "abc" with vipinfo.type "3" gives
        // true, while the same type with an empty ticket gives false; 0 is the fallback passed to
        // parseIntOr.
        return isLogined() && vipinfo != null && NumberParser.parseIntOr(vipinfo.type, 0) > 0;
    }

    public int getVipLevel() {
        // Unlike isVIP, this ignores login state and calls parseInt without a fallback value,
        // returning the type number whenever vipinfo is set.
        return vipinfo == null ? 0 : NumberParser.parseInt(vipinfo.type);
    }

    public int getUserLevel() {
        // Returns 0 when either vipinfo or its growth bean is missing, so callers get a level
        // without null checks; otherwise it returns the growth level as received.
        return vipinfo == null || vipinfo.growth == null ? 0 : vipinfo.growth.level;
    }

    public VipInfoBean.GrowthBean getGrowth() {
        // May return null, both when vipinfo is absent and when vipinfo has no growth bean.
        return vipinfo == null ? null : vipinfo.growth;
    }

    /**
     * 获取用户头像，按尺寸从大到小取第一个非空地址
     *
     * @return 用户头像地址
     */
    @Nullable
    public String getAvatar() {
        // Tries the sizes from largest to smallest and returns the first non-empty one; for
        // example, xl "" and l "u1" yield "u1". Null comes back when avatar is null or when all
        // four sizes are null or empty.
        if (avatar != null) {
            if (!TextUtils.isEmpty(avatar.xl)) {
                return avatar.xl;
            }
            if (!TextUtils.isEmpty(avatar.l)) {
                return avatar.l;
            }
            if (!TextUtils.isEmpty(avatar.m)) {
                return avatar.m;
            }
            if (!TextUtils.isEmpty(avatar.s)) {
                return avatar.s;
            }
        }
        return null;
    }

    /**
     * 登出
     */
    public void logout() {
        // Keeps the nickname after the session ends, while the ticket and all other fields are
        // reset.
        clear(true);
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Full reset: the same as logout except that the nickname is emptied too.
        clear(false);
    }

    // 登出时保留昵称
    private void clear(boolean isLogout) {
        // Strings are reset to empty strings rather than null, numbers to 0, and the nested avatar
        // and vipinfo beans to null. Afterwards isLogined and isVIP return false and getAvatar
        // returns null.
        youthMode = "";
        ticket = "";
        loginaccount = "";
        isValidated = 0;
        firsttime = 0;
        uuid = "";
        rtype = "";
        rtoken = "";
        mobile = "";
        wechat_type = "";
        isband = 0;
        logintype = 0;
        sex = 0;
        introduction = "";
        birthday = "";
        banned = 0;
        bantime = 0;
        avatar = null;
        // The nickname is the only field whose reset depends on the flag.
        if (!isLogout) {
            nickname = "";
        }
        email = "";
        relate_mobile = "";
        vipinfo = null;
        iscert = 0;
        // Resets only the field; the isVip value stored in preferences is left untouched until the
        // next createCopy writes it.
        isVip = 0;
        uid = 0;
        isMobile = 0;
        isThird = 0;
        vipExpiretime = "";
        vipTips = "";
        isRenew = 0;
        vipExpireDate = "";
        vipLevel = 0;
        province = "";
        city = "";
    }

    /**
     * 返回当前实体的内容的一个拷贝
     *
     * @return 一个具有相同内容的对象, 但是不是同一个对象引用
     */
    public UserInfo createCopy() {
        // The constructor's field initializer sets copy.isVip from preferences here; that value is
        // overwritten further down, once the copy's own ticket and vipinfo are in place.
        UserInfo copy = new UserInfo();
        // Each string goes through StringUtils.defaultEmpty, while int and long values are copied
        // directly.
        copy.ticket = StringUtils.defaultEmpty(ticket);
        copy.loginaccount = StringUtils.defaultEmpty(loginaccount);
        copy.isValidated = isValidated;
        copy.firsttime = firsttime;
        copy.uuid = StringUtils.defaultEmpty(uuid);
        copy.rtype = StringUtils.defaultEmpty(rtype);
        copy.rtoken = StringUtils.defaultEmpty(rtoken);
        copy.mobile = StringUtils.defaultEmpty(mobile);
        copy.wechat_type = StringUtils.defaultEmpty(wechat_type);
        copy.isband = isband;
        copy.logintype = logintype;
        copy.sex = sex;
        copy.introduction = StringUtils.defaultEmpty(introduction);
        copy.birthday = StringUtils.defaultEmpty(birthday);
        copy.province = StringUtils.defaultEmpty(province);
        copy.city = StringUtils.defaultEmpty(city);
        copy.banned = banned;
        copy.bantime = bantime;
        // Nested beans are copied with their own createCopy, so the copy shares no avatar or VIP
        // object with this instance; a null bean stays null.
        if (avatar != null) {
            copy.avatar = avatar.createCopy();
        }
        copy.nickname = StringUtils.defaultEmpty(nickname);
        copy.email = StringUtils.defaultEmpty(email);
        copy.relate_mobile = StringUtils.defaultEmpty(relate_mobile);
        if (vipinfo != null) {
            copy.vipinfo = vipinfo.createCopy();
        }
        copy.iscert = iscert;
        copy.uid = uid;
        // This must follow the ticket and vipinfo assignments, since isVIP reads them from the
        // copy. Run earlier, it would see a null ticket and a null vipinfo and always yield 0. The
        // source's own isVip is therefore not copied but derived, for example 1 for ticket "abc"
        // with vipinfo.type "2".
        copy.isVip = copy.isVIP() ? 1 : 0;
        // Side effect: the derived flag is written under the key isVip, the same key the field
        // initializer reads, so each later new UserInfo starts from this value.
        PreferenceUtils.putIntSync("isVip", copy.isVip);
        copy.isMobile = isMobile;
        copy.isThird = isThird;
        copy.vipExpiretime = StringUtils.defaultEmpty(vipExpiretime);
        copy.vipTips = StringUtils.defaultEmpty(vipTips);
        copy.isRenew = isRenew;
        copy.vipExpireDate = StringUtils.defaultEmpty(vipExpireDate);
        copy.vipLevel = vipLevel;
        // youthMode is assigned directly, without StringUtils.defaultEmpty, so a null value stays
        // null in the copy.
        copy.youthMode=youthMode;
        return copy;
    }

    /**
     * 判断此用户信息是否已经改变
     * 要记得同步更新此处，否则可能会认定为未变而导致Bug
     *
     * @param other 要比较的用户信息
     * @return true 已经变化，需要更新保存；否则表示没有改变，无需任何操作。
     */
    public boolean isChanged(@Nullable UserInfo other) {
        // A null other counts as changed.
        if (other == null) {
            return true;
        }
        // Fields are checked one at a time, and the method returns on the first difference.
        // Strings use TextUtils.equals, which treats two nulls as equal and treats null and an
        // empty string as different.
        if (!TextUtils.equals(ticket, other.ticket)) {
            return true;
        }
        if (!TextUtils.equals(loginaccount, other.loginaccount)) {
            return true;
        }
        if (isValidated != other.isValidated) {
            return true;
        }
        if (firsttime != other.firsttime) {
            return true;
        }
        if (!TextUtils.equals(uuid, other.uuid)) {
            return true;
        }
        if (!TextUtils.equals(rtype, other.rtype)) {
            return true;
        }
        if (!TextUtils.equals(rtoken, other.rtoken)) {
            return true;
        }
        if (!TextUtils.equals(mobile, other.mobile)) {
            return true;
        }
        if (!TextUtils.equals(wechat_type, other.wechat_type)) {
            return true;
        }
        if (isband != other.isband) {
            return true;
        }
        if (logintype != other.logintype) {
            return true;
        }
        if (sex != other.sex) {
            return true;
        }
        if (!TextUtils.equals(introduction, other.introduction)) {
            return true;
        }
        if (!TextUtils.equals(birthday, other.birthday)) {
            return true;
        }
        if (banned != other.banned) {
            return true;
        }
        if (bantime != other.bantime) {
            return true;
        }
        // If this avatar is null, only a non-null other avatar is a change; otherwise
        // AvatarDataBean.isChanged does the comparison, including the case of a null other avatar.
        if (avatar == null) {
            if (other.avatar != null) {
                return true;
            }
        } else if (avatar.isChanged(other.avatar)) {
            return true;
        }
        if (!TextUtils.equals(nickname, other.nickname)) {
            return true;
        }
        if (!TextUtils.equals(email, other.email)) {
            return true;
        }
        if (!TextUtils.equals(relate_mobile, other.relate_mobile)) {
            return true;
        }
        // Same null handling as for avatar, delegating to VipInfoBean.isChanged, which in turn
        // compares the details, growth and ext.
        if (vipinfo == null) {
            if (other.vipinfo != null) {
                return true;
            }
        } else if (vipinfo.isChanged(other.vipinfo)) {
            return true;
        }
        if (iscert != other.iscert) {
            return true;
        }
        if (uid != other.uid) {
            return true;
        }
        // Compares the stored flag, not isVIP(). The flag is derived only when createCopy runs, so
        // two instances with identical ticket and vipinfo can still differ here.
        if (isVip != other.isVip) {
            return true;
        }
        if (isMobile != other.isMobile) {
            return true;
        }
        if (isThird != other.isThird) {
            return true;
        }
        if (!TextUtils.equals(vipExpiretime, other.vipExpiretime)) {
            return true;
        }
        if (!TextUtils.equals(vipTips, other.vipTips)) {
            return true;
        }
        if (isRenew != other.isRenew) {
            return true;
        }
        if (!TextUtils.equals(vipExpireDate, other.vipExpireDate)) {
            return true;
        }
        if (vipLevel != other.vipLevel) {
            return true;
        }
        if (!TextUtils.equals(province, other.province)) {
            return true;
        }
        if (!TextUtils.equals(city, other.city)) {
            return true;
        }
        if (!TextUtils.equals(introduction, other.introduction)) {
            return true;
        }
        if(!TextUtils.equals(youthMode,other.youthMode)){
            return true;
        }
        // Reached only when every compared field matches.
        return false;
    }

    /**
     * 登录方式
     */
    public static final class ByteLoginType {
        /**
         * {@link LoginTypeConstants#THIRD_PARTY}的{@code byte}取值
         *
         */
        public static final byte THIRD_PARTY = (byte) LoginTypeConstants.THIRD_PARTY;
        /**
         * {@link LoginTypeConstants#ACCOUNT}的{@code byte}取值
         *
         */
        public static final byte ACCOUNT = (byte) LoginTypeConstants.ACCOUNT;
        /**
         * {@link LoginTypeConstants#MOBILE}的{@code byte}取值
         *
         */
        public static final byte MOBILE = (byte) LoginTypeConstants.MOBILE;

        /**
         * 转换为忽略未知类型的登录类型{@code byte}值
         *
         * @return 可以存储为{@code byte}类型，且可区分不同类型的登录值
         */
        public static byte toLoginType(int loginType) {
            // Only ACCOUNT (1) and MOBILE (2) map to themselves; any other int, such as 0 or 7,
            // falls through to THIRD_PARTY. All three constants lie between 0 and 2, so the byte
            // casts above keep their values.
            if (LoginTypeConstants.ACCOUNT == loginType) {
                return ACCOUNT;
            }
            if (LoginTypeConstants.MOBILE == loginType) {
                return MOBILE;
            }
            // 其它类型统归统第三方登录类型中
            return THIRD_PARTY;
        }
    }

    /**
     * 登录方式
     */
    public static final class LoginTypeConstants {
        /**
         * 第三方登录
         */
        public static final int THIRD_PARTY = 0;
        /**
         * 账号登录
         */
        public static final int ACCOUNT = 1;
        /**
         * 手机号登录
         */
        public static final int MOBILE = 2;

        /**
         * 是否是有效的登录类型
         *
         * @param loginType 登录类型
         * @return true表示是账号或手机号登录，否则为false
         */
        public static boolean isValidType(int loginType) {
            // Returns false for THIRD_PARTY (0) and for any other value, so only 1 and 2 pass.
            return ACCOUNT == loginType || MOBILE == loginType;
        }

        /**
         * 登录方式
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface LoginTypeDef {
        }
    }

    /**
     * 用户头像各尺寸信息
     */
    public static final class AvatarDataBean implements JsonInterface {
        public static final long serialVersionUID = -6412208087039299168L;

        /**
         * 用户头像小尺寸
         */
        public String s;
        /**
         * 用户头像中等尺寸
         */
        public String m;
        /**
         * 用户头像大尺寸
         */
        public String l;
        /**
         * 用户头像超大尺寸
         */
        public String xl;

        /**
         * 返回当前实体的内容的一个拷贝
         *
         * @return 一个具有相同内容的对象, 但是不是同一个对象引用
         */
        public AvatarDataBean createCopy() {
            // Each size string is copied through StringUtils.defaultEmpty into a new bean.
            AvatarDataBean copy = new AvatarDataBean();
            copy.s = StringUtils.defaultEmpty(s);
            copy.m = StringUtils.defaultEmpty(m);
            copy.l = StringUtils.defaultEmpty(l);
            copy.xl = StringUtils.defaultEmpty(xl);
            return copy;
        }

        /**
         * 判断此头像信息是否已经改变
         * 要记得同步更新此处，否则可能会认定为未变而导致Bug
         *
         * @param other 要比较的头像信息
         * @return true 已经变化，需要更新保存；否则表示没有改变，无需任何操作。
         */
        public boolean isChanged(AvatarDataBean other) {
            // UserInfo.isChanged calls this only on a non-null avatar, so a null other here means
            // the other side has no avatar, which counts as a change.
            if (other == null) {
                return true;
            }
            // All four sizes are compared, not just the one getAvatar would pick, so a change to
            // any size is reported.
            if (!TextUtils.equals(s, other.s)) {
                return true;
            }
            if (!TextUtils.equals(m, other.m)) {
                return true;
            }
            if (!TextUtils.equals(l, other.l)) {
                return true;
            }
            if (!TextUtils.equals(xl, other.xl)) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            // Renders the bean as JSON through JsonUtils, using its own class as the type.
            return JsonUtils.toJsonString(this, AvatarDataBean.class);
        }
    }

    /**
     * VIP信息
     */
    public static class VipInfoBean implements JsonInterface {
        public static final long serialVersionUID = 75094517135323568L;

        /**
         * 会员平台
         */
        public String platform;
        /**
         * vip详情
         */
        public List<VipDetailBean> vipdetail;
        /**
         * 是否是VIP
         */
        public int isvip;
        /**
         * vip到期时间
         */
        public String vip_end_time;
        /**
         * vip类型，大于0表示VIP
         */
        public String type;
        /**
         * 是否显示vip图标
         */
        public int showVipIcon;
        /**
         * 是否显示权益表
         */
        public int showVipDesc;
        /**
         * Copied through StringUtils.defaultEmpty and compared in isChanged like the documented
         * strings of this bean.
         */
        public String VipDescUrl;
        public String VipDescImg;
        /**
         * 已开通vip的图标
         */
        public String vipIcon;
        /**
         * 未开通vip的图标
         */
        public String notVipIcon;
        /**
         * May be null; UserInfo.getUserLevel and getGrowth read it, and copying and comparison go
         * through GrowthBean's own methods.
         */
        public GrowthBean growth;
        /**
         * May be null; createCopy and isChanged handle it the same way as growth.
         */
        public Ext ext;

        /**
         * 返回当前实体的内容的一个拷贝
         *
         * @return 一个具有相同内容的对象, 但是不是同一个对象引用
         */
        public VipInfoBean createCopy() {
            // Deep copy: the detail list is rebuilt with a copy of each element in the same order,
            // and growth and ext are copied when present.
            VipInfoBean copy = new VipInfoBean();
            copy.platform = StringUtils.defaultEmpty(platform);
            if (vipdetail != null) {
                // A new ArrayList is built, so adding or removing details on the copy does not
                // alter this bean's list; a null list stays null in the copy.
                List<VipDetailBean> vipdetailTmp = new ArrayList<>();
                for (VipDetailBean bean : vipdetail) {
                    vipdetailTmp.add(bean.createCopy());
                }
                copy.vipdetail = vipdetailTmp;
            }
            copy.isvip = isvip;
            copy.vip_end_time = StringUtils.defaultEmpty(vip_end_time);
            copy.type = StringUtils.defaultEmpty(type);
            copy.vipIcon = StringUtils.defaultEmpty(vipIcon);
            copy.notVipIcon = StringUtils.defaultEmpty(notVipIcon);
            copy.showVipIcon = showVipIcon;
            copy.showVipDesc = showVipDesc;
            copy.VipDescUrl = StringUtils.defaultEmpty(VipDescUrl);
            copy.VipDescImg = StringUtils.defaultEmpty(VipDescImg);
            if (growth != null) {
                copy.growth = growth.createCopy();
            }
            if (ext != null) {
                copy.ext = ext.createCopy();
            }
            return copy;
        }

        /**
         * 判断此VIP信息是否已经改变
         * 要记得同步更新此处，否则可能会认定为未变而导致Bug
         *
         * @param other 要比较的VIP信息
         * @return true 已经变化，需要更新保存；否则表示没有改变，无需任何操作。
         */
        public boolean isChanged(@Nullable VipInfoBean other) {
            if (other == null) {
                return true;
            }
            if (!TextUtils.equals(platform, other.platform)) {
                return true;
            }
            // Emptiness is judged by CollectionUtils.isEmpty on both sides before sizes and
            // elements are compared.
            if (CollectionUtils.isEmpty(vipdetail)) {
                if (!CollectionUtils.isEmpty(other.vipdetail)) {
                    return true;
                }
            } else {
                if (CollectionUtils.isEmpty(other.vipdetail)) {
                    return true;
                }
                // Sizes must match before the loop, which indexes other.vipdetail with this list's
                // indices. Elements are compared by position, so the same two details in swapped
                // order, such as [A, B] against [B, A], count as a change when A and B differ.
                if (vipdetail.size() != other.vipdetail.size()) {
                    return true;
                }
                for (int i = 0; i < vipdetail.size(); i++) {
                    if (vipdetail.get(i).isChanged(other.vipdetail.get(i))) {
                        return true;
                    }
                }
            }
            // The scalar and string fields follow; any difference returns at once.
            if (isvip != other.isvip) {
                return true;
            }
            if (!TextUtils.equals(vip_end_time, other.vip_end_time)) {
                return true;
            }
            if (!TextUtils.equals(type, other.type)) {
                return true;
            }
            if (!TextUtils.equals(vipIcon, other.vipIcon)) {
                return true;
            }
            if (!TextUtils.equals(notVipIcon, other.notVipIcon)) {
                return true;
            }
            if (showVipIcon != other.showVipIcon) {
                return true;
            }
            if (showVipDesc != other.showVipDesc) {
                return true;
            }
            if (!TextUtils.equals(VipDescUrl, other.VipDescUrl)) {
                return true;
            }
            if (!TextUtils.equals(VipDescImg, other.VipDescImg)) {
                return true;
            }
            // Null handling for growth and ext mirrors the avatar check in UserInfo.isChanged.
            if (growth == null) {
                if (other.growth != null) {
                    return true;
                }
            } else if (growth.isChanged(other.growth)) {
                return true;
            }
            if (ext == null) {
                if (other.ext != null) {
                    return true;
                }
            } else if (ext.isChanged(other.ext)) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return JsonUtils.toJsonString(this, VipInfoBean.class);
        }

        /**
         * VIP详情
         */
        public static final class VipDetailBean implements JsonInterface {
            public static final long serialVersionUID = 9043777016263613523L;

            /**
             * vip的id
             */
            public String vip_id;
            /**
             * 到期时间
             */
            public String vip_end_time;
            /**
             * 绑定后是否可用
             */
            public boolean bind_can_use;
            /**
             * 是否已经绑定
             */
            public boolean isbind;
            /**
             * vip是否当前生效
             */
            public boolean iscurrent;
            /**
             * vip类型
             */
            public String type;

            /**
             * 返回当前实体的内容的一个拷贝
             *
             * @return 一个具有相同内容的对象, 但是不是同一个对象引用
             */
            public VipDetailBean createCopy() {
                // Copies the two strings through StringUtils.defaultEmpty and the three boolean
                // flags directly.
                VipDetailBean copy = new VipDetailBean();
                copy.vip_id = StringUtils.defaultEmpty(vip_id);
                copy.vip_end_time = StringUtils.defaultEmpty(vip_end_time);
                copy.bind_can_use = bind_can_use;
                copy.isbind = isbind;
                copy.iscurrent = iscurrent;
                copy.type = StringUtils.defaultEmpty(type);
                return copy;
            }

            /**
             * 判断此VIP详情是否已经改变
             * 要记得同步更新此处，否则可能会认定为未变而导致Bug
             *
             * @param other 要比较的VIP详情
             * @return true 已经变化，需要更新保存；否则表示没有改变，无需任何操作。
             */
            public boolean isChanged(VipDetailBean other) {
                // Called by VipInfoBean.isChanged for each pair of details at the same index.
                if (other == null) {
                    return true;
                }
                if (!TextUtils.equals(vip_id, other.vip_id)) {
                    return true;
                }
                if (!TextUtils.equals(vip_end_time, other.vip_end_time)) {
                    return true;
                }
                // The boolean flags are compared by value, and any differing flag counts as a
                // change.
                if (bind_can_use != other.bind_can_use) {
                    return true;
                }
                if (isbind != other.isbind) {
                    return true;
                }
                if (iscurrent != other.iscurrent) {
                    return true;
                }
                if (!TextUtils.equals(type, other.type)) {
                    return true;
                }
                return false;
            }
        }

        /**
         * VIP等级
         */
        public static final class GrowthBean implements JsonInterface {
            public static final long serialVersionUID = -6392870286551235126L;

            /**
             * VIP积分
             */
            public int score;
            /**
             * VIP等级
             */
            public int level;

            /**
             * 返回当前实体的内容的一个拷贝
             *
             * @return 一个具有相同内容的对象, 但是不是同一个对象引用
             */
            public GrowthBean createCopy() {
                // Both fields are ints, so a plain field copy is complete.
                GrowthBean copy = new GrowthBean();
                copy.score = score;
                copy.level = level;
                return copy;
            }

            /**
             * 判断此VIP等级是否已经改变
             * 要记得同步更新此处，否则可能会认定为未变而导致Bug
             *
             * @param other 要比较的VIP等级
             * @return true 已经变化，需要更新保存；否则表示没有改变，无需任何操作。
             */
            public boolean isChanged(GrowthBean other) {
                // A change in either score or level is reported, although UserInfo.getUserLevel
                // exposes only level.
                if (other == null) {
                    return true;
                }
                if (score != other.score) {
                    return true;
                }
                if (level != other.level) {
                    return true;
                }
                return false;
            }
        }

        /**
         * 扩展选项
         */
        public static final class Ext implements JsonInterface {
            public static final long serialVersionUID = 3402302959328642491L;

            /**
             * 指纹信息
             */
            public String fingerprint;

            /**
             * 返回当前实体的内容的一个拷贝
             *
             * @return 一个具有相同内容的对象, 但是不是同一个对象引用
             */
            public Ext createCopy() {
                Ext copy = new Ext();
                // fingerprint is assigned directly, without StringUtils.defaultEmpty, so null
                // stays null.
                copy.fingerprint = fingerprint;
                return copy;
            }

            /**
             * 判断此扩展选项是否已经改变
             * 要记得同步更新此处，否则可能会认定为未变而导致Bug
             *
             * @param other 要比较的扩展选项
             * @return true 已经变化，需要更新保存；否则表示没有改变，无需任何操作。
             */
            public boolean isChanged(Ext other) {
                // The single fingerprint field makes up the whole comparison.
                if (other == null) {
                    return true;
                }
                if (!TextUtils.equals(fingerprint, other.fingerprint)) {
                    return true;
                }
                return false;
            }
        }
    }
}
