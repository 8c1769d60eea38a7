/*
 * Gathers the client's server endpoints and web-page addresses as public static final String
 * fields on one final class. The class extends ApiUrls so that two inherited values, VIP_BZ_URL
 * and CLIENT_BASE_URL, can prefix paths. Callers read these fields by name and get the stored
 * strings back; no method, instance state or call order is involved, and every field is final, so
 * nothing reassigns them. Most values are plain literals, and literals joined with + are
 * compile-time constants that javac copies into each calling class, so changing one means
 * rebuilding those callers. Fields built with String.concat are instead computed once, when this
 * class initializes.
 */
package app.endpoints;

/**
 * Because the class is final, it cannot be subclassed, so no subtype can hide these fields behind
 * its own. Extending ApiUrls is what lets dynamicEntryUrl, orderStatusUrl and retentionTipsUrl
 * name VIP_BZ_URL and CLIENT_BASE_URL without a class prefix. Since those names appear in static
 * initializers, they have to be static members reachable through ApiUrls. Static fields are
 * initialized top to bottom in declaration order, which matters for the fields that refer to
 * hittopBaseUrl.
 */
public final class ApiEndpoints extends ApiUrls {

    /**
     * Holds a complete absolute address. dynamicEntryUrl further down gets its host from the
     * inherited VIP_BZ_URL instead. The names are similar but the paths differ, and the two are
     * independent, so changing one never changes the other.
     */
    public static final String getDynamicEntryUrl = "https://mobile.api.videosite.example/dynamic/entry";
    /**
     * Opens the family of constants whose path is a single operation name on the same account
     * host, such as SdkLogin and CheckPwdSet below; later members include logoutUrl,
     * checkAccountUrl, loginUrl and mobileLoginUrl. None of them is derived from a shared base
     * string, so moving that host means editing every literal in the family one by one.
     */
    public static final String mobileRegUrl = "https://nuc.api.videosite.example/MobileReg";

    public static final String sdkLoginUrl = "https://nuc.api.videosite.example/SdkLogin";

    public static final String checkPwdSetUrl = "https://nuc.api.videosite.example/CheckPwdSet";

    /**
     * 手机验证码登录
     */
    public static final String mobileCodeLoginUrl = "https://nuc.api.videosite.example/MobileCodeLogin";


    /**
     * 获取用户信息
     */
    public static final String getUserInfoUrl = "https://nuc.api.videosite.example/GetUserInfo";

    /**
     * 获取电信用户登录信息
     */
    public static final String telecomLoginUrl = "https://nuc.api.videosite.example/TelecomLogin";

    /**
     * Lives under the passport/abroad page tree; forgetPasswordPageUrl near the end holds the same
     * page under passport/cn. Passport pages come in pairs that differ only in that one segment,
     * for example bindPhoneUrl and abroadBindPhoneUrl, or changePasswordUrl and
     * abroadChangePasswordUrl, so a change to the shared part of a path has to be repeated in both
     * fields.
     */
    public static final String abroadForgetPasswordPageUrl = "https://app.webpages.example/passport/abroad/aphone/forgetpwd/index.html";

    /**
     * Shares its host with avatarUrl, starBulletListUrl, rdBarrageUrl, wrBarrageUrl, barrageUpUrl
     * and journalerReportUrl further down. Each of them spells the host out in full rather than
     * joining a base, so those literals must be kept in step by hand.
     */
    public static final String ctlBarrageUrl = "http://galaxy.person.videosite.example/getctlbarrage";

    /**
     * 获取加密ticket
     */
    public static final String encryptTicketUrl = "https://nuc.api.videosite.example/EncryptTicket";

    /**
     * The field name and the path segment differ (oneKey versus MobileOneKey), so a text search
     * for either one finds only the field or only the path.
     */
    public static final String oneKeyLoginUrl = "https://nuc.api.videosite.example/MobileOneKeyLogin";


    /**
     * 修改用户登录信息
     */
    public static final String editUserInfoUrl = "https://nuc.api.videosite.example/EditUserInfo";

    /**
     * 话题详情页
     */
    public static final String topicDetailUrl = "https://fantuan.bz.videosite.example/topic/detail";

    /**
     * 话题分类广场
     */
    public static final String topicSquareUrl = "https://fantuan.bz.videosite.example/topic/square";

    /**
     * 话题分类列表
     */
    public static final String topicListUrl = "https://fantuan.bz.videosite.example/topic/list";

    /**
     * Grouped by host with getMobileCodeUrl, getVoiceCodeUrl and captchaUrl. All four are plain
     * operation names on the account host with no query string, so any parameters come from the
     * request the caller builds.
     */
    public static final String verifySmsUrl = "https://nuc.api.videosite.example/VerifySms";

    /**
     * 上传头像
     */
    public static final String uploadAvatarUrl = "https://nuc.api.videosite.example/UploadAvatar";

    /**
     * 切换纯净模式
     */
    public static final String infoSwitchUrl = "http://mobile.api.tvsite.example/mobile/infoSwitch";

    /**
     * 帖子删除
     */
    public static final String feedDeleteUrl = "https://fantuan.bz.videosite.example/feed/delete";

    /**
     * Its set-password variant, abroadBindPhoneSetPasswordUrl, is this same string with a bare
     * setpwd query key appended. The two fields are written out separately, so they do not track
     * each other.
     */
    public static final String abroadBindPhoneUrl = "https://app.webpages.example/passport/abroad/aphone/bindphone/index.html";

    /**
     * Sits on the account host with encryptTicketUrl and checkTicketUrl. Like the rest of that
     * family, it is a full literal with no shared base.
     */
    public static final String clearTicketUrl = "https://nuc.api.videosite.example/ClearTicket";

    /**
     * 获取图片验证码
     */
    public static final String captchaUrl = "https://nuc.api.videosite.example/Captcha";

    /**
     * Uses the same host and mobile/ path prefix as mobileAreaInfoUrl, mobileUpdateUrl and
     * mobileConfigAltUrl, all of which are written in full.
     */
    public static final String playErrorUrl = "http://mobile.api.tvsite.example/mobile/playerror";

    /**
     * Unlike every other constant on the account host, its path puts a v1 segment before the
     * operation name. A rule that rebuilds these addresses as host plus operation name would
     * therefore produce the wrong string for this one.
     */
    public static final String relateMobileUrl = "https://nuc.api.videosite.example/v1/RelateMobile";

    /**
     * 设置防沉迷密码
     */
    public static final String setYouthPwdUrl = "https://nuc.api.videosite.example/SetYouthPwd";

    /**
     * 获取音频验证码
     */
    public static final String getVoiceCodeUrl = "https://nuc.api.videosite.example/GetVoiceCode";


    /**
     * 修改防沉迷密码
     */
    public static final String changeYouthPwdUrl = "https://nuc.api.videosite.example/ChangeYouthPwd";

    /**
     * 校验防沉迷密码
     */
    public static final String verifyYouthPwdUrl = "https://nuc.api.videosite.example/VerifyYouthPwd";


    /**
     * 子账号信息
     */
    public static final String childrenInfoUrl = "https://nuc.api.videosite.example/children/info";

    /**
     * 添加子账号
     */
    public static final String childrenAddUrl = "https://nuc.api.videosite.example/children/add";

    /**
     * 编辑子账号
     */
    public static final String childrenUpdateUrl = "https://nuc.api.videosite.example/children/update";

    /**
     * 初始化支付方式
     */
    public static final String payConfigUrl = "http://mobile.api.tvsite.example/user/payConfig";

    /**
     * Starts the credits-host group. creditsTakeUrl and creditsPushTaskUrl share its user/ prefix,
     * while the toast, icon, bubble, goods and directNotify entries sit under other prefixes on
     * the same host.
     */
    public static final String creditsBalanceUrl = "https://credits.bz.videosite.example/user/creditsBalance";

    /**
     * 积分商城商品分类
     */
    public static final String categoryGoodsUrl = "https://credits.bz.videosite.example/db/getCategoryGoods";

    /**
     * 浮动按钮气泡上报
     */
    public static final String bubbleUpUrl = "https://credits.bz.videosite.example/bubble/up";

    /**
     * 浮动按钮气泡显示
     */
    public static final String bubbleShowUrl = "https://credits.bz.videosite.example/bubble/show";

    /**
     * 任务完成加积分
     */
    public static final String creditsTakeUrl = "https://credits.bz.videosite.example/user/creditsTake";

    /**
     * 任务列表
     */
    public static final String creditsPushTaskUrl = "https://credits.bz.videosite.example/user/pushTask";

    /**
     * 直达积分
     */
    public static final String creditsDirectNotifyUrl = "https://credits.bz.videosite.example/task/directNotify";

    /**
     * Declared apart from the other account-host entries, so finding its siblings means searching
     * by host rather than relying on position in the file.
     */
    public static final String smsAreaCodeUrl = "https://nuc.api.videosite.example/GetSmsAreaCode";

    /**
     * 显示toast
     */
    public static final String creditsToastUrl = "https://credits.bz.videosite.example/credits/toast";

    /**
     * 选中时徽章url
     */
    public static final String creditsSelectedIconUrl = "https://credits.bz.videosite.example/credits/selectedIcon";

    /**
     * 点击时toast
     */
    public static final String creditsSelectedToastUrl = "https://credits.bz.videosite.example/credits/selectedToast";

