package com.ixneren.reader.utils;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide preference keys, cache folders, drop-down filter labels with the codes sent for them,
 * and a few values shared between screens while the app runs.
 */
public class Constant {

    // preference keys (a key prefix is followed by a book, chapter or user id)
    public static final String DAY_TASK_KEY = "DAY_TASK_KEY";
    public static final String AUTO_SUBSCRIBE_KEY_PREFIX = "AUTO_SUBSCRIBE_KEY_PREFIX";
    public static final String AUTO_SUBSCRIBE_KEY = "AUTO_SUBSCRIBE_KEY";
    public static final String BOOK_SUBSCRIBE_KEY_PREFIX = "BOOK_SUBSCRIBE_KEY_PREFIX";
    public static final String BOOK_USE_COUPON_KEY = "BOOK_USE_COUPON_KEY";
    public static final String AUTO_READ_CHECKED_KEY = "AUTO_READ_CHECKED_KEY";
    public static final String AUTO_CHECK_KEY = "AUTO_CHECK_KEY";
    public static final String CHAPTER_FLAG_PREFIX = "CHAPTER_FLAG_PREFIX";
    public static final String H2 = "H2";
    public static final String HOBBY_STATE_KEY = "HOBBY_STATE_KEY";
    public static final String HOBBY_IDS_KEY = "HOBBY_IDS_KEY";
    public static final String HOBBY_GENDER_KEY = "HOBBY_GENDER_KEY";
    public static final String USER_GENDER = "USER_GENDER";
    public static final String ACCOUNT_INFO_KEY = "ACCOUNT_INFO_KEY";
    public static final String COMMON_BOOK_CLASSIFICATION_CONFIG_KEY = "COMMON_BOOK_CLASSIFICATION_CONFIG_KEY";

    // folders: downloaded chapters per book id, and reader fonts
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ixnerenreader" + File.separator;
    public static final String BOOK_CACHE_PATH = BASE_PATH + "book" + File.separator;
    public static final String sBookDir = BOOK_CACHE_PATH;
    public static final String sFontDir = BASE_PATH + "font" + File.separator;

    // values shared between screens while the app runs
    public static String sEmptyString = "";
    public static int sDefaultColorIndex = -1;
    public static int sDefaultFontIndex;
    public static int CHAPTER_END_PAGE;
    public static int CHAPTER_BOTTOM;
    public static int sUnreadMsgMark;
    public static int sUnreadMsgCount;
    public static int sUnreadTotalCount;
    public static int sUnreadNotificationCount;
    public static int sUnreadAnnouncementCount;
    public static int unreadMessageCount;
    public static int UNREAD_MESSAGE_COUNT;
    public static String sLastMessageTime;
    public static int rechargeCoinAmount;
    public static String rechargeCouponDesc;
    public static int sMonthValue;

    // drop-down filter labels
    public static final List<String> sPaymentOptions = Arrays.asList("全部", "免费", "付费");
    public static final List<String> sSubscribeOptions = Arrays.asList("章节订阅", "全本订阅");
    public static final List<String> sSortOptionsA = Arrays.asList("人气", "更新", "字数");
    public static final List<String> sSortOptionsB = Arrays.asList("人气", "更新", "字数", "收藏");
    public static final List<String> sSortOptionsC = Arrays.asList("人气", "更新", "字数");
    public static final List<String> sFilterOptionsA = Arrays.asList("综合", "人气", "更新", "字数");
    public static final List<String> sClassifyOptions = Arrays.asList("分类", "状态", "字数");
    public static final List<String> sClassifyStatusOptions = Arrays.asList("分类", "付费", "状态", "字数");
    public static final List<String> sStatusOptions = Arrays.asList("付费", "状态", "字数");

    // label -> code sent to the server
    public static final Map<String, String> sSortCriteriaMap = new HashMap<>();
    public static final Map<String, String> SORT_MAP = new HashMap<>();
    public static final Map<String, String> sFilterCodeMapping = new HashMap<>();
    public static final Map<String, String> sPaymentTypeMap = new HashMap<>();
    public static final Map<String, String> sPaymentValueMap = new HashMap<>();
    public static final Map<String, String> CHARGE_STATUS_MAP = new HashMap<>();
    public static final Map<String, String> BOOK_STATUS_MAP = new HashMap<>();
    public static final Map<String, String> sCompletionCodeMap = BOOK_STATUS_MAP;
    public static final Map<String, String> WORD_COUNT_MAP = new HashMap<>();
    public static final Map<String, String> sWordCountCodeMap = WORD_COUNT_MAP;
    public static final Map<String, String> sGenderCodeMap = new HashMap<>();

    static {
        String[] sorts = {"人气", "更新", "字数", "收藏"};
        for (int i = 0; i < sorts.length; i++) {
            sSortCriteriaMap.put(sorts[i], "" + (i + 1));
            SORT_MAP.put(sorts[i], "" + (i + 1));
        }
        sSortCriteriaMap.put("最新", "2");
        sSortCriteriaMap.put("最热", "1");
        sFilterCodeMapping.put("综合", "0");
        sFilterCodeMapping.put("人气", "1");
        sFilterCodeMapping.put("更新", "2");
        sFilterCodeMapping.put("字数", "3");
        sPaymentTypeMap.put("免费", "isFree");
        sPaymentTypeMap.put("付费", "isVip");
        sPaymentValueMap.put("isFree", "1");
        sPaymentValueMap.put("isVip", "1");
        CHARGE_STATUS_MAP.put("免费", "1");
        CHARGE_STATUS_MAP.put("付费", "3");
        BOOK_STATUS_MAP.put("连载", "1");
        BOOK_STATUS_MAP.put("完本", "3");
        String[] words = {"30万以下", "30-50万", "50-100万", "100-200万", "200万以上"};
        for (int i = 0; i < words.length; i++) {
            WORD_COUNT_MAP.put(words[i], "" + (i + 1));
        }
        sGenderCodeMap.put("男生", "1");
        sGenderCodeMap.put("女生", "2");
    }
}
