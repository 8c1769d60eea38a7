/*
 * String constants used as key names; every value begins with the c_ prefix except NEW_CV, whose
 * value is NewCV.
 */
package app.report.cv.task;

/**
 * All fields are static final String literals, so Java copies their values into the classes that
 * use them; a changed value only takes effect where those classes are recompiled.
 */
public class CvKeys {
    public static final String SO = "c_so";
    public static final String SINGER = "c_singer";
    public static final String COMMENT = "c_comment";
    public static final String JUJI_FUCENG = "c_jujifuceng";
    public static final String SHEZHI_FUCENG = "c_shezhifuceng";
    public static final String BARRAGE_POP = "c_barragepop";
    public static final String QUANPING_HUANCUN = "c_quanpinghuancun";
    public static final String QUANPING_TOUPING = "c_quanpingtouping";
    public static final String HUANCUN_LIEBIAO = "c_huancunliebiao";
    public static final String TOUPING = "c_touping";
    public static final String BO_DAN_FUCENG = "c_bodanfuceng";
    public static final String BOFANG_QINGXIDU = "c_bofangqingxidu";
    public static final String ZHOUBIAN_FUCENG = "c_zhoubianfuceng";
    public static final String XUANJI_FUCENG = "c_xuanjifuceng";
    public static final String CORNER_MARKER = "c_cornermarker";
    public static final String PROOM_XUANJI = "c_proomxuanji";
    public static final String CACHE_NUM_POP = "c_cachenumpop";
    public static final String RELOOK = "c_relook";
    public static final String PK_LOOK = "c_pklook";
    public static final String FT_GROUP = "c_ftgroup";
    public static final String COMMENT_POP = "c_commentpop";
    public static final String COMMENT_DETAIL = "c_commentdetail";
    public static final String FULL_WEBVIEW = "c_fullwebview";
    public static final String HALF_WEBVIEW = "c_halfwebview";

    public static final String PICKUP_TOAST = "c_pickuptoast";
    public static final String CUR_PICKUP_TOAST = "c_curpickuptoast";
    public static final String GET_SCORE_TASK_POP = "c_getscoretaskpop";
    public static final String MOVIE_POP = "c_moviepop";
    public static final String USER_FOLLOW_POP = "c_userfollowpop";
    public static final String ORDER_VIP_POP = "c_ordervippop";
    public static final String TRY_LOOK_OPEN_VIP_POP = "c_trylookopenvippop";
    public static final String PLAY_REMINDER = "c_playreminder";
    /**
     * Only value without the c_ prefix and with capitals, so matching keys by that prefix would
     * skip it.
     */
    public static final String NEW_CV = "NewCV";
    public static final String SOMID = "c_somid";
    public static final String WEMEDIA_TOP = "c_wemediatop";
    /**
     * Mixed-case value; keys are exact strings, so lower-casing it would give a different key.
     */
    public static final String VIP_DERIVE = "c_vipDerive";
    public static final String STARTOP = "c_startop";
    /**
     * Field name breaks the upper-case naming of the others, though its value is lower case like
     * most.
     */
    public static final String SOResult = "c_soresult";

    public static final String MGSON_POP = "c_mgsonpop";
    public static final String REDDOT_POP = "c_reddotpop";
    public static final String OPEN_PUSH_POP = "c_openpushpop";
    public static final String SUCCESS_TASK_TOAST = "c_successtasktoast";
    public static final String LOGIN_HISTORY = "c_loginhistory";
    public static final String LOGIN_GATEWAY = "c_logingateway";
    public static final String LOGIN_THIRD = "c_logingthird";
    public static final String UNCOLLECTED_PUSH_POP = "c_uncollectedhpushpop";
    public static final String LOOK_TA_POP = "c_looktapop";
    public static final String LOOK_SPOT_LIST_POP = "c_lookspotlistpop";
    public static final String LOOK_SPOT_CONTROL_POP = "c_lookspotcontrolpop";
    public static final String MQTT_PUSH_POP = "c_mqttpushpop";
    public static final String PJR_TIPS_POP = "c_pjrtipspop";

}