    /**
     * Uses the ugc/ prefix on the homepage host with no version segment, while the user feed
     * entries a few fields below use v2/user/ on that same host. ugcUserInfoUrl further down
     * belongs to the unversioned ugc/ group.
     */
    public static final String ugcTimelineUrl = "https://homepage.bz.videosite.example/ugc/timeline";

    public static final String ugcArtistInfoUrl = "https://homepage.bz.videosite.example/ugc/artistInfo";

    /**
     * 举报feed流列表
     */
    public static final String userFeedReportOptionsUrl = "https://homepage.bz.videosite.example/v2/user/feed/reportOptions";

    /**
     * 举报feed流
     */
    public static final String userFeedReportUrl = "https://homepage.bz.videosite.example/v2/user/feed/report";

    /**
     * 删除feed流
     */
    public static final String userFeedDeleteUrl = "https://homepage.bz.videosite.example/v2/user/feed/delete";

    /**
     * 赞/踩feed流
     */
    public static final String userFeedAddPraiseUrl = "https://homepage.bz.videosite.example/v2/user/feed/addPraise";

    /**
     * 撤销赞/踩feed流
     */
    public static final String userFeedRemovePraiseUrl = "https://homepage.bz.videosite.example/v2/user/feed/removePraise";

    /**
     * Its path ends in getWorks, while upgcWorksUrl further down ends in works under vod/upgc/ on
     * another host. The names are close, but the strings share nothing beyond that word.
     */
    public static final String ugcWorksUrl = "https://homepage.bz.videosite.example/ugc/getWorks";

    /**
     * 用户信息
     */
    public static final String userInfoUrl = "https://homepage.bz.videosite.example/v2/user/userInfo";

    /**
     * 用户FEED
     */
    public static final String userFeedTimelineUrl = "https://homepage.bz.videosite.example/v2/user/feed/timeline";

    /**
     * 媒资
     */
    public static final String mediaPlaylistUrl = "https://homepage.bz.videosite.example/v2/user/media/playlist";

    /**
     * layerConfV2Url further down is this host and path with v2 appended to the conf segment
     * itself rather than added as a separate segment. The field right after this one,
     * dynamicEntryUrl, is the only place in the class that reads VIP_BZ_URL. Its path starts with
     * a slash, so VIP_BZ_URL must not end in one, or the joined address gets a double slash.
     */
    public static final String layerConfUrl = "https://layer.bz.videosite.example/layer/conf";

    /**
     * 动态入口
     */
    public static final String dynamicEntryUrl = VIP_BZ_URL + "/client/dynamic_entry";

    /**
     * 投票
     */
    public static final String voteListUrl = "https://fantuan.bz.videosite.example/vote/list";


    /**
     * 投票
     */
    public static final String voteAddUrl = "http://pfvote.tvsite.example/vote/add";

    /**
     * 投票
     */
    public static final String starQueryUrl = "http://pfvote.tvsite.example/star/query";

    /**
     * 投票
     */
    public static final String funsQueryUrl = "http://pfvote.tvsite.example/funs/query";

    /**
     * rankUrl further down holds exactly this string. Since both are literals, they refer to one
     * interned String object, but as fields they are edited independently.
     */
    public static final String rankPageUrl = "http://rc.videosite.example/mobile/rank";

    /**
     * 聊天token
     */
    public static final String chatTokenUrl = "https://provider.bz.videosite.example/provider/chat/v1/token";

    /**
     * 投票列表
     */
    public static final String voteFantuanListUrl = "https://fantuan.bz.videosite.example/vote/fantuanList";

    /**
     * voteListUrl, voteFantuanListUrl, voteApplyUrl and voteVotingUrl share its vote/ prefix on
     * the fantuan host. voteAddUrl, starQueryUrl and funsQueryUrl above live on a different host.
     */
    public static final String voteRecommendUrl = "https://fantuan.bz.videosite.example/vote/recommend";

    /**
     * startConfigUrl and appConfUrl near the end share this host and its app/ prefix.
     */
    public static final String startConfigUrl = "http://platconf.api.videosite.example/app/startConfig";

    public static final String rankUrl = "http://rc.videosite.example/mobile/rank";

    /**
     * Holds the same host and path as channelRecommendUrl further down, plus a trailing mid
     * segment. channelRecommendUrl is not used to build it, so the shared part is duplicated
     * across two literals.
     */
    public static final String channelRecommendMidUrl = "https://fantuan.bz.videosite.example/channel/recommend/mid";

    /**
     * Joins CLIENT_BASE_URL with a path that starts with a slash: for a prefix P, the result is P
     * followed by /client/order/order_status, so P must not end in a slash or the address gets a
     * double slash. If CLIENT_BASE_URL is a constant variable in ApiUrls, the whole expression is
     * a compile-time constant and is inlined into callers; otherwise it is evaluated when this
     * class initializes.
     */
    public static final String orderStatusUrl =  CLIENT_BASE_URL + "/client/order/order_status";

    /**
     * Built from the same inherited CLIENT_BASE_URL prefix as orderStatusUrl, so a change to that
     * prefix moves both together, unlike the literal-only fields around them.
     */
    public static final String retentionTipsUrl = CLIENT_BASE_URL + "/client/retention_tips";

    public static final String fytGetOneUrl = "https://fyt.api.videosite.example/fyt/getone";

    /**
     * 获取设备列表
     */
    public static final String devicePageUrl = "https://app.webpages.example/passport/cn/aphone/device/index.html";

    /**
     * 获取设备列表
     */
    public static final String abroadDevicePageUrl = "https://app.webpages.example/passport/abroad/aphone/device/index.html";

