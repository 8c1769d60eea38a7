/*
 * Holds the key strings used across the app and typed get/put helpers over three SharedPreferences
 * files, named by commonPrefsName, dataRawPrefsName and errorPrefsName. Every helper resolves its
 * file through getPreferences, which opens it from the application context in private mode. Plain
 * put methods use apply, which updates memory at once and writes to disk in the background. The
 * Sync variants use commit through commitEditor and report success as a boolean. Keys share one
 * namespace per file, so a key string reused for values of another type makes the typed getters
 * throw ClassCastException.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContext;

import java.util.Map;

public final class PreferenceUtils {
	/**
	 * 缓存渠道首页数据的时间
	 */
	public static final String CHANNEL_CACHE_TIME = "channel_cache_time";
	/**
	 * The file names are public and not final, so assigning a new name redirects every later call
	 * that reads that field.
	 */
	public static String dataRawPrefsName = "DATA_RAW";
	/**
	 * Default file for the typed getters and setters, containsKey and remove.
	 */
	public static String commonPrefsName = "MGTVCommon";
	/**
	 * Read only by the error helpers near the end of this class.
	 */
	public static String errorPrefsName = "ERROR";
	// 检测新手导航状态
	public static final String GUIDE_SHOWED = "guide_showed";
	// 磁铁收藏引导
	public static final String COLLECT_GUIDE_SHOWED = "collect_guide_showed";
	/**
	 * 用户登录后的用户名
	 */
	public static final String USERNAME = "username";
	/**
	 * IMEI
	 */
	public static final String PREF_DEVICE_INFO_IMEI = "pref_device_info_imei";
	/**
	 * UNIQEID
	 */
	public static final String PREF_DEVICE_INFO_UNIQUE_ID_V1 = "pref_device_info_unique_id_v1";
	public static final String UNIQID = "uniqid";
	/**
	 * 用户登录后的票据
	 */
	public static final String TICKET = "ticket";
	public static final String MP_VERSION = "mp_version";
	/**
	 * 用户登录后的uid
	 */
	public static final String UID = "uid";
	public static final String IS_THIRD = "isThird";
	/**
	 * 用来判断视频是软解还是硬解的
	 */
	public static final String IS_SOFT = "is_soft";
	public static final String IS_MOBILE = "isMobile";
	/**
	 * 用户登录后的验证手机号返回结果
	 */
	public static final String IS_VALIDATED = "isValidated";
	public static final String REDIRECT_URL = "redirectUrl";
	public static final String USERINFO_MOBILE = "userinfo_mobile";
	public static final String VIP_INFO = "vipInfo";
	public static final String IS_VIP = "isVip";
	/* vipInfo */
	public static final String VIP_EXPIRE_DATE = "vipExpireDate";
	public static final String VIP_EXPIRETIME = "vipExpiretime";
	public static final String VIP_TIPS = "vipTips";
	/**
	 * 用户登录后的uuid
	 */
	public static final String UUID = "uuid";
	public static final String RSA_KEY = "rsaKey";
	public static final String PV_STID = "pv_stid";
	/**
	 * 用户登录后的用户信息
	 */
	public static final String USER_LOGIN = "user_login";
	// 登录历史记录
	public static final String LOGIN_HISTORY_ACCOUNT = "imgo_login_history_account";
	public static final String LOGIN_HISTORY_AVATAR = "imgo_login_history_avator";
	public static final String LOGIN_HISTORY_NICKNAME = "imgo_login_history_nickname";
	public static final String LOGIN_HISTORY_MOBILE = "imgo_login_history_mobile";
	public static final String LOGIN_HISTORY_SMSCODE = "imgo_login_history_smscode";
	public static final String LOGIN_HISTORY_PASSWORD = "imgo_login_history_password";
	public static final String NICKNAME = "nickname";
	public static final String PIC_URL = "picUrl";
	public static final String AVATAR = "avatar";
	public static final String BIRTHDAY = "birthday";
	public static final String GENDER = "gender";
	/**
	 * 网络会话id
	 */
	public static final String NETWORK_SESSION_ID = "network_sessionId";
	/**
	 * 获取注册验证码标记
	 */
	public static final String ME_REGISTER_CAPTCHA = "me_register_captcha";
	/**
	 * 账号认证标记
	 */
	public static final String ME_ACCOUNT_CERTIFICATOIN = "me_account_certificatoin";
	/**
	 * 云端同步跳过
	 */
	public static final String ME_MAIN_SYNC_CANCELED = "me_main_sync_canceled";
	public static final String TAG_D = "TAG_D";
	public static final String TAG_P = "TAG_P";
	public static final String PLAY_RECORD_SYNC_GUIDE = "play_record_sync_guide";
	public static final String PLAY_RECORD_FILTER = "play_record_filter";
	/**
	 * 播放器清晰度记忆
	 */
	public static final String VIDEO_DEFINITION = "video_definition";
	// 播放器类型
	public static final String PLAYER_TYPE = "playerType";
	public static final String DECODER_TYPE = "decoder_type";
	// 播放器：播放速度
	public static final String PREF_PLAYER_PLAY_SPEED = "pref_player_play_speed";
	// 播放器：是否属于播放速度提示中
	public static final String PREF_PLAYER_PLAY_SPEED_ALERT = "pref_player_play_speed_alert";
	public static final String PREF_PLAYER_PLAY_SPEED_GUILD = "pref_player_play_speed_guild";
	// 播放器：是否开启硬件加速
	public static final String PREF_PLAYER_HARDWARE_RENDER_OPEN = "pref_player_hardware_render_open";
	// 播放器：是否已记录不支持硬件渲染的机型
	public static final String PREF_PLAYER_HARDWARE_RENDER_UNSUPPORT_REPORTED = "pref_player_hardware_render_unsupport_reported";
	// 播放器：播放器信息--连续日内刷视频次数
	public static final String INTRADAY_REPORT_COUNTER = "intradayReportCounter";
	// 记录播放器信息--连续日内刷视频次数的上报时间
	public static final String REPORTTIME = "reporttime";
	/**
	 * 手机Imsi号
	 */
	public static final String PREF_KEY_IMSI = "pref_key_imsi";
	public static final String PREF_KEY_THIRD_SCHEME = "pref_key_third_scheme";
	public static final String PREF_KEY_INSTALL = "pref_key_install";
	public static final String PREF_KEY_RDC = "pref_key_rdc";
	public static final String PREF_KEY_RCH = "pref_key_rch";
	public static final String PREF_KEY_DLNA_GLOBAL = "pref_key_dlna_global";
	public static final String PREF_KEY_SHARE_CONFIG = "pref_key_share_config";
	public static final String PREF_KEY_PLAY_MODE_SETTING_CORRECT = "pref_key_play_mode_setting_correct";
	public static final String MESSAGE_CENTER_UNREAD_NOTICE = "message_center_unread_notice";
	public static final String MESSAGE_CENTER_UNREAD_LIKE = "message_center_unread_like";
	public static final String MESSAGE_CENTER_UNREAD_COMMENT = "message_center_unread_comment";
	public static final String MESSAGE_CENTER_UNREAD_VIP = "message_center_unread_vip";
	public static final String ME_SETTING_HISTORY_SYNC = "me_setting_history_sync";
	public static final String ME_SETTING_PLAY_WARN_NON_WIFI = "me_setting_play_warn_non_wifi";
	public static final String ME_SETTING_PLAY_JUMP_TT = "me_setting_play_jump_tt";
	public static final String ME_SETTING_DOWNLOAD_NON_WIFI = "me_setting_download_non_wifi";
	public static final String ME_SETTING_PUSH_HOT = "me_setting_push_hot";
	public static final String ME_SETTING_DOWNLOAD_RESOLUTION = "me_setting_download_resolution";
	public static final String ME_SETTING_SECURITY_ACCOUNT = "me_setting_security_account";
	public static final String ME_SETTING_MESSAGE_COMMENT = "me_setting_message_comment";
	public static final String ME_SETTING_MESSAGE_LIKE = "me_setting_message_like";
	public static final String ME_SETTING_SEARCH_BAR = "me_setting_search_bar";

	/************
	 * 短视频分享
	 **********/
	public static final String VIDEO_CLIPS_STREAM_DOMAIN = "video_clips_stream_domain";
	public static final String VIDEO_CLIPS_SHARE_CONFIG = "video_clips_share_config";
	public static final String VIDEO_CLIPS_SHARE_DEST_URL = "video_clips_share_dest_url";
	/************
	 * 热词
	 **********/
	public static final String SEARCH_HOT_WORD = "search_hot_word";
	public static final String DOWNLOAD_NEED_REFRESH = "download_need_refresh";
	/************
	 * VIP会员支付地址
	 **********/
	public static final String ME_VIP_PAY_CONFIG_HOST = "me_vip_pay_config_host";
	public static final String ME_VIP_PAY_CONFIG_PIC_URL = "me_vip_pay_config_pic_url";
	public static final String HAS_SHOW_SQUARE_TAB = "has_show_square_tab";
	public static final String HAS_SHOW_SQUARE_FANCTION = "has_show_square_fanction";
	public static final String IS_NOTIFICATION = "is_notification";
	public static final String USER_SCREEN_BRIGHTNESS = "user_screen_brightness";
	public static final String PREF_IS_DEBUG_MODE = "pref_is_debug_mode";
	public static final String PREF_LAST_PUSHHOT_SETTING_DIALOG_DATE = "pref_last_pushhot_setting_dialog_date";

	/**
	 * 用户登录后的手机号
	 */
	public static final String RELATE_MOBILE = "relateMobile";
	public static final String HAS_SHOW_USER_PRIVACY = "has_show_user_privacy";
	/**
	 * 第三方登录是否需要绑定手机号
	 */
	public static final String IS_SHOW_BINDPHONE = "isShowBindphone";
	public static final String IS_RENEW = "isRenew";
	/**
	 * 关注最新一条动态的id
	 */
	public static final String FOLLOW_LATEST_DYNAMIC_ID = "follow_latest_dynamic_id";
	public static final String PREF_DEVICE_INFO_UNIQUE_ENCODE = "pref_device_info_unique_encode";
	// OAID 设备唯一标识
	public static final String PREF_DEVICE_INFO_OAID = "pref_device_info_oaid";
	public static final String PREF_DEVICE_INFO_ANDROID_ID = "pref_device_info_android_id";
	public static final String PREF_PLAYER_CHANGE_SOURCE_ASYNC = "pref_player_change_source_async";
	public static final String PREF_PLAYER_TYPE = "pref_player_type";
	public static final String PUSH_CID = "push_cid";
	// cid是否已经发送给了服务端
	public static final String PUSH_CID_HAS_SEND = "push_cid_has_send";
	// 忽略禁止应用推送头提醒
	public static final String PREF_IGNORE_OPEN_PUSHHOT = "pref_ignore_open_pushhot";
	// 是否允许截屏
	public static final String PREF_KEY_IS_ALLOWED_SAVE_SCREEN_SHOT = "pref_key_is_allowed_save_screen_shot";
	// 原生crash开关
	public static final String PREF_NATIVE_CRASH_HANDLER = "pref_native_crash_handler";
	// 原生crash版本号
	public static final String PREF_NATIVE_CRASH_VERSION = "pref_native_crash_version";
	/************
	 追踪直播 显示开关
	 **********/
	public static final String PREF_IS_SHOW_IN_LIVE_ADDFOLLOW = "pref_is_show_in_live_addfollow";
	/************
	 * 添加下载 显示开关
	 **********/
	public static final String PREF_IS_SHOW_IN_VOD_ADDDOWNLOAD = "pref_is_show_in_vod_adddownload";
	// 添加下载 显示开关（展示在离线页面）
	public static final String PREF_IS_SHOW_IN_OFFLINE_ADDDOWNLOAD = "pref_is_show_in_offline_adddownload";
	/**
	 * app运行次数key
	 **/
	public static final String KEY_APP_RUNS_TIMES = "key_app_runs_times";
	public static final String PREF_KEY_SCREEN_SHOT_SWITCH = "pref_key_screen_shot_switch";
	// 开启media源的webp
	public static final String WEBP_SWITCH = "webp_switch";
	public static final String RECOMMEND_GUID = "recommend_guid";
	public static final String MF_TOKEN = "mfToken";
	public static final String HUAWEI_LOGIN_ICON = "huawei_login_icon";

	/**
	 * @param key
	 *         关键字
	 *
	 * @return 如果存在，则返回true，否则返回false
	 */
	public static boolean containsKey(String key) {
		// The file name is read at call time, so it follows any reassignment of commonPrefsName.
		SharedPreferences preferences = getPreferences(commonPrefsName);

		// With no preferences object, the key is reported as absent.
		if (preferences == null) {
			return false;
		}

		return preferences.contains(key);
	}

	/**
	 * @param key
	 *         关键字
	 * @param defValue
	 *         关键字对应的默认值
	 *
	 * @return 如果存在，则返回对应的值，否则返回默认值
	 *
	 * @throws ClassCastException
	 */
	public static String getString(String key, String defValue) {
		SharedPreferences preferences = getPreferences(commonPrefsName);

		// With no preferences object, the caller's default comes back unchanged.
		if (preferences == null) {
			return defValue;
		}

		return preferences.getString(key, defValue);
	}

	/**
	 * @param key
	 *         关键字
	 *
	 * @return 如果存在，则返回对应的值，否则返回-1
	 *
	 * @throws ClassCastException
	 */
	public static int getInt(String key) {
		// The -1 default means a stored -1 looks the same as a missing key; use containsKey to
		// tell the two apart.
		return getInt(key, -1);
	}

	public static int getInt(String key, int defValue) {
		SharedPreferences preferences = getPreferences(commonPrefsName);

		// Throws ClassCastException when the key holds another type; for example, a value written
		// with putLong and read here does not convert to int.
		return preferences.getInt(key, defValue);
	}

	/**
	 * @param key
	 *         关键字
	 *
	 * @return 如果存在，则返回对应的值，否则返回-1
	 *
	 * @throws ClassCastException
	 */
	public static float getFloat(String key) {
		// -1F works the same way as getInt's default: a stored -1 cannot be told from absence.
		return getFloat(key, -1F);
	}

	public static float getFloat(String key, float defValue) {
		SharedPreferences preferences = getPreferences(commonPrefsName);

		return preferences.getFloat(key, defValue);
	}

	/**
	 * @param key
	 *         关键字
	 *
	 * @return 如果存在，则返回对应的值，否则返回-1
	 *
	 * @throws ClassCastException
	 */
	public static long getLong(String key) {
		return getLong(key, -1L);
	}

	/**
	 * An int stored under the key is not widened; reading it here throws ClassCastException.
	 */
	public static long getLong(String key, long defValue) {
		SharedPreferences preferences = getPreferences(commonPrefsName);

		return preferences.getLong(key, defValue);
	}

	/**
	 * 该方法会从<i>{@link PreferenceUtils#commonPrefsName}</i>的xml文件进行读取
	 *
	 * @param key
	 *         关键字
	 *
	 * @return 如果存在, 返回字符串值, 否则为null
	 *
	 * @throws ClassCastException
	 */
	public static String getString(String key) {
		// A missing key yields null, so callers must null-check the result.
		return getString(key, null);
	}

	/**
	 * @param key
	 *         关键字
	 *
	 * @return 如果存在, 返回对应的值, 否则为false
	 *
	 * @throws ClassCastException
	 */
	public static boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		SharedPreferences preferences = getPreferences(commonPrefsName);

		// The && short-circuit returns false when no preferences object exists, whatever defValue
		// is; otherwise the stored value or defValue is returned.
		return preferences != null && preferences.getBoolean(key, defValue);
	}

	public static void putString(String key, String value) {
		// Each call gets a fresh editor, and nothing changes until apply or commit runs.
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putString(key, value);
		// apply returns nothing, so a failed disk write is not reported to the caller.
		editor.apply();
	}

	/**
	 * 将存储进行同步操作
	 */
	@Deprecated
	public static boolean putStringSync(String key, String value) {
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putString(key, value);
		// commit blocks the calling thread until the write finishes, so calling this on the main
		// thread can stall the UI.
		return commitEditor(editor);
	}

	public static void putInt(String key, int value) {
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * 将存储进行同步操作
	 */
	@Deprecated
	public static boolean putIntSync(String key, int value) {
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putInt(key, value);
		// Returns false when the write fails or commit throws.
		return commitEditor(editor);
	}

	public static void putFloat(String key, float value) {
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putFloat(key, value);
		editor.apply();
	}

	/**
	 * 将存储进行同步操作
	 */
	@Deprecated
	public static boolean putFloatSync(String key, float value) {
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putFloat(key, value);
		return commitEditor(editor);
	}


	public static void putLong(String key, long value) {
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * 将存储进行同步操作
	 */
	@Deprecated
	public static boolean putLongSync(String key, long value) {
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putLong(key, value);
		return commitEditor(editor);
	}

	/**
	 * 如果存在，可以通过getBoolean()来获取，如果不存在，会放回默认值false
	 */
	public static void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putBoolean(key, value);
		// Stored as a real boolean, so getInt or getString on the same key would throw.
		editor.apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		SharedPreferences preferences = getPreferences(commonPrefsName);

		return preferences != null && preferences.getBoolean(key, defValue);
	}

	/**
	 * 将存储进行同步操作
	 */
	@Deprecated
	public static boolean putBooleanSync(String key, boolean value) {
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.putBoolean(key, value);
		return commitEditor(editor);
	}
	/**
	 * 移除key值对应的单元
	 */
	public static void remove(String key) {
		// Removal goes to the common file, the same one the typed getters read.
		SharedPreferences.Editor editor = getPreferences(commonPrefsName).edit();
		editor.remove(key);
		// The commit runs synchronously, but its result is dropped, so a failed removal goes
		// unnoticed.
		commitEditor(editor);
	}

	@Deprecated
	public static boolean putRawStringSync(String key, String value) {
		// Opens the raw-data file directly, which gives the same file as
		// getPreferences(dataRawPrefsName).
		SharedPreferences.Editor editor = AppContext.getAppContext().getSharedPreferences(dataRawPrefsName,
			Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// Calls commit directly, so any exception it throws reaches the caller instead of becoming
		// false.
		return editor.commit();
	}

	public static void putRawString(String key, String value) {
		SharedPreferences.Editor editor = AppContext.getAppContext().getSharedPreferences(dataRawPrefsName,
			Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// Asynchronous write to the raw-data file; readers in the same process see the value at
		// once.
		editor.apply();
	}

	@Deprecated
	public static boolean putErrorStringSync(String key, String value) {
		// Writes to the error file, kept apart from the common keys.
		SharedPreferences.Editor editor = PreferenceUtils.getPreferences(errorPrefsName).edit();
		editor.putString(key, value);
		return commitEditor(editor);
	}

	public static void putErrorString(String key, String value) {
		SharedPreferences.Editor editor = PreferenceUtils.getPreferences(errorPrefsName).edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * 移除error文件中对应的key信息
	 */
	public static void removeError(String key) {
		SharedPreferences.Editor editor = PreferenceUtils.getPreferences(errorPrefsName).edit();
		editor.remove(key);
		// Uses apply, unlike remove on the common file, which commits synchronously.
		editor.apply();
	}

	public static Map getAllErrors() {
		// Returns every key and value in the error file, each value typed as it was stored, in a
		// raw Map.
		return PreferenceUtils.getPreferences(errorPrefsName).getAll();
	}

	public static boolean commitEditor(SharedPreferences.Editor editor) {
		try {
			// commit returns true once the change has been written to disk.
			return editor.commit();
		} catch (Exception e) {
			// Every exception becomes a plain false, so callers cannot tell the cause.
			return false;
		}
	}

	public static SharedPreferences getPreferences(String prefsName) {
		// The platform keeps one SharedPreferences instance per name in a process, so repeated
		// calls share the same in-memory state; MODE_PRIVATE limits the file to this app.
		return AppContext.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
}