    public static final String avatarUrl = "http://galaxy.person.videosite.example/avatar"; // 弹幕头像
    public static final String starBulletListUrl = "http://galaxy.person.videosite.example/starbulletlist";
    /**
     * Uses the person host and a v2 segment. The playHistory group further down mixes this host
     * with a bz host, and v2 segments with v3, so each entry must be read on its own rather than
     * derived from a neighbour.
     */
    public static final String playHistoryDeleteUrl =  "http://playhistory.person.videosite.example/playHistory/v2/delete";
    public static final String rdBarrageUrl = "http://galaxy.person.videosite.example/rdbarrage";
    public static final String wrBarrageUrl = "http://galaxy.person.videosite.example/wrbarrage";
    /**
     * upgcVideosUrl on the next line shares everything except the last segment.
     */
    public static final String upgcWorksUrl = "https://mobile.api.videosite.example/vod/upgc/works";
    public static final String upgcVideosUrl = "https://mobile.api.videosite.example/vod/upgc/videos";
    /**
     * The answer pages on this and the next four lines sit directly inside the directory held by
     * answerUrl further down, which has no trailing slash. Joining answerUrl with a page name
     * therefore needs a slash between them; for example, answerUrl + "/my.html" gives this value.
     */
    public static final String answerMyUrl = "https://app.webpages.example/answer/my.html";
    public static final String answerIndexUrl = "https://app.webpages.example/answer/index.html";
    public static final String answerPkUrl = "https://app.webpages.example/answer/pk.html";
    public static final String answerResultUrl = "https://app.webpages.example/answer/result.html";
    public static final String answerShareOpenUrl = "https://app.webpages.example/answer/share-open.html";
    /**
     * Holds only the scheme and host, with no trailing slash, and the fields below append paths
     * that start with a slash; for example, hittopBaseUrl + "/level/fansLevel" yields this host
     * followed by /level/fansLevel. Because both operands are literals, each joined value is still
     * a compile-time constant. Java forbids naming a static field in an earlier static initializer
     * by its simple name, so every field that uses hittopBaseUrl has to stay below this line.
     */
    public static final String hittopBaseUrl = "https://hittop.bz.videosite.example";
    public static final String fansContributeRankUrl = hittopBaseUrl + "/fans/contributeRank"; //小饭团模块——贡献榜粉丝模块列表接口
    /**
     * fansLevelUrl and hittopFansInfoUrl on the next line both sit under level/ on the
     * hittopBaseUrl host.
     */
    public static final String fansLevelUrl = hittopBaseUrl + "/level/fansLevel";
    public static final String hittopFansInfoUrl = hittopBaseUrl + "/level/fansInfo";
    public static final String rankInfoUrl = hittopBaseUrl + "/fantuan/rankInfo"; //小饭团模块——活动排行榜接口
    public static final String hittopPeriodListUrl = hittopBaseUrl + "/period/periodList"; //小饭团模块—— 期数接口
    public static final String hittopBroadcastUrl = hittopBaseUrl + "/fantuan/broadcast"; //小饭团模块——点亮广播接口[轮询]
    /**
     * The static pages from here down to fansTitleRuleUrl are on the web-page host, not on
     * hittopBaseUrl, so changing that base leaves them unchanged.
     */
    public static final String fansRankPageUrl = "https://app.webpages.example/fantuan/fansrank-contribution-footprint-page.html"; //小饭团模块——等级入口页面
    /**
     * Differs from rankHotsPageUrl on the next line only by a bare jingxuan query key with no
     * value. Code that appends more parameters to this one must start them with & rather than ?,
     * so adding a=1 gives this value followed by &a=1.
     */
    public static final String rankHotsJingxuanPageUrl = "https://app.webpages.example/fantuan/rank-hots.html?jingxuan"; //排行榜-粉丝排行榜-精选页面
    public static final String rankHotsPageUrl = "https://app.webpages.example/fantuan/rank-hots.html"; //排行榜-粉丝排行榜-最新页面
    public static final String fansRankTitleMainPageUrl = "https://app.webpages.example/fantuan/fansrank-titlemain-page.html"; //贡献榜-称号专区-主页
    public static final String fansRankSmallRuleUrl = "https://app.webpages.example/fantuan/fansrank-smallfantuan-rule.html"; //贡献榜-规则--小饭团任务
    public static final String fansRankCreativeRuleUrl = "https://app.webpages.example/fantuan/fansrank-creativefantuan-rule.html"; //贡献榜-规则--创意饭团任务
    public static final String fansContributionRuleUrl = "https://app.webpages.example/fantuan/fansrank-contribution-rule.html"; //贡献榜-规则--贡献榜任务
    /**
     * Ends with an open fansLevel= parameter, so the caller's level is concatenated directly:
     * appending 3 gives the page address ending in ?fansLevel=3. Used as is, the parameter is
     * present but empty.
     */
    public static final String fansTitleRuleUrl = "https://app.webpages.example/fantuan/fansrank-title-rule.html?fansLevel="; //贡献榜-规则--徽章
    /**
     * These two toast paths are joined onto hittopBaseUrl like the fields above.
     * personDevTaskToastUrl further down has the same task/toast path on a different host, so the
     * two address different servers.
     */
    public static final String fansRankCreativeDetailRuleUrl = hittopBaseUrl + "/task/toast";
    public static final String fansRankSmallDetailRuleUrl = hittopBaseUrl + "/fantuan/upgradeToast";
    public static final String fantuanGuideUrl = "https://fantuan.bz.videosite.example/fantuan/guide";
    /**
     * Starts the manage/operate group: preSet, mobileCheck, set and list on the next lines share
     * this one prefix, and none of the fields factors it out.
     */
    public static final String operatePreSetUrl = "https://fantuan.bz.videosite.example/manage/operate/preSet";
    public static final String operateMobileCheckUrl = "https://fantuan.bz.videosite.example/manage/operate/mobileCheck";
    public static final String operateSetUrl = "https://fantuan.bz.videosite.example/manage/operate/set";
    public static final String operateListUrl = "https://fantuan.bz.videosite.example/manage/operate/list";
    public static final String bannerListUrl = "https://fantuan.bz.videosite.example/banner/list";
    public static final String bannerIgnoreUrl = "https://fantuan.bz.videosite.example/banner/ignore";
    /**
     * The three page fields here sit under fantuan/ on the web-page host, next to the rank and
     * rule pages above.
     */
    public static final String applyNoticePageUrl = "https://app.webpages.example/fantuan/apply-notice.html";
    public static final String voteIntroducePageUrl = "https://app.webpages.example/fantuan/vote-introduce.html";
    public static final String voteSharePageUrl = "https://app.webpages.example/fantuan/vote-share.html";
    /**
     * noticeListUrl further down holds the identical string in a separate field.
     */
    public static final String noticeListAltUrl = "https://fantuan.bz.videosite.example/notice/list";
    /**
     * Despite the talk prefix in its name, the path is feed/create on the fantuan host, beside
     * feedDeleteUrl and feedDetailUrl. talkPerCreateUrl on the next line uses feed/perCreate.
     */
    public static final String talkCreateUrl = "https://fantuan.bz.videosite.example/feed/create";
    public static final String talkPerCreateUrl = "https://fantuan.bz.videosite.example/feed/perCreate";
    public static final String squareActivityListUrl = "https://fantuan.bz.videosite.example/square/activityList";
    public static final String squareStarListUrl = "https://fantuan.bz.videosite.example/square/starList";
    /**
     * These uc pages live inside the directory held by userCenterUrl, whose index page is
     * userCenterIndexUrl. recordPageUrl, voucherUrl and tipPageUrl name other files in that
     * directory.
     */
    public static final String recordPageUrl = "https://app.webpages.example/uc/record.html";
    public static final String voucherUrl = "https://app.webpages.example/uc/voucher.html";
    public static final String tipPageUrl = "https://app.webpages.example/uc/tip.html";
    /**
     * Here the v2 marker follows the resource name, as in feedSquareV2Url and starFeedsV2Url,
     * while starComingUrl and fantuanTimelineV3Url put it before. The placement varies, so
     * versioned paths cannot be produced by one substitution rule.
     */
    public static final String squareCardListUrl = "https://fantuan.bz.videosite.example/square/cardList/v2";
    /**
     * Everything after the # is a fragment that stays on the client and is not sent to the server,
     * so the taskCenter/UserTaskCenter route is resolved client-side. A query string appended to
     * this value would land inside the fragment instead of reaching the server; youthModePageUrl
     * uses the same form.
     */
    public static final String taskCenterUrl = "https://app.webpages.example/apprentice/#/taskCenter/UserTaskCenter";
    /**
     * Has no trailing slash and no file name. The answer page fields above are this directory
     * followed by a slash and a file name.
     */
    public static final String answerUrl = "https://app.webpages.example/answer";
    /**
     * Its path ends in taFantuans on the feed host. myFantuansUrl, myFansUrl, taFansUrl,
     * myFollowsUrl and taFollowsUrl share fantuan/ on that same host, paired as my and ta forms.
     */
    public static final String taFantuanOneUrl = "https://feed.bz.videosite.example/fantuan/taFantuans";

    /**
     * myFantuanListUrl is on the fantuan host under my/fantuan/list, while myFantuansUrl on the
     * next line is on the feed host. The names are similar, but the strings are unrelated.
     */
    public static final String myFantuanListUrl = "https://fantuan.bz.videosite.example/my/fantuan/list";
    public static final String myFantuansUrl = "https://feed.bz.videosite.example/fantuan/myFantuans";

    public static final String myFansUrl = "https://feed.bz.videosite.example/fantuan/myFans";
    public static final String taFollowsUrl = "https://feed.bz.videosite.example/fantuan/taFollows";

    public static final String taFansUrl = "https://feed.bz.videosite.example/fantuan/taFans";
    /**
     * userHomeDetailUrl, userPlayListUrl and userVideoListUrl share the user/home/ prefix on one
     * host, each written in full.
     */
    public static final String userHomeDetailUrl = "http://uc.person.videosite.example/user/home/getDetail";

    public static final String myFollowsUrl = "https://feed.bz.videosite.example/fantuan/myFollows";
    public static final String userPlayListUrl = "http://uc.person.videosite.example/user/home/getPlayList";

    public static final String userVideoListUrl = "http://uc.person.videosite.example/user/home/getVideoList";

    /**
     * Differs from userAgreementChtUrl only in the zh-CHS segment. userAgreementPageChsUrl and
     * userAgreementPageChtUrl further down hold the same path on the web-page host, so the
     * agreement appears under two hosts.
     */
    public static final String userAgreementChsUrl = "https://app.videosite.example/protocol/zh-CHS/user.html";
    public static final String userAgreementChtUrl = "https://app.videosite.example/protocol/zh-CHT/user.html";

    /**
     * privacyStatementUrl further down is the identical string. These Chs and Cht forms again
     * differ only in the language segment.
     */
    public static final String privacyStatementChsUrl = "https://app.videosite.example/protocol/zh-CHS/privacy-protection-statement.html";
    public static final String privacyStatementChtUrl = "https://app.videosite.example/protocol/zh-CHT/privacy-protection-statement.html";

    /**
     * Ends in a slash, so a file name can be appended directly. getFeedbackUrl further down is the
     * identical string in a separate field.
     */
    public static final String fanTuanVerificationChsUrl = "https://app.webpages.example/feedback/zh-CHS/";
    public static final String fanTuanVerificationChtUrl = "https://app.webpages.example/feedback/zh-CHT/";

    /**
     * Starts the comment-host group, most of which uses the v4/comment/ prefix.
     * videoReportReasonListUrl and videoReportAddUrl below are on that host under video/report/
     * instead.
     */
    public static final String commentReasonListUrl = "http://comment.videosite.example/v4/comment/reasonList";
    public static final String  videoReportReasonListUrl = "https://comment.videosite.example/video/report/reasonList";//获取举报理由列表
    public static final String videoReportAddUrl = "https://comment.videosite.example/video/report/add";//上报举报理由
    /**
     * commentTopCommentUrl two lines down is the same string.
     */
    public static final String topCommentUrl = "http://comment.videosite.example/v4/comment/topComment";//评论置顶
    public static final String commentInfoUrl = "http://comment.videosite.example/v4/comment/info";//获取评论
    public static final String commentTopCommentUrl = "http://comment.videosite.example/v4/comment/topComment";
    public static final String commentTipInfoUrl = "http://comment.videosite.example/v4/comment/getTipInfo";//获取评论tip
    public static final String commentAddUrl = "http://comment.videosite.example/v4/comment/add";//添加评论
    public static final String commentUpUrl = "http://comment.videosite.example/v4/comment/up";//评论点赞
    public static final String commentUnupUrl = "http://comment.videosite.example/v4/comment/unup";//评论取消点赞
    public static final String commentConfigUrl = "http://comment.videosite.example/v4/comment/getConfig";//获取配置
    public static final String commentDeleteUrl = "http://comment.videosite.example/v4/comment/delete";//删除评论
    public static final String commentCountUrl = "http://comment.videosite.example/v4/comment/getCount";//获取评论数量
    /**
     * Its path begins with dynamic/ on the feed.person host, as do dynamicAddPraiseUrl,
     * dynamicRemovePraiseUrl and dynamicDetailUrl. dynamicListUrl, defaultRecommendsUrl and
     * ownDynamicUrl insert v3 before that prefix.
     */
    public static final String batchDynamicDetailsUrl =  "http://feed.person.videosite.example/dynamic/getBatchDynamicDetails";
    public static final String feedImageListUrl = "https://fantuan.bz.videosite.example/feed/imageList";//获取图片列表

    /**
     * Shares the barrage host with ctlBarrageUrl; its path is a single report segment.
     */
    public static final String journalerReportUrl = "http://galaxy.person.videosite.example/report";

    //获取鉴权视频地址
    public static final String videoDownloadUrlV10 = "http://mobile.api.tvsite.example/v10/video/downloadUrl";
    //获取鉴权视频地址
    public static final String videoDownloadUrlV11 = "http://mobile.api.tvsite.example/v11/video/downloadUrl";
    public static final String couponConsumeUrl = "http://mobile.api.tvsite.example/coupon/consume";
    //获取用户动态
    public static final String dynamicInfoUrl = "http://vc.videosite.example/v2/dynamicinfo";
    //点赞
    public static final String vcLikeUrl = "http://vc.videosite.example/v2/like";
    //取消赞
    public static final String vcUnlikeUrl = "http://vc.videosite.example/v2/unlike";
    //观看行为上报
    public static final String vcWatchUrl = "http://vc.videosite.example/v2/watch";
    /**
     * logoutPageUrl, which has a similar name, is a web page on a different host, not this
     * account-host operation.
     */
    public static final String logoutUrl = "https://nuc.api.videosite.example/Logout";
    public static final String checkAccountUrl = "https://nuc.api.videosite.example/CheckAccount";
    /**
     * feedInfoUrl, feedListUrl, feedSourceUrl and feedDownloadUrl share the feed/ prefix on this
     * host. The fantuan feed/ paths live on another host, so the two groups share no string.
     */
    public static final String feedInfoUrl = "http://mobile.api.tvsite.example/feed/info";
    public static final String getMobileCodeUrl = "https://nuc.api.videosite.example/GetMobileCode";
    public static final String dynamicAddPraiseUrl =  "http://feed.person.videosite.example/dynamic/addPraise";//点赞
    public static final String dynamicRemovePraiseUrl =  "http://feed.person.videosite.example/dynamic/removePraise";//取消赞
    public static final String dynamicDetailUrl =  "http://feed.person.videosite.example/dynamic/getDynamicDetail";//播放页动态详情
    public static final String commentReplyListUrl = "http://comment.videosite.example/v4/comment/getReplyList";// 回复列表
    /**
     * mineVideoUrl further down carries the same trailing note and the same path except v1 in
     * place of v2, so the two address different versioned paths.
     */
    public static final String httpMineVideoUrl = "https://mtiny.api.videosite.example/app/v2/video/mine";//发feed视频列表
    /**
     * videoPlayUrl further down has the same host name and path, written as a separate literal.
     */
    public static final String httpMineVideoPlayUrl = "http://mtiny.api.videosite.example/app/v1/video/play";//视频播放
    /**
     * httpUserUnfollowUrl, userFollowingUrl and userFansUrl share the app/v1/user/ prefix on this
     * host with this field.
     */
    public static final String httpUserFollowUrl = "http://mtiny.api.videosite.example/app/v1/user/follow";
    public static final String ugcUserInfoUrl =  "https://homepage.bz.videosite.example/ugc/userInfo";
    /**
     * The path carries no version segment, whereas videoSourceUrl and videoSourceBackupUrl use
     * v8/video/getSource. The three are distinct paths, not one path under different versions.
     */
    public static final String videoSourceV2Url =  "http://mobile.api.tvsite.example/vod/video/source";
    public static final String channelRecommendUrl = "https://fantuan.bz.videosite.example/channel/recommend";
    /**
     * messagePollV2Url further down is the same path with v2 in place of v3. Both are kept, so
     * choosing between them is up to each caller.
     */
    public static final String messagePollUrl = "https://courier.bz.videosite.example/v3/message/poll";
    public static final String starListUrl = "https://mlp.bz.videosite.example/v1/star/list";//获取直播列表
    /**
     * userRecInsertUrl, userNewsRecUrl and rcNegativeFeedbackUrl share this host, and each of
     * their paths is a single segment.
     */
    public static final String demandRecommendUrl = "https://rc-channel.bz.videosite.example/user_rec";

    /**
     * liveSourceUrl, starListUrl and cameraListUrl share the v1/ prefix on this host, while the
     * gift, balance and comment entries that follow are on the liveroom host.
     */
    public static final String liveInfoUrl = "https://mlp.bz.videosite.example/v1/live/info";//获取直播信息
    public static final String liveSendGiftUrl = "https://liveroom.api.videosite.example/live/sendgift";//送礼物
    /**
     * Its path adds v2 before live/, unlike its neighbours on the same host, which use live/
     * directly.
     */
    public static final String liveGiftListUrl = "https://liveroom.api.videosite.example/v2/live/giftlist";//获取礼物列表
    public static final String liveTopListUrl = "https://liveroom.api.videosite.example/live/toplist";//获取直播间礼物top
    public static final String liveSendCommentUrl = "https://liveroom.api.videosite.example/live/sendcomment";//发评论
    public static final String liveBalanceUrl = "https://liveroom.api.videosite.example/live/balance";//获取用户余额
    public static final String myTopDevoteUrl = "https://liveroom.api.videosite.example/live/my-top-devote";//获取用户分数
    public static final String liveSendMsgUrl = "https://liveroom.api.videosite.example/live/sendmsg";
    public static final String liveTopCommentUrl = "https://liveroom.api.videosite.example/live/topcomment";
    /**
     * Same path as mobileConfigUrl further down, but on the mobile1 host. videoSourceBackupUrl
     * repeats the path of videoSourceUrl in the same way, so a path change on the primary host has
     * to be repeated here.
     */
    public static final String mobileBackupConfigUrl = "https://mobile1.api.videosite.example/mobile/getConfig";
    public static final String playConfigUrl = "https://mobile.api.videosite.example/config/play";
    /**
     * Like taskCenterUrl, this page routes through the fragment after the #, so anything appended
     * ends up in the fragment.
     */
    public static final String youthModePageUrl = "https://app.videosite.example/app-pages/#/youth-mode";
    public static final String meModuleListUrl = "https://me.bz.videosite.example/module/list";
    public static final String meTabSettingUrl = "https://me.bz.videosite.example/tab/setting";
    public static final String mobileAreaInfoUrl = "http://mobile.api.tvsite.example/mobile/areaInfo";
    /**
     * yySubscribeUrl and yyUnsubscribeUrl further down use longer path names on the same host, and
     * yyUnsubBatchUrl is yyUnsubUrl plus /batch. All of them are written as separate literals.
     */
    public static final String yySubUrl = "https://yy.bz.videosite.example/yy/sub";
    public static final String yyUnsubUrl = "https://yy.bz.videosite.example/yy/unsub";
    /**
     * The rider entries on this host end in differing version tags (config/channel/v1,
     * list/mobile/v3, config/platformChannels/v1), while riderTagDataUrl and riderModuleTagsUrl
     * carry none.
     */
    public static final String riderChannelConfigUrl = "http://pianku.api.videosite.example/rider/config/channel/v1";
    public static final String riderListUrl = "http://pianku.api.videosite.example/rider/list/mobile/v3";
    public static final String starFeedsUrl = "https://fantuan.bz.videosite.example/topic/feed/starFeeds";
    public static final String logoutPageUrl = "https://app.videosite.example/logout/index.html";
    public static final String riderTagDataUrl = "http://pianku.api.videosite.example/rider/tag-data";
    public static final String riderModuleTagsUrl = "http://pianku.api.videosite.example/rider/module/tags";
    public static final String tinyUserInfoUrl =  "http://mtiny.api.videosite.example/tiny/v1/user/info";
    public static final String fantuanRecommendUrl =  "https://fantuan.bz.videosite.example/fantuan/recommend/list";
    /**
     * The top/, user/, article/ and recommend/ entries on this zl host use no version segment.
     * userInfoUrlZL below is distinct from userInfoUrl on the homepage host.
     */
    public static final String topListUrl =   "http://zl.bz.videosite.example/top/list";
    public static final String topTypeListUrl =   "http://zl.bz.videosite.example/top/type_list";
    public static final String userHotUrl =   "http://zl.bz.videosite.example/user/hot";
    public static final String userInfoUrlZL =   "http://zl.bz.videosite.example/user/info";
    public static final String abroadLoginUrl = "https://nuc.api.videosite.example/AbroadLogin";

    /**
     * The collect entries share the collect/ prefix and differ only in the last segment.
     * collectAddAltUrl and collectRemoveAltUrl below repeat collectAddUrl and collectRemoveUrl
     * exactly, while collectDeleteUrl and collectClearUrl are paths distinct from
     * collectRemoveUrl.
     */
    public static final String collectListUrl = "https://collect.bz.videosite.example/collect/getList";
    public static final String collectAddUrl = "https://collect.bz.videosite.example/collect/add";
    public static final String collectRemoveUrl = "https://collect.bz.videosite.example/collect/remove";
    public static final String collectClearUrl = "https://collect.bz.videosite.example/collect/clear";
    public static final String collectTabUrl = "https://collect.bz.videosite.example/collect/tab";
    public static final String collectPreListUrl = "https://collect.bz.videosite.example/collect/getPreList";//预加载接口
    public static final String collectPreAddUrl = "https://collect.bz.videosite.example/collect/preAdd";//预添加
    public static final String collectPreUpdateInfoUrl = "https://collect.bz.videosite.example/collect/getPreUpdateInfo";//获取预收藏更新信息
    public static final String collectSyncListUrl = "https://collect.bz.videosite.example/collect/syncList";
    public static final String collectDeleteUrl = "https://collect.bz.videosite.example/collect/delete";
    public static final String collectIsCollectUrl = "https://collect.bz.videosite.example/collect/isCollect";//查询是否收藏
    public static final String collectUpdateInfoUrl = "https://collect.bz.videosite.example/collect/getUpdateInfo";// 收藏更新查询
    public static final String collectAddAltUrl = "https://collect.bz.videosite.example/collect/add";
    public static final String collectRemoveAltUrl = "https://collect.bz.videosite.example/collect/remove";


    /**
     * Two hosts serve the playHistory paths here. heartbeat, add, getSync, setSync and delete use
     * the person host with v2, while get, getHistoryInfo and the tips entries use the bz host.
     * playHistoryRecordsUrl on the bz host has no version segment at all.
     */
    public static final String playHistoryHeartbeatUrl = "http://playhistory.person.videosite.example/playHistory/v2/heartbeat";
    public static final String playHistoryV3GetUrl = "http://playhistory.bz.videosite.example/playHistory/v3/get";
    public static final String playHistoryInfoUrl = "http://playhistory.bz.videosite.example/playHistory/v3/getHistoryInfo";
    public static final String playHistoryTipsInfoUrl = "http://playhistory.bz.videosite.example/playHistory/v2/tips/info";
    /**
     * Stops at the v3 segment, with neither an operation nor a trailing slash. playHistoryV3GetUrl
     * above is this value plus /get, so a caller appending an operation must supply the leading
     * slash.
     */
    public static final String playHistoryV3Url = "http://playhistory.bz.videosite.example/playHistory/v3";
    public static final String playHistoryTipsDetailUrl = "http://playhistory.bz.videosite.example/playHistory/v2/tips/detail";
    public static final String playHistoryAddUrl = "http://playhistory.person.videosite.example/playHistory/v2/add";
    /**
     * Has the same shape as playHistoryV3Url, but on the person host: playHistoryAddUrl is exactly
     * this value followed by /add.
     */
    public static final String playHistoryV2Url = "http://playhistory.person.videosite.example/playHistory/v2";
    public static final String playHistoryRecordsUrl = "http://playhistory.bz.videosite.example/playHistory/getRecords";
    public static final String playHistorySyncUrl = "http://playhistory.person.videosite.example/playHistory/v2/getSync";
    public static final String playHistoryTipsActionUrl = "http://playhistory.bz.videosite.example/playHistory/v2/tips/action";
    /**
     * petMomentUrl and petInfoByVideoUrl share user/pet/ on this host, while petInfoUrl further
     * down is on a different host with an api/ prefix.
     */
    public static final String petInfoV2Url = "https://pet.bz.videosite.example/user/pet/info";
    public static final String starPointsUrl = "http://mobile.api.tvsite.example/vod/star/points";
    public static final String playHistorySetSyncUrl = "http://playhistory.person.videosite.example/playHistory/v2/setSync";
    /**
     * The odin/c1/channel entries are split across three hosts: navi, ads and listpage on mob, and
     * index on both st and mob-st. channelIndexStUrl and channelIndexUrl below carry the same path
     * on those last two hosts.
     */
    public static final String channelNavUrl = "http://mob.bz.videosite.example/odin/c1/channel/navi";
    public static final String channelAdsUrl = "http://mob.bz.videosite.example/odin/c1/channel/ads";
    public static final String channelListPageUrl = "http://mob.bz.videosite.example/odin/c1/channel/listpage";
    public static final String channelIndexStUrl = "http://st.bz.videosite.example/odin/c1/channel/index";
    public static final String channelIndexUrl = "http://mob-st.bz.videosite.example/odin/c1/channel/index";
    /**
     * Uses String.concat rather than +, so the value is not a compile-time constant. It is
     * computed when this class initializes and read from the field at run time rather than inlined
     * into callers. The text is the same as the equivalent literal: the host followed by
     * /channel/index.
     */
    public static final String mlcChannelIndexUrl = "http://mlc.bz.videosite.example".concat("/channel/index");
    public static final String mlcCommonListUrl = "http://mlc.bz.videosite.example".concat("/list/getCommonList");
    public static final String petMomentUrl = "https://pet.bz.videosite.example/user/pet/moment";
    /**
     * Like telecomAgreementUrl, it points at a host outside the service domains that most fields
     * here use.
     */
    public static final String carrierContractUrl = "https://wap.cmpassport.com/resources/html/contract.html";
    /**
     * Equals kltbBaseUrl followed by /upload, but kltbBaseUrl is declared much further down. Java
     * rejects naming a static field by its simple name in an earlier static initializer, so
     * writing this as kltbBaseUrl + "/upload" would require moving the field below that
     * declaration.
     */
    public static final String kltbUploadUrl = "https://file.kltb.com.cn/upload";
    /**
     * Shares the tags host with negativeFeedbackUrl. rcNegativeFeedbackUrl has the same
     * negative_feedback path on the rc-channel host.
     */
    public static final String userShowFeedbackUrl = "https://tags.bz.videosite.example/user_show_feedback";
    public static final String negativeFeedbackUrl = "https://tags.bz.videosite.example/negative_feedback";
    public static final String rcNegativeFeedbackUrl = "https://rc-channel.bz.videosite.example/negative_feedback";
    public static final String specialRecommendUrl = "http://zl.bz.videosite.example/recommend/special";
    /**
     * removeFavoriteUrl further down holds the identical string. addFavoriteUrl and favoritesUrl
     * share its user/ prefix on the same host.
     */
    public static final String removeFavoriteAltUrl = "http://mobile.api.tvsite.example/user/removeFavorite";
    public static final String checkTicketUrl = "https://nuc.api.videosite.example/CheckTicket";
    /**
     * Exactly yyUnsubUrl with /batch appended, but spelled out as its own literal.
     */
    public static final String yyUnsubBatchUrl = "https://yy.bz.videosite.example/yy/unsub/batch";
    public static final String appStartReportUrl = "https://crd.api.videosite.example/report/app_start";
    public static final String userCenterUrl = "https://app.webpages.example/uc";
    public static final String bindPhoneUrl = "https://app.webpages.example/passport/cn/aphone/bindphone/index.html";
    /**
     * The passport page variants from here on select a mode through a bare query key with no value
     * (setpwd, forgetphone, forgetemail), so extra parameters appended to any of them must begin
     * with &. bindPhoneUrl and forgetPasswordPageUrl are the same pages without a key.
     */
    public static final String bindPhoneSetPasswordUrl = "https://app.webpages.example/passport/cn/aphone/bindphone/index.html?setpwd";
    public static final String abroadBindPhoneSetPasswordUrl = "https://app.webpages.example/passport/abroad/aphone/bindphone/index.html?setpwd";
    public static final String forgetPhoneUrl = "https://app.webpages.example/passport/cn/aphone/forgetpwd/index.html?forgetphone";
    public static final String forgetEmailPasswordUrl = "https://app.webpages.example/passport/cn/aphone/forgetpwd/index.html?forgetemail";
    /**
     * The change-password page lives under bindphone/ as its own file, changepwd.html, rather than
     * as a query key on the bind page.
     */
    public static final String changePasswordUrl = "https://app.webpages.example/passport/cn/aphone/bindphone/changepwd.html";
    public static final String abroadChangePasswordUrl = "https://app.webpages.example/passport/abroad/aphone/bindphone/changepwd.html";
    public static final String abroadForgetPhoneUrl = "https://app.webpages.example/passport/abroad/aphone/forgetpwd/index.html?forgetphone";
    public static final String abroadForgetEmailUrl = "https://app.webpages.example/passport/abroad/aphone/forgetpwd/index.html?forgetemail";
    public static final String userCenterIndexUrl = "https://app.webpages.example/uc/index.html";
    /**
     * protectMeasuresUrl and protectGuideUrl have no zh-CHT counterpart here, unlike
     * privacyStatementUrl, whose Cht form is privacyStatementChtUrl.
     */
    public static final String protectMeasuresUrl = "https://app.videosite.example/protocol/zh-CHS/protect-measures.html";
    public static final String privacyStatementUrl = "https://app.videosite.example/protocol/zh-CHS/privacy-protection-statement.html";
    public static final String dynamicListUrl = "http://feed.person.videosite.example/v3/dynamic/getDynamicList";
    public static final String  feedSquareV2Url =  "https://fantuan.bz.videosite.example/feed/square/v2";
    public static final String mineVideoUrl = "https://mtiny.api.videosite.example/app/v1/video/mine";//发feed视频列表
    /**
     * recommendCollectArtistUrl, collectArtistUrl and shortcutCollectArtistUrl share artist/ on
     * the feed.person host. allArtistUrl and artistRankListUrl use artist/ on two other hosts.
     */
    public static final String recommendCollectArtistUrl = "http://feed.person.videosite.example/artist/getRecommendCollectArtist";
    public static final String collectArtistUrl = "http://feed.person.videosite.example/artist/getCollectArtist";
    public static final String allArtistUrl = "http://open.action.api.max.videosite.example/artist/getAllArtist";
    public static final String userShowFollowUrl = "https://pl-follow.bz.videosite.example/user_show_follow";
    public static final String shortcutCollectArtistUrl = "http://feed.person.videosite.example/artist/getShortcutCollectArtist";
    public static final String liveSourceUrl = "https://mlp.bz.videosite.example/v1/live/source";
    public static final String artistRankListUrl = "http://open.artist.api.max.videosite.example/artist/getArtistListOrderByRankList";//艺人排名
    public static final String defaultRecommendsUrl =  "http://feed.person.videosite.example/v3/dynamic/getDefaultRecommends";
    public static final String fantuanFeedNewUrl = "https://fantuan.bz.videosite.example/fantuan/feedNew";
    /**
     * feedFansAddFollowAltUrl further down is the identical string. fansAddFollowUrl and
     * personFansAddUrl below use the same fans/addFollow path on the person host instead.
     */
    public static final String feedFansAddFollowUrl = "https://feed.bz.videosite.example/fans/addFollow";
    public static final String feedFansRemoveFollowUrl = "https://feed.bz.videosite.example/fans/removeFollow";
    /**
     * personFansAddUrl two lines down holds the same text but is built with concat, so it is a
     * separate String object created at class initialization. Compare the two with equals, because
     * == between this interned literal and that result is false.
     */
    public static final String fansAddFollowUrl =  "http://feed.person.videosite.example/fans/addFollow";
    /**
     * feedPersonRemoveFollowUrl at the end of the class holds the same text built with concat. As
     * with the add pair, the two are equal by equals but not by ==.
     */
    public static final String personFansRemoveUrl =  "http://feed.person.videosite.example/fans/removeFollow";
    public static final String personFansAddUrl = "http://feed.person.videosite.example".concat("/fans/addFollow");
    /**
     * The message entries on this courier person host have no version segment, while those on the
     * courier bz host use v2 or v3.
     */
    public static final String courierMessageListUrl =  "http://courier.person.videosite.example/message/getList";
    public static final String messageSetSwitchUrl =  "http://courier.person.videosite.example/message/setSwitch";
    public static final String messageSwitchUrl =  "http://courier.person.videosite.example/message/getSwitch";
    /**
     * fantuanSearchUrl, hotSearchUrl and fantuanSoKeywordUrl use the fantuan/ prefix, while
     * feedSearchUrl uses feed/, all on the same host.
     */
    public static final String fantuanSearchUrl = "https://fantuan.bz.videosite.example/fantuan/search";
    public static final String fantuanRecommendListUrl = "https://fantuan.bz.videosite.example/fantuan/recommendList";
    public static final String hotSearchUrl = "https://fantuan.bz.videosite.example/fantuan/hotSearch";
    public static final String feedSearchUrl = "https://fantuan.bz.videosite.example/feed/search";
    public static final String fantuanSoKeywordUrl = "https://fantuan.bz.videosite.example/fantuan/soKeyword";
    public static final String starFeedsV2Url = "https://fantuan.bz.videosite.example/fantuan/starFeeds/v2";
    public static final String feedDetailUrl = "https://fantuan.bz.videosite.example/feed/detail";
    /**
     * The three feedback/ entries here sit on the fantuan host, separate from the user feed report
     * entries on the homepage host earlier in the class.
     */
    public static final String feedReportUrl = "https://fantuan.bz.videosite.example/feedback/reportFeed";
    public static final String feedReportOptionsUrl = "https://fantuan.bz.videosite.example/feedback/reportOptions";
    public static final String ignoreFeedUrl = "https://fantuan.bz.videosite.example/feedback/ignoreFeed";
    /**
     * fantuanTimelineV3Url on the next line puts v3 before the path rather than after it, so the
     * two differ in their first segment, not their last.
     */
    public static final String fantuanTimelineUrl = "https://fantuan.bz.videosite.example/fantuan/timeline";
    public static final String fantuanTimelineV3Url = "https://fantuan.bz.videosite.example/v3/fantuan/timeline";
    public static final String batchTopCommentListUrl = "http://comment.videosite.example/v4/comment/getBatchTopCommentList";
    public static final String feedAddPraiseUrl = "https://fantuan.bz.videosite.example/feed/addPraise";
    public static final String feedRemovePraiseUrl = "https://fantuan.bz.videosite.example/feed/removePraise";
    public static final String starComingUrl = "https://fantuan.bz.videosite.example/v2/fantuan/starComing";
    public static final String fantuanTaskPageUrl = "https://app.webpages.example/fantuan/task.html";
    /**
     * Shares the task/toast path with fansRankCreativeDetailRuleUrl, but on a different host
     * written in full.
     */
    public static final String personDevTaskToastUrl = "http://person-dev.api.videosite.example/task/toast";
    public static final String voteApplyUrl = "https://fantuan.bz.videosite.example/vote/apply";
    /**
     * mobileBackupConfigUrl earlier repeats this path on the mobile1 host. mobileConfigAltUrl on
     * the next line is a different path, mobile/config, on another host.
     */
    public static final String mobileConfigUrl =  "https://mobile.api.videosite.example/mobile/getConfig";
    public static final String mobileConfigAltUrl =  "http://mobile.api.tvsite.example/mobile/config";
    /**
     * memberIsAllowUrl, memberApplyUrl and memberListUrl share the member/ prefix on the fantuan
     * host.
     */
    public static final String memberIsAllowUrl = "https://fantuan.bz.videosite.example/member/isAllow";
    public static final String initChannelUrl = "http://mpns.api.videosite.example/v2/mpns/getInitChannel";
    public static final String getHistoryUrl = "https://lb.bz.videosite.example/get_history";
    public static final String memberApplyUrl = "https://fantuan.bz.videosite.example/member/apply";
    /**
     * The rp_rain entries share one prefix. rpRainOpenMultiUrl is rpRainOpenUrl with _multi
     * appended to the last segment, and rpRainConfigUpdateUrl further down adds config/update.
     */
    public static final String rpRainInfoUrl = "https://rprain.bz.videosite.example/rp_rain/info";
    public static final String rpRainOpenUrl = "https://rprain.bz.videosite.example/rp_rain/open";
    public static final String rpRainResultUrl = "https://rprain.bz.videosite.example/rp_rain/result";
    public static final String layerSelfReportUrl = "https://layer.bz.videosite.example/layer/selfreport";
    public static final String layerConfV2Url = "https://layer.bz.videosite.example/layer/confv2";
    public static final String rpRainOpenMultiUrl = "https://rprain.bz.videosite.example/rp_rain/open_multi";
    public static final String videoPlayUrl = "https://mtiny.api.videosite.example/app/v1/video/play";
    public static final String userActivitiesUrl = "http://mobile.api.tvsite.example/user/activities";
    /**
     * Like the other concat fields, it is built at class initialization. The three fields on this
     * host split between the follow/ and live-show/ prefixes.
     */
    public static final String moreArtistUrl = "http://liveroom.api.max.videosite.example".concat("/follow/more-artist");
    public static final String followedShowsUrl = "http://liveroom.api.max.videosite.example".concat("/live-show/followed-shows");
    public static final String topicalArtistUrl = "http://liveroom.api.max.videosite.example".concat("/follow/topical-artist");
    public static final String roomConfigUrl = "https://liveroom.api.videosite.example/room/config";
    public static final String feedListUrl = "http://mobile.api.tvsite.example/feed/list";
    /**
     * The video paths on this host each carry their own version number (v10 here, v8 for
     * videoSourceUrl, v10, v11 and v12 for the download entries), and no field derives one from
     * another.
     */
    public static final String videoInfoUrl = "http://mobile.api.tvsite.example/v10/video/info";
    public static final String videoShareInfoUrl = "http://mobile.api.tvsite.example/video/share/info";

    public static final String feedSourceUrl = "http://mobile.api.tvsite.example/feed/source";
    public static final String videoSourceUrl = "http://mobile.api.tvsite.example/v8/video/getSource";
    public static final String videoAuthUrl = "http://mobile.api.tvsite.example/vod/video/auth";
    /**
     * videoSignatureUrl, imageStsTokenUrl and the expression entries share upload/ on one host,
     * with the media type as the next segment.
     */
    public static final String videoSignatureUrl = "http://upload-ugc.bz.videosite.example/upload/video/getSignature";
    public static final String imageStsTokenUrl = "http://upload-ugc.bz.videosite.example/upload/image/getStsToken";
    /**
     * vcardCreateUrl and zpCreateUrl share api/v1/zp/ on this host; the second repeats zp as its
     * own segment.
     */
    public static final String vcardCreateUrl = "https://vipact3.api.videosite.example/api/v1/zp/vcard/create";
    public static final String zpCreateUrl = "https://vipact3.api.videosite.example/api/v1/zp/zp/create";
    public static final String ownDynamicUrl = "http://feed.person.videosite.example/v3/dynamic/getOwndynamic";
    public static final String userRecInsertUrl = "https://rc-channel.bz.videosite.example/user_rec_insert";
    public static final String getFeedbackUrl = "https://app.webpages.example/feedback/zh-CHS/";
    public static final String articleListUrl = "http://zl.bz.videosite.example/article/list";
    /**
     * Uses v3/message/list, while messageListUrl further down uses v2/message/getList, so the two
     * paths differ in both the version and the last segment.
     */
    public static final String messageListV3Url = "https://courier.bz.videosite.example/v3/message/list";
    public static final String fantuanFeedBestUrl = "https://fantuan.bz.videosite.example/fantuan/feedBest";
    public static final String perfectHolidayPlayerUrl = "http://pfvote.tvsite.example/PerfectHoliday/player";
    public static final String globalConfigUrl = "https://noah-st.api.videosite.example/noah/v4/global/config";
    public static final String cameraListUrl = "https://mlp.bz.videosite.example/v1/camera/list";
    public static final String riderPlatformChannelsUrl = "http://pianku.api.videosite.example/rider/config/platformChannels/v1";
    public static final String httpUserUnfollowUrl = "http://mtiny.api.videosite.example/app/v1/user/unfollow";
    public static final String likeVideoListUrl = "https://mtiny.api.videosite.example/app/v1/video/likeList";
    public static final String userFollowingUrl = "http://mtiny.api.videosite.example/app/v1/user/following";
    public static final String userNewsRecUrl = "https://rc-channel.bz.videosite.example/user_news_rec";
    /**
     * counterAddUrl and counterRemoveUrl further down share the counter/ prefix on this host.
     */
    public static final String counterAddUrl = "http://counter.bz.videosite.example/counter/add";
    public static final String feedVideoListUrl = "https://fantuan.bz.videosite.example/feed/videoList";
    public static final String likeVideoListV2Url = "https://mtiny.api.videosite.example/app/v2/video/likeList";
    /**
     * Unlike videoDownloadUrlV10 and videoDownloadUrlV11, whose paths end in downloadUrl, this v12
     * path ends in download.
     */
    public static final String videoDownloadV12Url = "http://mobile.api.tvsite.example/v12/video/download";
    public static final String loginUrl = "https://nuc.api.videosite.example/Login";
    public static final String rsaKeyUrl = "http://mobile.api.tvsite.example/mobile/getRsaKey";
    public static final String counterRemoveUrl = "http://counter.bz.videosite.example/counter/remove";
    public static final String scanNotifyUrl = "https://nuc.api.videosite.example/ScanNotify";
    public static final String commentReportUrl = "http://comment.videosite.example/v4/comment/report";
    public static final String userFansUrl = "http://mtiny.api.videosite.example/app/v1/user/fans";
    public static final String tinyRedirectUrl = "http://mtiny.api.videosite.example/redirect";
    public static final String userActivityUrl = "http://mobile.api.tvsite.example/user/getActivity";
    public static final String idolsLatestDynamicUrl = "http://open.action.api.max.videosite.example/artist/getIdolsLatestDynamic";
    /**
     * The dynamic/v1/ entries on this dc host split into dsl/, channel/, module/ and video/ below.
     */
    public static final String dslListUrl = "https://dc.bz.videosite.example/dynamic/v1/dsl/list";
    public static final String commentListUrl = "http://comment.videosite.example/v4/comment/getCommentList";
    public static final String dynamicChannelIndexUrl = "https://dc.bz.videosite.example/dynamic/v1/channel/index";
    public static final String moduleInfosUrl = "https://dc.bz.videosite.example/dynamic/v1/module/infos";
    /**
     * skinListUrl, skinInfoUrl and skinConfigUrl share the odin/c1/skin/ prefix on the mob host.
     */
    public static final String skinListUrl = "http://mob.bz.videosite.example/odin/c1/skin/list";
    public static final String moduleExchangeUrl = "https://dc.bz.videosite.example/dynamic/v1/module/exchange";
    public static final String creditsUrl = "https://credits.bz.videosite.example/credits/url";
    public static final String skinInfoUrl = "http://mob.bz.videosite.example/odin/c1/skin/info";
    public static final String videoExchangeUrl = "https://dc.bz.videosite.example/dynamic/v1/video/exchange";
    /**
     * openTouchUrl and touchLoginUrl are account-host operations written in the single-segment
     * form.
     */
    public static final String openTouchUrl = "https://nuc.api.videosite.example/OpenTouch";
    public static final String skinConfigUrl = "http://mob.bz.videosite.example/odin/c1/skin/config";
    public static final String touchLoginUrl = "https://nuc.api.videosite.example/TouchLogin";
    public static final String feedFansAddFollowAltUrl = "https://feed.bz.videosite.example/fans/addFollow";
    public static final String wordInfoUrl = "https://club.api.videosite.example/kl/word/info";
    /**
     * Has the same v8/video/getSource path as videoSourceUrl, on a different host and scheme, so
     * keeping the two paths equal is done by hand.
     */
    public static final String videoSourceBackupUrl = "https://mobile1.api.videosite.example/v8/video/getSource";
    public static final String expressionStsTokenUrl = "http://upload-ugc.bz.videosite.example/upload/expression/getStsToken";
    public static final String mobileUpdateAccountUrl = "https://nuc.api.videosite.example/MobileUpdateAccount";
    public static final String saveExpressionUrl = "http://upload-ugc.bz.videosite.example/upload/expression/saveExpression";
    public static final String barrageUpUrl = "http://galaxy.person.videosite.example/up";
    /**
     * Each path on this mobileso host ends in its own version tag: aphone/search at v13,
     * mobile/suggest and mobile/recommend at v2, mobile/entrance at v3, and the cinema search,
     * suggest and entrance entries at v1.
     */
    public static final String searchUrl = "http://mobileso.bz.videosite.example/aphone/search/v13";
    public static final String commentPreAddUrl = "http://comment.videosite.example/v4/comment/preAdd";
    /**
     * noticeListAltUrl earlier holds the same text.
     */
    public static final String noticeListUrl = "https://fantuan.bz.videosite.example/notice/list";
    public static final String yySubscribeUrl = "https://yy.bz.videosite.example/yy/subscribe";
    public static final String searchSuggestUrl = "http://mobileso.bz.videosite.example/mobile/suggest/v2";
    public static final String yyUnsubscribeUrl = "https://yy.bz.videosite.example/yy/unsubscribe";
    public static final String searchRecommendUrl = "http://mobileso.bz.videosite.example/mobile/recommend/v2";
    public static final String yyQueryUrl = "https://yy.bz.videosite.example/yy/query";
    public static final String feedDownloadUrl = "http://mobile.api.tvsite.example/feed/download";
    public static final String upgcRecommendUrl = "http://rc-upgc.api.videosite.example/upgc/recomend";
    public static final String searchEntranceUrl = "http://mobileso.bz.videosite.example/mobile/entrance/v3";
    public static final String mobileLoginUrl = "https://nuc.api.videosite.example/MobileLogin";
    public static final String gatewaySwitchUrl = "https://nuc.api.videosite.example/GatewaySwitch";
    public static final String userSyncUrl = "http://mobile.api.tvsite.example/user/sync";
    public static final String cinemaSearchUrl = "http://mobileso.bz.videosite.example/cinema/search/v1";
    public static final String mobileUpdateUrl = "http://mobile.api.tvsite.example/mobile/update";
    public static final String feedShareUrl = "https://fantuan.bz.videosite.example/feed/share";
    public static final String protectGuideUrl = "https://app.videosite.example/protocol/zh-CHS/protect-guide.html";
    public static final String channelLiveUrl = "http://mobile.api.tvsite.example/v1/channel/live";
    /**
     * Ends in a slash, so it names a directory. aboutUsChtUrl is on a different host under
     * aboutus/zh-CHT/, not this path with a language segment.
     */
    public static final String aboutUsUrl = "https://www.videosite.example/v/m/v/2016/aboutus/";
    public static final String cinemaEntranceUrl = "http://mobileso.bz.videosite.example/cinema/entrance/v1";
    public static final String mallPageUrl = "https://www.videosite.example/v/m/v/2016/lephone/mall/";
    public static final String topicHotListUrl = "https://fantuan.bz.videosite.example/topic/hotList";
    public static final String aboutUsChtUrl = "https://app.webpages.example/aboutus/zh-CHT/";
    public static final String cinemaSuggestUrl = "http://mobileso.bz.videosite.example/cinema/suggest/v1";
    public static final String mobileByImsiUrl = "https://unicomclient.api.videosite.example/v1/operator_client/getMobileByimsi";
    public static final String bucketMacUrl = "http://mob.bz.videosite.example/odin/c1/bucket/mac";
    /**
     * Its query string is already complete, so any further parameter has to be joined with &:
     * adding k=v gives this value followed by &k=v. vipGrowthBarrageUrl further down uses the same
     * page with a different source and an extra actid parameter.
     */
    public static final String vipGrowthGradeUrl = "https://club.videosite.example/act/vip_growth/index.html?ftype=5&pagename=ACT_D&source=vipgrowth_20180605140645_appandroid_head_grade&platform=3";
    public static final String ipInfoUrl = "http://ip.taobao.com/service/getIpInfo.php?ip=myip";
    public static final String broadcastConfUrl = "https://playbill.api.videosite.example/broadcost/conf";
    /**
     * pushAlertInfoUrl, pushSettingInfoUrl and pushSettingReportUrl share the v2/mpns/ prefix with
     * initChannelUrl on this host.
     */
    public static final String pushAlertInfoUrl = "http://mpns.api.videosite.example/v2/mpns/pushAlert/info";
    public static final String topicVodListUrl = "https://fantuan.bz.videosite.example/v2/topic/vod/list";
    public static final String playbillYyInfoUrl = "https://playbill.api.videosite.example/yy/info";
    /**
     * Completes the youth-password set with setYouthPwdUrl, changeYouthPwdUrl and
     * verifyYouthPwdUrl, all single operation names on the account host.
     */
    public static final String checkYouthPwdSetUrl = "https://nuc.api.videosite.example/CheckYouthPwdSet";
    /**
     * Identical to cashierUrl on the next line except for a trailing isFullScreen=1 parameter.
     * Both already contain ?, so further parameters take &.
     */
    public static final String cashierFullScreenUrl = "https://club.videosite.example/act/app_cashier/index.html?is_app_url=1&isHideNavBar=1&isFullScreen=1";
    public static final String cashierUrl = "https://club.videosite.example/act/app_cashier/index.html?is_app_url=1&isHideNavBar=1";
    public static final String pushSettingInfoUrl = "http://mpns.api.videosite.example/v2/mpns/setting/info";
    public static final String topicFantuanRecommendListUrl = "https://fantuan.bz.videosite.example/topic/fantuan/recommendList";
    public static final String rpRainConfigUpdateUrl = "https://rprain.bz.videosite.example/rp_rain/config/update";
    /**
     * Shares only the petInfo wording with petInfoV2Url; it is on a different host under api/.
     */
    public static final String petInfoUrl = "http://yeah.bz.videosite.example/api/petInfo";
    public static final String vipGrowthBarrageUrl = "https://club.videosite.example/act/vip_growth/index.html?ftype=5&pagename=ACT_D&source=vipgrowth_2019030411_appandroid_dianbo_danmu&platform=3&actid=vipgrowth_2019030411_appandroid_dianbo_danmu";
    public static final String addFavoriteUrl = "http://mobile.api.tvsite.example/user/addFavorite";
    public static final String pushSettingReportUrl = "http://mpns.api.videosite.example/v2/mpns/setting/report";
    public static final String vipTipsUrl = "http://mobile.api.tvsite.example/channel/vipTips";
    public static final String removeFavoriteUrl = "http://mobile.api.tvsite.example/user/removeFavorite";
    public static final String topicFantuanRelationListUrl = "https://fantuan.bz.videosite.example/topic/fantuan/relationList";
    /**
     * Same zh-CHS path as userAgreementChsUrl, but on the web-page host, so which of the two a
     * screen opens depends on which field it reads.
     */
    public static final String userAgreementPageChsUrl = "https://app.webpages.example/protocol/zh-CHS/user.html";
    public static final String topicFeedTimelineUrl = "https://fantuan.bz.videosite.example/topic/feed/timeline";
    public static final String userAgreementPageChtUrl = "https://app.webpages.example/protocol/zh-CHT/user.html";
    public static final String creditsPageUrl = "https://app.videosite.example/credits/index.html?from=specialbarrage";
    public static final String topicFeedHotUrl = "https://fantuan.bz.videosite.example/topic/feed/hot";
    public static final String petInfoByVideoUrl = "https://pet.bz.videosite.example/user/pet/getInfoByVideo";
    public static final String vrsListUrl = "https://dc.bz.videosite.example/dynamic/v1/channel/vrsList";
    /**
     * The rule.html entries here are one page with a bare query key choosing the section (phone,
     * location, camera, file, mike, ad, date), and they differ only in that key.
     */
    public static final String phonePermissionRuleUrl = "http://app.videosite.example/protocol/zh-CHS/rule.html?phone";
    public static final String topicFeedListUrl = "https://fantuan.bz.videosite.example/topic/feed/list";
    public static final String messagePollV2Url = "https://courier.bz.videosite.example/v2/message/poll";
    public static final String locationPermissionRuleUrl = "http://app.videosite.example/protocol/zh-CHS/rule.html?location";
    /**
     * squareRedDotUrl and squareReadRedDotUrl differ by one word in the last segment (redDot
     * versus readRedDot), so they are easy to swap by mistake.
     */
    public static final String squareRedDotUrl = "https://fantuan.bz.videosite.example/square/redDot";
    public static final String topicFeedRcTabUrl = "https://fantuan.bz.videosite.example/topic/feed/rcTab";
    public static final String newMessageUrl = "https://courier.bz.videosite.example/v2/message/getNewMessage";
    public static final String cameraPermissionRuleUrl = "http://app.videosite.example/protocol/zh-CHS/rule.html?camera";
    public static final String squareReadRedDotUrl = "https://fantuan.bz.videosite.example/square/readRedDot";
    /**
     * messageListUrl, newMessageUrl, messageClearUnreadUrl, messageDeleteUrl, messageClearUrl,
     * notifyTypeUrl and setNotifyTypeUrl share the v2/message/ prefix on the courier bz host.
     */
    public static final String messageListUrl = "https://courier.bz.videosite.example/v2/message/getList";
    public static final String filePermissionRuleUrl = "http://app.videosite.example/protocol/zh-CHS/rule.html?file";
    public static final String squareBookStarUrl = "https://fantuan.bz.videosite.example/square/bookStar";
    public static final String messageClearUnreadUrl = "https://courier.bz.videosite.example/v2/message/clearUnread";
    public static final String telecomAgreementUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    public static final String micPermissionRuleUrl = "http://app.videosite.example/protocol/zh-CHS/rule.html?mike";
    public static final String flopBroadcastUrl = "https://fantuan.bz.videosite.example/v2/fantuan/flopBroadcast";
    public static final String messageDeleteUrl = "https://courier.bz.videosite.example/v2/message/delete";
    /**
     * kltbUploadUrl equals this value with /upload appended. Because this field comes after
     * kltbUploadUrl, that earlier field cannot be written in terms of it.
     */
    public static final String kltbBaseUrl = "https://file.kltb.com.cn";
    public static final String adPermissionRuleUrl = "http://app.videosite.example/protocol/zh-CHS/rule.html?ad";
    public static final String fansMessageUrl = "https://fantuan.bz.videosite.example/v2/fantuan/fansMessage";
    public static final String messageClearUrl = "https://courier.bz.videosite.example/v2/message/clear";
    /**
     * Like hittopBaseUrl and kltbBaseUrl, it has no path, and it is the only field here with an
     * explicit port, so a caller using it must supply the whole path after it.
     */
    public static final String localServerUrl = "http://10.36.0.185:9094";
    public static final String videoListUrl = "http://mob.bz.videosite.example/odin/c1/video/list";
    public static final String artistUpdateRtsUrl = "http://feed.person.videosite.example/artist/updaterts";
    public static final String datePermissionRuleUrl = "http://app.videosite.example/protocol/zh-CHS/rule.html?date";
    public static final String notifyTypeUrl = "https://courier.bz.videosite.example/v2/message/getNotifyType";
    public static final String rcUserUrl = "http://rc.videosite.example/mobile/user";
    public static final String channelSpecialUrl = "http://mobile.api.tvsite.example/channel/special";
    public static final String voteVotingUrl = "https://fantuan.bz.videosite.example/vote/voting";
    public static final String setNotifyTypeUrl = "https://courier.bz.videosite.example/v2/message/setNotifyType";
    public static final String favoritesUrl = "http://mobile.api.tvsite.example/user/favorites";
    public static final String isFansUrl = "http://open.action.api.max.videosite.example/fans/isFans";
    public static final String videoHallPageUrl = "https://app.webpages.example/video-hall-home/index.html";
    public static final String forgetPasswordPageUrl = "https://app.webpages.example/passport/cn/aphone/forgetpwd/index.html";
    public static final String memberListUrl = "https://fantuan.bz.videosite.example/member/list";
    public static final String downloadLogUrl = "http://dflow.log.tvsite.example/download.php";
    public static final String expressionsUrl = "http://upload-ugc.bz.videosite.example/upload/expression/getExpressions";
    /**
     * Its path is cashCouponPath followed by my/. cashCouponPath itself holds only a path, so it
     * needs a scheme and host in front before it can be requested.
     */
    public static final String myCashCouponUrl = "https://www.videosite.example/v/m/v/2017/cash_coupon/my/";
    /**
     * liveSourceByIdUrl and liveInfoByIdUrl share the mobile/ prefix on the live host.
     */
    public static final String liveSourceByIdUrl = "http://live.api.tvsite.example/mobile/getSourceById";
    public static final String updateExpressionUrl = "http://upload-ugc.bz.videosite.example/upload/expression/updateExpression";
    /**
     * Starts and ends with a slash, so a page name can follow it directly, as myCashCouponUrl does
     * with my/.
     */
    public static final String cashCouponPath = "/v/m/v/2017/cash_coupon/";
    public static final String liveInfoByIdUrl = "http://live.api.tvsite.example/mobile/getInfoById";
    public static final String appConfUrl = "http://platconf.api.videosite.example/app/conf";
    /**
     * The concat fields from here to the end are evaluated during class initialization, in
     * declaration order, after every field above them. Each gives the same text the equivalent
     * literal would.
     */
    public static final String isFollowedUrl = "http://feed.person.videosite.example".concat("/fans/isFollowed");
    public static final String fansInfoUrl = "http://feed.person.videosite.example".concat("/fans/fansInfo");
    public static final String shortcutCollectLiveArtistUrl = "http://feed.person.videosite.example".concat("/artist/getShortcutCollectLiveArtist");
    public static final String liveOnlineUrl = "http://liveroom.api.max.videosite.example".concat("/live/online");
    /**
     * Same text as personFansRemoveUrl earlier; see the note there about equals versus ==.
     */
    public static final String feedPersonRemoveFollowUrl = "http://feed.person.videosite.example".concat("/fans/removeFollow");
}
