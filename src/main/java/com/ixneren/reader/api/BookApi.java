/*
 * Wraps a Retrofit-generated BookApiService behind one shared object and exposes each server
 * endpoint of the reader app as a method. Most methods return an RxJava Observable; two return a
 * plain Retrofit Call. The constructor builds the Retrofit client once, and getInstance then hands
 * out that same object, so every method shares one OkHttpClient and one service proxy. Most
 * methods pass their arguments straight through. Others first build a parameter map from fixed
 * flags, device identifiers, stored preferences or the current user state. Many methods check the
 * login state first, and when no user is logged in they return an immediate error Observable
 * without sending a request.
 */
package com.ixneren.reader.api;

import android.text.TextUtils;
import android.util.ArrayMap;

import app.util.CacheKeyUtil;
import app.util2.DeviceInfo;
import app.util.PreferenceHelper;
import app.core.common.util.UserManager;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.gson.CustomGsonConverterFactory;
import com.ixneren.reader.model.ADJumpInfo;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.model.AuthorBooksData;
import com.ixneren.reader.model.AuthorPageData;
import com.ixneren.reader.model.AuthorSpecialResult;
import com.ixneren.reader.model.AutoOpenVipStatusData;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BenefitPackageSuccessResult;
import com.ixneren.reader.model.BindMobileResult;
import com.ixneren.reader.model.BookAutoSubscribeStatusResult;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.model.BookListDetailResult;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.model.BookShopTopTabResult;
import com.ixneren.reader.model.BookStoreHornResult;
import com.ixneren.reader.model.BookUpdateNoticeResult;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.BookshelfMenuData;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.model.ChapterContent;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.ChapterSubscribeBean;
import com.ixneren.reader.model.ChapterUpdateTimeResult;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.CollectionList;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.model.CommentDetail;
import com.ixneren.reader.model.CommentList;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.CreatePostLimit;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.DiscoverCommunityPostListData;
import com.ixneren.reader.model.DiscoverCommunityRecommendData;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.model.DiscoverPostData;
import com.ixneren.reader.model.DreamGiftsResult;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.EditPostResult;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.model.FansRankListData;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.ForgetPswdResult;
import com.ixneren.reader.model.ForumData;
import com.ixneren.reader.model.ForumHot;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.Free100Data;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.model.GameCenterResult;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.GiftLogResult;
import com.ixneren.reader.model.GiftResult;
import com.ixneren.reader.model.HonorBookResult;
import com.ixneren.reader.model.HonorFansLevelResult;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.HotCommentAreaData;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.InteractionListData;
import com.ixneren.reader.model.JingxuanBooksData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.MonthPaymentData;
import com.ixneren.reader.model.MyCouponListData;
import com.ixneren.reader.model.MyKitsHistoryResult;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.model.MyLotteryListData;
import com.ixneren.reader.model.MyMessageDetailResult;
import com.ixneren.reader.model.MyMessageListResult;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.model.NewBookResult;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.NewUserSignResult;
import com.ixneren.reader.model.NewUserStatusResult;
import com.ixneren.reader.model.NoticeListResult;
import com.ixneren.reader.model.OrderChapterPriceLadderData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.model.OrderRecordResult;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.model.ParagraphIdList;
import com.ixneren.reader.model.PlanningRankData;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.PushTimeResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.model.ReaderBookCommentListData;
import com.ixneren.reader.model.ReaderBookshelfData;
import com.ixneren.reader.model.ReaderPageData;
import com.ixneren.reader.model.ReaderReplyListData;
import com.ixneren.reader.model.RecommendBooks;
import com.ixneren.reader.model.RecommendTicksCountData;
import com.ixneren.reader.model.ReplyData;
import com.ixneren.reader.model.RewardAreaData;
import com.ixneren.reader.model.RewardInfoResult;
import com.ixneren.reader.model.RewardRankResult;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.model.SearchHotWordsData;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.SearchResultPostData;
import com.ixneren.reader.model.SetPreferenceResult;
import com.ixneren.reader.model.SignBean;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignResult;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.SnsLoginModel;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.SplashRecommend;
import com.ixneren.reader.model.SubscribeResult;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.TeenagerModeSetting;
import com.ixneren.reader.model.TodayFreeResult;
import com.ixneren.reader.model.TopicDetailResult;
import com.ixneren.reader.model.TopicListResult;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.model.UpdateForumCoverData;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UploadAvatarResult;
import com.ixneren.reader.model.UploadPostImageResult;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.model.UserBookshelfUnreadData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCenterBannerData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.model.UserInfoResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserPageData;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.model.VipPriceLadderData;
import com.ixneren.reader.model.WeiXinPayResult;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.request.SendVoucherData;
import com.ixneren.reader.model.request.WeiXinOrderBody;
import com.ixneren.reader.model.statistics.RecommendBooksBean;
import com.ixneren.reader.model.statistics.UpdateRemindBooks;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The login checks, preference reads and map building in these methods run when the method is
 * called. The request itself is sent only when a caller subscribes to the returned Observable,
 * because of the RxJava2 call adapter. A user who logs in between the call and the subscription
 * still gets the error chosen at call time.
 */
public class BookApi {
    /**
     * Holds the single object that getInstance fills on its first call. The field is public and
     * not final, so code that assigns it directly replaces the object that later getInstance calls
     * return.
     */
    public static BookApi instance;
    /**
     * Holds the Retrofit proxy created in the constructor, which every wrapper method forwards to.
     * Calls made on this field directly skip the login checks and map building done in this class.
     */
    public BookApiService service;

    /**
     * System property that points the app at another API server (for example a local replacement
     * server); the production address is used when it is not set.
     */
    public static final String BASE_URL_PROPERTY = "reader.api.baseUrl";

    public BookApi(OkHttpClient httpClient) {
        // The base URL is read once, here. Setting the system property after a BookApi has been
        // built does not change that object. The RxJava2 adapter lets service methods return
        // Observable, and the custom Gson converter turns response bodies into the model classes.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://api.reader.example"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .client(httpClient)
                .build();
        // Retrofit builds the implementation only from the annotations declared on the
        // BookApiService interface. The @Query, @Path, @Body and similar annotations on parameters
        // of this class's own methods are not read by Retrofit and have no effect.
        service = retrofit.create(BookApiService.class);
    }

    //未登录时返回的错误
    private Observable getError() {
        // Returns a raw Observable so that one helper can serve methods with any element type.
        // Subscribers receive onError at once with an ApiCodeException carrying code 555555 and
        // the not-logged-in message. No network request is made.
        return Observable.error(new ApiCodeException(555555, "未登录"));
    }

    public static BookApi getInstance(OkHttpClient httpClient) {
        // Creates the object lazily on the first call. Later calls return that same object and
        // ignore their httpClient argument, so the client passed first decides timeouts,
        // interceptors and connection pooling for every request.
        if (instance == null) {
            instance = new BookApi(httpClient);
        }
        return instance;
    }

    public Observable<CategoryBookList> getBookRoomTwoLevelList(Map<String, String> map) {
        return service.getBookRoomTwoLevelList(map);
    }

    public Observable<CategoryBookList> getMonthPaymentTwoLevelList(Map<String, String> map) {
        return service.getMonthPaymentTwoLevelList(map);
    }


    public Observable<UserBookshelf> getUserBookshelf(Map<String, String> map) {
        return service.getUserBookshelf(map);
    }

    public Observable<AuthorSpecialResult> getAuthorSpecailList() {
        return service.getAuthorSpecialList();
    }

    public Observable<SearchResult> getRecommendSearchResult(@QueryMap Map<String, String> map) {
        return service.getRecommendSearchResult(map);
    }

    public Observable<SearchResult> getSearchResult(@QueryMap Map<String, String> map) {
        return service.getSearchResult(map);
    }

    public Observable<SearchResult> getSearchBook(Map<String, String> map) {
        return service.getSearchBook(map);
    }


    //智能搜索提醒
    public Observable<SearchAutoCmpData> getSearchAutoCmpData(String key) {
        // Forwards the typed search key unchanged. The method neither trims it nor rejects an
        // empty key.
        return service.getSearchAutoCmpData(key);
    }

    //热搜
    public Observable<HotSearchResult> getHotSearch() {
        return service.getHotSearch();
    }


    public Observable<ActivityListResult> getActivityList() {
        return service.getActivityList();
    }

    public Observable<CommentAreaData> getCommentAreaData(long bookId, Map<String, String> map) {
        // The book id travels separately from the paging and filter map, as its own service
        // argument.
        return service.getCommentAreaData(bookId, map);
    }


    public Observable<BaseBean> postVote(Map<String, Object> map) {
        return service.postVote(map);
    }

    public Observable<GiftResult> getGiftList(String bookId) {
        return service.getGiftList(bookId);
    }

    public Observable<ChapterCommentData> getChapterCommentList(Map<String, String> map) {
        return service.getChapterCommentList(map);
    }

    //获取书评对应的回复
    public Observable<ReplyData> getReplyList(long commentId, Map<String, String> map) {
        // The comment id is passed separately from the paging map, in the same way
        // getCommentAreaData passes the book id.
        return service.getReplyList(commentId, map);
    }

    public Observable<AddCommentResult> sendParagraphComment(Map<String, String> map) {
        return service.sendParagraphComment(map);
    }

    /**
     * Marked deprecated. Like every login-guarded method in this class, it checks UserManager
     * before touching the service. When the user is logged out, the subscriber receives the
     * getError result and the service is never called.
     */
    @Deprecated
    public Observable<HornData> getHornConfig(String bookId) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getHornConfig(bookId);
    }

    public Observable<SpecifyBooksResult> getSpecifyBooks() {
        return service.getSpecifyBooks();
    }

    /**
     * Unlike most list methods, this one takes Integer values, so paging numbers arrive as numbers
     * rather than as text.
     */
    public Observable<BookListResult> getBookList(Map<String, Integer> map) {
        return service.getBookList(map);
    }

    public Observable<BookListDetailResult> getBookListDetail(String bookId) {
        return service.getBookListDetail(bookId);
    }

    //获取书籍目录数据
    public Observable<BookDirectoryList> getDirectoryIncrement(String book_id, String updated_at) {
        // Passes the book id and updated_at through unchanged, as strings. getDirectory instead
        // takes a numeric id plus a query map.
        return service.getDirectoryIncrement(book_id, updated_at);
    }

    public Observable<BookDirectoryList> getDirectory(@Path("bookId") long bookId, Map<String, String> map) {
        return service.getDirectory(bookId, map);
    }

    @Deprecated
    public Observable<JingxuanBooksData> getJingXuanList(int pageNumber) {
        return service.getJingXuanBookList(pageNumber);
    }


    public Observable<CategoryList> getCategoryList() {
        return service.getCategoryList();
    }

    //获取书籍信息
    public Observable<BookDetail> getBookDetail(String bookId, long timestamp) {
        // The timestamp is passed through with the id, so two calls with different timestamps are
        // two separate requests.
        return service.getBookDetail(bookId, timestamp);
    }

    public Observable<BookDetailResult> getBookDetail2(String bookId, String accessToken) {
        Map<String, String> map = new HashMap<>();
        // Adds "iltc" with the value "1" on every call. The accessToken travels as its own service
        // argument, not inside this map.
        map.put("iltc", "1");
        return service.getBookDetail2(bookId, accessToken, map);
    }


    public Observable<BookEndPageData> getBookEndStatus(String bookId, Map<String, String> map) {
        // Writes the appKey entry into the caller's own map before forwarding it. The caller must
        // therefore pass a mutable map, because an immutable one throws
        // UnsupportedOperationException. The caller also sees the added entry afterwards, and any
        // appKey it had set is overwritten.
        map.put("appKey", "YOUR_APP_KEY");
        return service.getBookEndDetail(bookId, map);
    }

    public Observable<RankingList> getRankingList(Map<String, Integer> map) {
        // The one-argument form always uses the ordinary ranking endpoint, by delegating with
        // isRecommend set to false.
        return getRankingList(map, false);
    }

    public Observable<RankingList> getRankingList(Map<String, Integer> map, boolean isRecommend) {
        Observable<RankingList> observable;
        // isRecommend only chooses which of two service endpoints receives the same map. Both
        // produce RankingList, so the caller handles the result the same way either way.
        if (isRecommend) {
            observable = service.getRecommendRankingList(map);
        } else {
            observable = service.getRankingList(map);
        }
        return observable;
    }

    public Observable<RankingListTop3> getRankingListTop3() {
        return service.getRankingListTop3();
    }

    public Observable<BaseBean> addPostReply(long threadId, Map<String, String> map) {
        // The thread id is a long here, while editPost and deletePost take it as a String.
        return service.addPostReply(threadId, map);
    }

    public Observable<EditPostResult> editPost(String threadId, Map<String, String> map) {
        return service.editPost(threadId, map);
    }

    public Observable<GameCenterResult> getGameCenterData(Map<String, String> map) {
        return service.getGameCenterData(map);
    }

    public Observable<BootConfigData> getBootConfig() {
        // Sends an empty map, so the request carries only what the service annotations and the
        // shared OkHttpClient supply.
        HashMap<String, Object> params = new HashMap<>();
        return service.getBootConfig(params);
    }

    public Observable<ParagraphIdList> getParagraphIdList(Map<String, Object> params) {
        return service.getParagraphIdList(params);
    }

    public Observable<BaseBean> delParagraphComment(Map<String, String> map) {
        return service.delParagraphComment(map);
    }

    public Observable<ParagraphCommentListData> getMineParagraphComment(Map<String, String> params) {
        return service.getMineParagraphComment(params);
    }

    public Observable<ParagraphCommentListData> getMineComment(Map<String, String> params) {
        return service.getMineComment(params);
    }

    public Observable<ParagraphCommentListData> getMineChapterComment(Map<String, String> params) {
        return service.getMineChapterComment(params);
    }

    public Observable<ParagraphCommentListData> getParagraphCommentList(Map<String, String> params) {
        return service.getParagraphCommentList(params);
    }

    public Observable<ParagraphCommentListData> getForumComment(Map<String, String> params) {
        return service.getForumComment(params);
    }

    public Observable<PostDetail> getParagraphCommentDetail(Map<String, Object> params) {
        return service.getParagraphCommentDetail(params);
    }

    public Observable<PostDetail> getPostDetail(long postId, long threadId) {
        // Forwards postId first and threadId second to the hot-post detail endpoint.
        return service.getHotPostDetail(postId, threadId);
    }


    public Observable<PostDetail> getParagraphCommentReply(Map<String, Object> params) {
        return service.getParagraphCommentReply(params);
    }

    public Observable<UserCommentStatusData> getUserCommentStatus(Map<String, Object> params) {
        return service.getUserCommentStatus(params);
    }

    public Observable<BaseBean> praiseParagraphComment(Map<String, Object> params) {
        // Calls the same service method as postPraiseParagraphComment with the same map, so the
        // two methods send identical requests.
        return service.praiseParagraphComment(params);
    }


    public Observable<BaseBean> postPraiseParagraphComment(Map<String, Object> params) {
        // Identical to praiseParagraphComment. Both reach service.praiseParagraphComment.
        return service.praiseParagraphComment(params);
    }

    public Observable<CreatePostLimit> checkCreatePost(Map<String, String> map) {
        return service.checkCreatePost(map);
    }

    public Observable<BaseBean> createPost(Map<String, String> map) {
        return service.createPost(map);
    }

    //发帖子图片上传接口
    public Observable<UploadPostImageResult> uploadPostImage(Map<String, String> map) {
        return service.uploadPostImage(map);
    }

    public Observable<BaseBean> postBindPush(Map<String, String> params) {
        return service.postBindPush(params);
    }

    public Observable<BaseBean> senErrorLog(Map<String, String> params) {
        return service.senErrorLog(params);
    }

    public Observable<BaseBean> senLog(Map<String, String> params) {
        return service.senLog(params);
    }

    /**
     * 获取推送时间段列表
     *
     * @param params
     * @return
     */
    public Observable<PushTimeResult> getPushTime(Map<String, String> params) {
        return service.getPushTime(params);
    }

    public Observable<BaseBean> setPushTime(Map<String, String> params) {
        return service.setPushTime(params);
    }

    public Observable<ADJumpInfo> getADJumpInfo() {
        // Collects four device identifiers at call time: the Android ID through SensorsDataUtils,
        // and the IMEI and device flag through DeviceInfo. The oaid comes from preferences, and
        // the text "0" is sent when no oaid was stored.
        Map<String, Object> map = new HashMap<>();
        map.put("android", SensorsDataUtils.getAndroidID(ReaderApplication.getInstance()));
        map.put("imei", DeviceInfo.getImei(ReaderApplication.getInstance()));
        map.put("deviceFlag", DeviceInfo.getDeviceFlag(ReaderApplication.getInstance()));
        map.put("oaid", PreferenceHelper.getInstance().getString("oaid", "0"));
        return service.getADJumpInfo(map);
    }

    public Observable<ForumPostData> getForumPostList(Map<String, String> map) {
        return service.getForumPostList(map);
    }

    public Observable<UserPageData> getUserPageData(int userId, int pageIndex) {
        Map<String, String> map = new HashMap<>();
        // The access_token flag is added only when the stored user id is positive, so a visitor
        // with id 0 sends no such key. The page size is fixed at 20. For example, userId 42 and
        // page 3 give userId "42", page "3" and num "20".
        if (UserManager.getInstance().getUserId() > 0) {
            map.put("access_token", "1");
        }
        map.put("userId", userId + "");
        map.put("page", pageIndex + "");
        map.put("num", "20");
        return service.getUserPageData(map);
    }

    public Observable<UserCanLookVedioADData> getUserCanLookVedioAdCount(String status, String
            useId) {
        return service.getUserCanLookVedioAdCount(status, useId);
    }

    public Observable<UserCanLookVedioADData> getUserGiftCanLookVedioAdCount(String useId) {
        return service.getUserGiftCanLookVedioAdCount(useId);
    }

    public Observable<UserHobbyRequest> getUserHobby(String userId, int page) {
        // Login-guarded. The userId and page are forwarded as separate values, with no map.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getUserHobbyRequest(userId, page);
    }

    public Observable<SplashRecommend> getSplashRecommend() {
        return service.getSplashRecommend();
    }

    public Observable<UserLoginModel> getQuickLogin(Map<String, String> map) {
        return service.getQuickLogin(map);
    }

    public Observable<FreeBooksData> getFreeBooks(Map<String, String> map) {
        return service.getFreeBooks(map);
    }

    public Observable<BaseBean> buyFreeBooks(Map<String, String> map) {
        return service.buyFreeBooks(map);
    }

    @Deprecated
    public Observable<FansRankListData> getFansRankListData(@Query("id") long bookId,
                                                            @Query("pn") int pn) {
        // The @Query markers here do not reach Retrofit. The book id and pn are forwarded as plain
        // arguments.
        return service.getFansRankListData(bookId, pn);
    }

    public Observable<FillClickData> getFillClickData(String accessToken,
                                                      int shelfType,
                                                      String channelName,
                                                      int pos,
                                                      int cid) {
        // Requires a login. All five values are forwarded in the order accessToken, shelfType,
        // channelName, pos, cid, which must match the service method's parameter order.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getFillClickData(accessToken, shelfType, channelName, pos, cid);
    }

    public Observable<BookBuyStatusData> getBookStatus(@Query("access_token") String accessToken,
                                                       @Query("book_id") String book_id) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. The accessToken and book_id strings are passed as given.
        return service.getBookBuyStatusData(accessToken, book_id);
    }

    public Observable<CollectionList> getUserCollectionList(Map<String, String> map) {
        return service.getUserCollectionList(map);
    }


    @Deprecated
    public Observable<MyKitsResult> getMyKits(String accessToken) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getMyKits(accessToken);
    }


    public Observable<MonthPaymentData> getMonthPaymentData() {
        // This method has no login check and no arguments.
        return service.getMonthPayment();
    }

    @Deprecated
    public Observable<MyKitsHistoryResult> getMyKitsHistory(String accessToken) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getMyKitsHistory(accessToken);
    }

    @Deprecated
    public Observable<Free100Data> getFree100(int pageNumber, long userID) {
        return service.getFree100(pageNumber, userID);
    }

    public Observable<TodayFreeResult> getTodayFree(int position) {
        return service.getTodayFree(position);
    }


    public Observable<MyMessageListResult> getMyMessageList(int page, String access_token) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. Forwards the page number first and then the token.
        return service.getMyMessageList(page, access_token);
    }

    @Deprecated
    public Observable<MyMessageDetailResult> getMyMessageDetail(String accessToken, String cid) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getMyMessageDetail(accessToken, cid);
    }

    public Observable<MyMessageUnreadResult> getLastMessageTime(String token) {
        return service.getLastMessageTime(token);
    }


    //获取优惠券列表
    public Observable<MyCouponListData> getMyCouponList(String access_token, int page) {
        // Login-guarded. The map sends the literal "1" under access_token, not the access_token
        // argument, and the page as text. For example, page 2 is sent as "2".
        if (!UserManager.getInstance().isLogin()) return getError();
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("page", page + "");

        return service.getMyCouponList(map);
    }

    public Observable<BaseBean> delMsg(String msgId) {
        return service.delMsg(msgId);
    }

    //设置全部阅读
    public Observable<BaseBean> setAllMsgReaded(String access_token, String msgTypes, String
            msgIds) {
        return service.setAllMsgReaded(access_token, msgTypes, msgIds);
    }

    public Observable<MyMessageUnreadResult> getUnreadMsg(String token) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getUnreadMsg(token);
    }

    public Observable<MyMessageUnreadResult> getUnreadMsgNew(String token) {
        // Unlike getUnreadMsg, this variant has no login check, so a logged-out caller still sends
        // the request.
        return service.getUnreadMsgNew(token);
    }

    public Observable<MyLotteryListData> getMyLotteryList(String cid, String token) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // The argument order flips here. This method takes cid first, but the service receives the
        // token first and cid second.
        return service.getMyLotteryList(token, cid);
    }

    public Observable<PlanningRankData> getPlanningRank(String book_id) {
        return service.getPlanningRank(book_id);
    }

    @Deprecated
    public Observable<SendVoucherData> getVoucherData(String token) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // The login check still applies even though neither the token argument nor anything else
        // is forwarded. The service method takes no arguments.
        return service.getVoucher();
    }

    public Observable<BaseBean> getSmsCode(String type, Map<String, Object> params) {
        // The type string is forwarded separately from the parameter map.
        return service.getSmsCode(type, params);
    }

    public Observable<ForgetPswdResult> changePswdRequest(Map<String, Object> params) {
        return service.changePswddata(params);
    }

    public Observable<UserInfoResult> getUserInfo(long mUserId) {
        return service.getUserInfo(mUserId);
    }

    public Observable<UploadAvatarResult> postSetUserAvatar(Map<String, String> map, MultipartBody.Part avatar) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. Sends the form map and the multipart avatar part together in one request.
        return service.postSetUserAvatar(map, avatar);
    }

    public Observable<UploadAvatarResult> postSetUserInfo(Map<String, String> map) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. Sends only the form map, without an image part.
        return service.postSetUserInfo(map);
    }

    public Observable<AddAttentionResult> addAttention(String followed_uid, Map<String, String> map) {
        return service.addAttention(followed_uid, map);
    }

    public Observable<SearchResultPostData> getSeachPostResult(Map<String, Object> params) {
        return service.getSeachPostResult(params);
    }

    public Observable<TopicListResult> getTopicList() {
        return service.getTopicList();
    }


    public Observable<BaseBean> setPostAsPrime(long post_Id, Map<String, Object> thread_id) {
        // Despite its name, thread_id is a whole map that is forwarded with the post id.
        return service.setPostAsPrime(post_Id, thread_id);
    }

    public Observable<BaseBean> movePostToTop(long post_Id, Map<String, Object> thread_id) {
        return service.movePostToTop(post_Id, thread_id);
    }

    public Observable<ForumData> getForumDetail(long threadId, Map<String, String> map) {
        // Reaches the service's getUserForumDetail endpoint, using the thread id plus the query
        // map.
        return service.getUserForumDetail(threadId, map);
    }

    public Observable<UpdateForumCoverData> updateForumCover(String topic, Map<String, Object> bit) {
        return service.updateForumCover(topic, bit);
    }

    public Observable<BaseBean> appointUser(Map<String, Object> params) {
        return service.appointUser(params);
    }

    public Observable<BaseBean> forbidUser(Map<String, Object> params) {
        return service.forbidUser(params);
    }

    public Observable<BookAutoSubscribeStatusResult> getAutoSubscribe(Map<String, String> params) {
        return service.getAutoSubscribe(params);
    }

    public Observable<AutoSubscribeListResult> getAutoSubscribeList(Map<String, String> params) {
        // Reading the auto-subscribe list requires a login. getAutoSubscribe, the single-book
        // status call above, has no such check.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getAutoSubscribeList(params);
    }

    public Observable<BaseBean> getSetAutoOrder(Map<String, String> params) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getSetAutoOrder(params);
    }

    public Observable<ForumHot> getForumHot(int style,int type,int itemCount) {
        // The three integers are forwarded in the order style, type, itemCount. getHotTopic takes
        // the same three in the same order.
        return service.getForumHot(style,type,itemCount);
    }

    public Observable<TopicsResult> getHotTopic(int style,int type,int itemCount) {
        return service.getHotTopic(style,type,itemCount);
    }

    public Observable<AuthorPageData> getAuthorPageData(String user_id, String access_token) {
        // Login-guarded. The user id and token are forwarded as strings.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getAuthorPageData(user_id, access_token);
    }

    public Observable<HonorFansResult> getFansHonor(String user_id, int order, String type) {
        if (!UserManager.getInstance().isLogin()) return getError();
        Map<String, String> map = new HashMap<>();
        // The page sent is taken from the order argument, and access_token is the literal "1". The
        // type argument is not placed in the map.
        map.put("access_token", "1");
        map.put("page", order + "");
        return service.getFansHonor(user_id, map);
    }

    public Observable<HonorFansLevelResult> getFansLevel(String bookId) {
        if (!UserManager.getInstance().isLogin()) return getError();
        Map<String, String> map = new HashMap<>();
        // Sends only access_token "1", with the book id passed separately to the service.
        map.put("access_token", "1");
        return service.getFansLevel(bookId, map);
    }

    public Observable<FansCommentBgResult> getFansCommentBg(long book_id, String access_token) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. The book id is a long here, while getFansLevel takes it as a String.
        return service.getFansCommentBg(book_id, access_token);
    }

    public Observable<AuthorBooksData> getAuthorBooks(long book_id) {
        return service.getAuthorBooks(book_id);
    }


    @Deprecated
    public Observable<RewardAreaData> getRewardAreaData(@Query("bid") long bookId, @Query
            ("pagestamp") long pageStime) {
        // The @Query markers on this deprecated method have no effect. The book id and pageStime
        // are forwarded as plain values.
        return service.getRewardAreaData(bookId, pageStime);
    }

    public Observable<RewardInfoResult> getMyRewardInfo(String accessToken, String book_id) {
        return service.getMyRewardInfo(accessToken, book_id);
    }

    public Observable<LargeAmountRewardNoticeData> getLargeAmountReward() {
        Map<String, Object> map = new HashMap<>();
        long startTimeStamp;
        long endTimeStamp;
        long now;
        // Builds a time window that follows on from the previous call. The start is the time
        // stored by the last call, or five minutes (300000 ms) before now on the first call. The
        // end is now. For example, a first call at 1,000,000 ms asks for 700,000 to 1,000,000, and
        // a second call at 1,060,000 then asks for 1,000,000 to 1,060,000.
        now = System.currentTimeMillis();
        //默认查询起始时间：当前时间减去5分钟
        startTimeStamp = PreferenceHelper.getInstance().getLong("LAST_GET_LARGE_AMOUNT_REWARD_NOTICE_TIME", now - 5 * 60 * 1000);
        endTimeStamp = now;
        //保存此次请求时间戳
        PreferenceHelper.getInstance().putLong("LAST_GET_LARGE_AMOUNT_REWARD_NOTICE_TIME", now);

        // The new time is stored before anyone subscribes. A request that fails or is never
        // subscribed still moves the next start forward, so that interval is not requested again.
        // Both timestamps go in as Long milliseconds, and msgType is fixed to "0".
        map.put("startTimeStamp", startTimeStamp);
        map.put("endTimeStamp", endTimeStamp);
        map.put("msgType", "0");
        return service.getLargeAmountReward(map);
    }

    public Observable<AcountInfoResult> getAcountInfo(int benefitsType) {
        // Builds four flags, each set to "1". The benefitsType sent is always "1", whatever value
        // the argument holds.
        Map<String, String> map = new HashMap<>();

        map.put("access_token", "1");
        map.put("accountInfo", "1");
        map.put("bindInfo", "1");
        map.put("benefitsType", "1");
        return service.getAcountInfo(map);
    }

    public Observable<LastRewardListData> getLastRewardList(String bookId) {
        Map<String, String> map = new HashMap<>();
        // Sends only access_token "1". The book id is a separate service argument.
        map.put("access_token", "1");
        return service.getLastRewardList(bookId, map);
    }

    public Observable<RewardRankResult> getRewardRank(@Path("bid") long id, @Query("type")
            int type, @Query("time") int time, int pn) {
        // The four values are forwarded in the order id, type, time, pn.
        return service.getRewardRank(id, type, time, pn);
    }

    public Observable<TeenagerModeSetting> setTeenagerMode(Map<String, Object> map) {
        return service.setTeenagerMode(map);
    }

    public Observable<UserTeenagerData> getTeenagerMode() {
        return service.getTeenagerMode();
    }

    public Observable<BaseBean> subscribeForSingleBook(@FieldMap Map<String, String> map) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. The @FieldMap marker here is not read, and the map is forwarded as given.
        return service.subscribeForSingleBook(map);
    }

    public Observable<BookUpdateNoticeResult> getSubscribeUpdateStatus(Map<String, String> map) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Both update-notice methods (this one and postSubscribeUpdate) require a login.
        return service.getSubscribeUpdateStatus(map);
    }

    public Observable<BaseBean> postSubscribeUpdate(Map<String, String> map) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.postSubscribeUpdate(map);
    }

    public Observable<BaseBean> getNewUserSignAwardData(@Query("access_token") String token, @Query
            ("type") String type) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. The token is forwarded first and the type second.
        return service.getNewUserSignAwardData(token, type);
    }

    public Observable<NewUserSignInfoResult> getNewUserSignInfo(@Query("access_token") String
                                                                        token) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Adds the device flag from DeviceInfo as a second value after the token.
        return service.getNewUserSignInfo(token, DeviceInfo.getDeviceFlag(ReaderApplication.getInstance()));
    }

    public Observable<OrderInfoResult> consumeByKB(@QueryMap Map<String, String> map) {
        // Paying with the account balance requires a login. The query map is forwarded unchanged.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.consumeByKB(map);
    }

    public Observable<OrderInfoResult> order(@QueryMap Map<String, String> map) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Placing an order requires a login, the same as consumeByKB.
        return service.order(map);
    }

    public Observable<WeiXinPayResult> getWeiXinOrderInfo(@Body WeiXinOrderBody body) {
        // The order body object is sent as given, with no login check.
        return service.getWeiXinOrderInfo(body);
    }

    public Observable<UserLoginModel> getUserRegist(@Body UserRegistBean user) {
        // Copies mobile, auth_code (sent under the key authCode) and password from the bean into a
        // form map. The bean itself is not sent. A null user throws NullPointerException here.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", user.mobile);
        map.put("authCode", user.auth_code);
        map.put("password", user.password);
        return service.getUserRegist(map);
    }

    public Observable<BaseBean> addThreeBookToShelf(Map<String, String> list) {
        // The map of books is forwarded without any login check.
        return service.addThreeBookToShelf(list);
    }

    public Observable<UserLoginModel> getAutoRegist(Map<String, String> map) {
        return service.getAutoRegist(map);
    }

    public Observable<UserLoginModel> getOldUser7Vip(String authCode, String password) {
        // Forwards authCode first and password second.
        return service.oldUserRequest7Vip(authCode, password);
    }

    public Observable<WelfareCenterBean> getOldUserWelfareList() {
        return service.getOldUserWelfareList();
    }

    /**
     * 获取vip续费通知状态
     *
     * @return
     */
    public Observable<AutoOpenVipStatusData> getAutoOpenVipStatus() {
        return service.getAutoOpenVipStatus();
    }

    public Observable<BenefitPackageSuccessResult> getBenefit(int num, int benefitType, int
            type, String second_id, String via, String sendId) {
        // Login-guarded. The six values are forwarded in the order num, benefitType, type,
        // second_id, via, sendId.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getBenefitPackage(num, benefitType, type, second_id, via, sendId);
    }

    public Observable<SignStatusResult> getSignStatus(@Query("access_token") String access_token) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Each of the four sign methods here (getSignStatus through getSignBookShelfData) returns
        // the login error when no user is logged in.
        return service.getSignStatus(access_token);
    }

    public Observable<UserSignBean> getServerSignData(String type) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getSignData(type);
    }

    /**
     * Forwards the type and the version string, in that order.
     */
    public Observable<GetSignAwardBean> getSignAwardData(String type, String version) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getSignAwardData(type, version);
    }

    public Observable<SignBookShelfDataBean> getSignBookShelfData(String type) {
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getSignBookShelfData(type);
    }


    public Observable<GiftLogResult> getGiftLog(String bookId, int page) {
        // The book id and page are forwarded with no login check.
        return service.getGiftLog(bookId, page);
    }

    public Observable<DanmakuResult> getDanmakuReslut() {
        return service.getServerDanmakuReslut();
    }

    @Deprecated
    public Observable<InteractionListData> getInteractionListData(@Query("userId") long userId) {
        return service.getInteractionListData(userId);
    }

    public Observable<BookStoreHornResult> getBookStoreHorn() {
        return service.getBookStoreHorn();
    }


    @Deprecated
    public Observable<BaseBean> userFreeHorn(String hornScreen, HornSendBean sendBean) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. Unpacks the bean into ten separate values, whose order must match the
        // parameters of service.useFreeHorn. A null sendBean throws NullPointerException, but only
        // after the login check has passed.
        return service.useFreeHorn(hornScreen, sendBean.content, sendBean.horn_user_id, sendBean.style_id, sendBean.book_id,
                sendBean.book_name, sendBean.author_id, sendBean.author_name, sendBean.horn_target, sendBean.horn_time);
    }

    @Deprecated
    public Observable<HornSearchData> getHornSearch(int style, String theme) {
        return service.getHornSearch(style, theme);
    }

    public Observable<UserGroupResult> getUserGroup(String channel, String group) {
        return service.getUserGroup(channel, group);
    }

    public Observable<DreamGiftsResult> getDreamGifts(String bookid) {
        return service.getDreamGifts(bookid);
    }

    @Deprecated
    public Observable<ReaderBookCommentListData> getReaderBookCommentListData(@Query("userId") long uid,
            @Query("pagestamp") long syncTimeStamp) {
        return service.getReaderBookCommentListData(uid, syncTimeStamp);
    }

    public Observable<BookshelfMenuData> getBookshelfManagerMenu() {
        return service.getBookshelfManagerMenu();
    }

    public Observable<BookshelfCategoryData> getBookshelfCategory() {
        Map<String, String> map = new HashMap<>();
        // Sends only access_token "1", so the whole category list comes from the server side.
        map.put("access_token", "1");
        return service.getBookshelfCategory(map);
    }

    public Observable<BaseBean> deleteReply(Map<String, String> map) {
        return service.deleteReply(map);
    }

    public Observable<BaseBean> deletePost(String threadId, Map<String, String> map) {
        // The thread id is a String here and is forwarded with the map.
        return service.deletePost(threadId, map);
    }

    public Observable<BaseBean> collectThread(Map<String, String> map) {
        return service.collectThread(map);
    }

    public Observable<BaseBean> addBookshelf(Map<String, String> map) {
        // Login-guarded. The caller's map is forwarded without adding access_token.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.addBookshelf(map);
    }

    public Observable<BaseBean> deleteBookshelf(String bookIds) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. The bookIds string is forwarded unchanged. This method neither splits nor
        // checks it.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("bookIds", bookIds);
        return service.deleteBookshelf(map);
    }

    public Observable<BaseBean> doBookshelfDeleteZhiding(String bookId) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Builds the same map shape as doBookshelfCreateZhiding, access_token "1" plus bookId. The
        // two methods differ only in which service method they call.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("bookId", bookId);
        return service.doBookshelfDeleteZhiding(map);
    }

    public Observable<BaseBean> doBookshelfCreateZhiding(String bookId) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded, like doBookshelfDeleteZhiding.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("bookId", bookId);
        return service.doBookshelfCreateZhiding(map);
    }

    public Observable<RecommendTicksCountData> getUserRecommendTicksCount() {
        Map<String, String> map = new HashMap<>();
        // No login check is made. The map carries only access_token "1".
        map.put("access_token", "1");
        return service.getUserRecommendTicksCount(map);
    }

    public Observable<BaseBean> postUseRecommendTicks(String bookId,int ticks) {
        Map<String, String> map = new HashMap<>();
        // The ticks count is sent as text, so 3 becomes "3". Unlike the bookshelf methods, this
        // method has no login check.
        map.put("access_token", "1");
        map.put("bookId", bookId);
        map.put("count", ticks+"");
        return service.postUseRecommendTicks(map);
    }

    public Observable<DynamicMenuConfig> getDynamicMenConfig() {
        return service.getDynamicMenConfig();
    }

    public Observable<MonthPaymentBookStoreData> getMonthPaymentBookStore() {
        return service.getMonthpaymentBookStore();
    }

    public Observable<OrderPriceData> getOrderPrice(Map<String, String> params) {
        // Adds access_token "1" into the caller's map. As with getBookEndStatus, the map must be
        // mutable, and the caller sees the change.
        params.put("access_token", "1");
        return service.getOrderPrice(params);
    }

    public Observable<BaseBean> sendCollectedData(String info) {
        // Sends the collected info as one string argument.
        return service.sendCollectedData(info);
    }

    /**
     * 新增统计信息接口
     *
     * @param eventType
     * @return
     */
    public retrofit2.Call<ResponseBody> getStatisticsInfo(int eventType) {
        // Returns a Retrofit Call rather than an Observable. Nothing is sent until the caller runs
        // execute or enqueue, and each Call can be run only once. The map holds event_type as an
        // Integer and version_type "1", plus the same device identifiers as getADJumpInfo. It also
        // holds the stored deep link, which is "0" when none is stored.
        Map<String, Object> map = new HashMap<>();
        map.put("event_type", eventType);
        map.put("version_type", "1");
        map.put("android", SensorsDataUtils.getAndroidID(ReaderApplication.getInstance()));
        map.put("imei", DeviceInfo.getImei(ReaderApplication.getInstance()));
        map.put("deviceFlag", DeviceInfo.getDeviceFlag(ReaderApplication.getInstance()));
        map.put("oaid", PreferenceHelper.getInstance().getString("oaid", "0"));
        map.put("deeplink", PreferenceHelper.getInstance().getString("DEEP_LINK", "0"));
        // When the app reports local data, the id sent is the user id as text; otherwise it is the
        // Sensors Analytics anonymous id. For example, user id 42 with local data sends "42". The
        // leading "" makes the value a String in both branches.
        map.put("sensorsDistinctId", "" + (ReaderApplication.getInstance().hasLocalData() ? "" + UserManager.getInstance().getUserId() : SensorsDataAPI.sharedInstance().getAnonymousId()));
        return service.getStatisticsInfo(map);
    }

    public Observable<BaseBean> postSnsBind(@Body SnsLoginModel user) {
        // Every field is joined with "", so each value is a String, and a null field becomes the
        // text "null" rather than being left out. Here union_id is always sent under source,
        // unlike postSnsLogin.
        Map<String, String> map = new HashMap<>();
        map.put("type", user.sns_type + "");
        map.put("uniqueId", user.open_id + "");
        map.put("snsAccessToken", user.open_token + "");
        map.put("thirdNickname", user.nick_name + "");
        map.put("source", user.union_id + "");
        map.put("access_token", "1");
        return service.snsBind(map);
    }

    public Observable<UserLoginModel> postSnsLogin(@Body SnsLoginModel user) {
        Map<String, String> map = new HashMap<>();
        map.put("type", user.sns_type + "");
        map.put("uniqueId", user.open_id + "");
        map.put("snsAccessToken", user.open_token + "");
        map.put("thirdNickname", user.nick_name + "");
        // The source key is added only when union_id is neither null nor empty. Otherwise the key
        // is absent rather than holding "null".
        if (!TextUtils.isEmpty(user.union_id))
            map.put("source", user.union_id + "");
        map.put("gender", user.gender + "");
        map.put("deviceFlag", user.device_flag + "");
        map.put("channel", user.merchant + "");
        map.put("avatar", user.avatar + "");
        // Reads the stored "user_book_category" preference and adds it under channelIds only when
        // it is non-empty. TextUtils.isEmpty covers both a null and an empty string.
        String channelIds=PreferenceHelper.getInstance().getString("user_book_category");
        if(!TextUtils.isEmpty(channelIds)){
            map.put("channelIds", channelIds);
        }
        return service.snsLogin(map);
    }

    public Observable<FinishedBookResult> getFinishedBook(int pageNum) {
        // Only the page number is forwarded.
        return service.getFinishedBookRequest(pageNum);
    }

    public Observable<FinishedBookList> getFinishedBookList(Map<String, String> map) {
        return service.getFinishedBookListRequest(map);
    }

    public Observable<SetPreferenceResult> setUserHobby(Map<String, String> map) {
        return service.setUserHobbyRequest(map);
    }


    public Observable<BookShelfAttention> getBookShelfAttentionList(int page_num) {
        // Forwards only the page number, with no login check.
        return service.getBookShelfAttentionList(page_num);
    }

    /**
     * 获取用户消费信息
     */
    public Observable<ConsumeRecordResult> getConsumeRecord(Map<String, String> map) {
        // The consumption record requires a login. The map is forwarded as given.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getConsumeRecord(map);
    }

    public Observable<OrderRecordResult> getOrderRecord(@Query("access_token") String accessToken,
                                                        int page_num, int year) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. The filters are fixed: inoutTypes is a set semicolon-separated list and
        // inoutStatus is "0". Only page and year vary, both sent as text. For example, page 2 is
        // sent as "2".
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("page", page_num + "");
        map.put("year", year + "");
        map.put("inoutTypes", "-1;12;50;51;52;53;110;38;32;34;10;213");
        map.put("inoutStatus", "0");
        return service.getOrderRecord(map);
    }

    public Observable<MyPurchasedBooksData> getPurchasedData(String accessToken) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. The token argument is forwarded as is.
        return service.getPurchasedBooksData(accessToken);
    }

    public Observable<MyPurchasedBooksData> getPurchasedBookRecordsData(String
                                                                                access_token, Map<String, String> map) {
        // Login-guarded. The token goes separately from the paging map.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getPurchasedBookRecordsData(access_token, map);
    }

    public Observable<WellChosenData> getWellChosen(Map<String, String> map) {
        // No login check is made, and the map is forwarded as given.
        return service.getWellChosen(map);
    }

    /**
     * 广告参数配置接口
     *
     * @return
     */
    public Observable<CommonAdConfigData> getCommonAdConfig() {
        // Sends the app's version name together with the fixed platform value "android".
        String code = ReaderApplication.getInstance().getVersionName();
        return service.getCommonAdConfig(code, "android");
    }

    public Observable<ChapterInfo> getChapterComment(String chapterId, String bookId) {
        // Forwards the chapter id first and the book id second.
        return service.getChapterComment(chapterId, bookId);
    }

    public Observable<PriceLadderData> getPriceLadder(@Path("productTypeId") int selected_product_type_id) {
        Map<String, String> map = new HashMap<>();
        // The access_token flag is added only for a positive user id. The product type id is
        // forwarded as a separate service argument.
        if (UserManager.getInstance().getUserId() > 0) {
            map.put("access_token", "1");
        }
        return service.getPriceLadder(selected_product_type_id, map);
    }

    public Observable<VipPriceLadderData> getVipPriceLadder() {
        // Sends an empty body map.
        HashMap<String, Object> body = new HashMap<>();

        return service.getVipPriceLadder(body);
    }

    public Observable<Messages> getMessages(Map<String, String> map) {
        // Login-guarded. getMsgList, which returns the same Messages type, has no such check.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getMessages(map);
    }

    public Observable<BaseBean> postReadNum(Map<String, String> map) {
        return service.postReadNum(map);
    }


    @Deprecated
    public Observable<HotCommentAreaData> getHotCommentAreaData(@Query("bid") long bookId, @Query
            ("pagestamp") long pagestamp) {
        // The book id and pagestamp are forwarded in that order.
        return service.getHotCommentAreaData(bookId, pagestamp);
    }


    @Deprecated
    public Observable<UserBookshelfResult> getUserBookshelfResult(@Path("uid") int uid) {
        // Forwards the uid as a plain argument.
        return service.getUserBookshelfResult(uid);
    }


    public Observable<UserBookshelfUnreadData> getUserBookshelfUnreadData() {
        return service.getUserBookshelfUnreadData();
    }

    @Deprecated
    public Observable<ReaderPageData> getReaderPageData(String book_id) {
        return service.getReaderPageData(book_id);
    }

    public Observable<BookShopTopTabResult> getBookShopTabs() {
        // Takes no arguments, so every call sends the same request.
        return service.getBookShopTabs();
    }

    public Observable<WellChosenData> getGuessYouLike(Map<String, String> map) {
        return service.getGuessYouLike(map);
    }

    public Observable<WellChosenData> getWellChosenLabel(Map<String, String> map) {
        return service.getWellChosenLabel(map);
    }

    @Deprecated
    public Observable<Object> getWellChosenAdInfo(){
      return  service.getWellChosenAdInfo();
    }

    public Observable<SubscribeResult> subscribe(@Path("bid") long bookId, ChapterSubscribeBean bean) {
        // Login-guarded. The book id and the subscribe bean are passed as given.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.subscribe(bookId, bean);
    }

    public Observable<NewBookResult> getNewBookHead(int newFlag) {
        // The newFlag value is forwarded unchanged.
        return service.getNewBookHead(newFlag);
    }

    public Observable<NewBookResult> getNewBookList(int pageNumber, int newFlag) {
        // Forwards the page number first and the flag second.
        return service.getNewBookList(pageNumber, newFlag);
    }

    public Observable<ChapterContent> getChapterContent(String chapter_id) {
        // Requests the content using the chapter id alone.
        return service.getChapterContent(chapter_id);
    }


    public Observable<ClassificationList> getClassificationAndRankMenu() {
        return service.getClassificationAndRankMenu();
    }


    public Observable<ChapterInfo> getChapterInfo(@Path("bookId") long book_id, @Path("chapterId") long chapter_id, Map<String, String> map) {
        // The book id and chapter id are longs forwarded ahead of the map.
        return service.getChapterInfo(book_id, chapter_id, map);
    }

    public Observable<PreferenceSelectionData> getBooksClassification() {
        return service.getBooksClassification();
    }


    public Observable<SignResult> postSign(SignBean md) {
        // Forwards the bean as given, with no login check.
        return service.postSign(md);
    }

    public Observable<HonorBookResult> getBookHonor(String bookId) {
        return service.getBookHonor(bookId);
    }

    public Observable<Messages> getMsgList(String their_user_id, String access_token, Map<String, Object> map) {
        // The other user's id and the token are passed separately from the extra map.
        return service.getMsgList(their_user_id, access_token, map);
    }

    public Observable<BaseBean> changeTeenagerModePwd(Map<String, Object> map) {
        return service.changeTeenagerModePwd(map);
    }


    @Deprecated
    public Observable<ReaderBookshelfData> getReaderBookshelf(@Query("userId") long userId) {
        return service.getReaderBookshelf(userId);
    }


    @Deprecated
    public Observable<ReaderReplyListData> getReaderReplyListData(@Query("userId") long userId, @Query
            ("pagestamp") long pagestamp) {
        return service.getReaderReplyListData(userId, pagestamp);
    }

    public Observable<BaseBean> postCancelOpenVip() {
        // Sends a single fixed entry, with both key and value set to "1".
        Map<String, Object> params = new HashMap<>();
        params.put("1", "1");
        return service.postCancelOpenVip(params);
    }

    //CPS登录
    public Observable<UserLoginModel> postCpsLogin(String ccbToken) {
        // Uses an ArrayMap for the three entries. The token goes under snsAccessToken, and
        // thirdLoginType and source have fixed values.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("snsAccessToken", ccbToken);
        params.put("thirdLoginType", "mgauth");
        params.put("source", "app");
        return service.loginCps(params);
    }

    public Observable<BaseBean> sendReadMessage(Map<String, String> param) {
        // Forwards the map unchanged.
        return service.sendReadMessage(param);
    }

    public Observable<BaseBean> postSearchTipClicked(Map<String, String> param) {
        return service.postSearchTipClicked(param);
    }


    public Observable<UpdateRemindBooks> getRemindBooks(int pageNumber, String updateType) {
        // Login-guarded. The page number comes first and the update type second.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getRemindBooks(pageNumber, updateType);
    }

    //取消用户更新提醒
    public Observable<BaseBean> removeRemindBook(Map<String, String> param) {
        // Login-guarded. The map is forwarded unchanged.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.removeRemindBooks(param);
    }

    public Observable<BaseBean> postPraiseComment(String commentId, Map<String, Object> value) {
        // The comment id is passed separately from the value map.
        return service.postPraiseComment(commentId, value);
    }

    public Observable<BaseBean> checkTeenagerModePwd(String password) {
        return service.checkTeenagerModePwd(password);
    }

    public Observable<BindMobileResult> getBindMobileInfo(String authCode, String mobile, String accessToken) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. Only authCode and mobile come from the arguments, and access_token is the
        // literal "1". The accessToken argument is not placed in the map.
        Map<String, String> map = new HashMap<>();
        map.put("authCode", authCode);
        map.put("mobile", mobile);
        map.put("access_token", "1");
        return service.getBindMobileRequest(map);
    }

    public Observable<BookShareQr> getBookShareQr(Map<String, Object> map) {
        return service.getBookShareQr(map);
    }

    @Deprecated
    public Observable<Object> getChapterList() {
        return service.getChapterList();
    }

    public Observable<ChapterUpdateTimeResult> getChapterUpdateTime(String bookId, String chapterId) {
        // Forwards the book id first and the chapter id second.
        return service.getChapterUpdateTime(bookId, chapterId);
    }

    public Observable<CommentDetail> getCommentDetail(int page, int pageSize, String accessToken, long commentId) {
        // The argument order changes on the way through. The service receives commentId,
        // accessToken, page, pageSize, while this method takes page first.
        return service.getCommentDetail(commentId, accessToken, page, pageSize);
    }

    @Deprecated
    public Observable<CommentList> getCommentList(@Path("bookId") String bookId) {
        return service.getCommentList(bookId);
    }

    public Observable<CommonConfigData> getCommonConfig() {
        return service.getCommonConfig();
    }

    public Observable<DialogConfigData> getDialogConfig(String bookId) {
        // Sends access_token "1" and the book id.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("bookId", bookId);
        return service.getDialogConfig(map);
    }

    public Observable<DiscoverForumData> getDiscoverAttention(Map<String, String> map) {
        // Before the request, stores the current user id through CacheKeyUtil under a key specific
        // to this endpoint. The four discover forum methods each use a different key.
        CacheKeyUtil.put("discover-formu-attention", Integer.valueOf(UserManager.getInstance().getUserId()));
        return service.getDiscoverAttention(map);
    }

    public Observable<DiscoverPostData> getDiscoverAttentionMore(Map<String, String> map) {
        // Same step as getDiscoverAttention, using the "-more" key.
        CacheKeyUtil.put("discover-formu-attention-more", Integer.valueOf(UserManager.getInstance().getUserId()));
        return service.getDiscoverAttentionMore(map);
    }

    public Observable<DiscoverCommunityPostListData> getDiscoverCommunityPostList(String date, int page) {
        // The date string goes in as given and the page as an Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("page", page);
        return service.getDiscoverCommunityPostList(map);
    }

    public Observable<DiscoverCommunityRecommendData> getDiscoverCommunityRecommend() {
        return service.getDiscoverCommunityRecommend();
    }

    public Observable<DiscoverData> getDiscoverDetails() {
        return service.getDiscoverDetails();
    }

    @Deprecated
    public Observable<DiscoverForumData> getDiscoverForum(Map<String, String> map) {
        // Stores the user id under the "discover-formu" key.
        CacheKeyUtil.put("discover-formu", Integer.valueOf(UserManager.getInstance().getUserId()));
        return service.getDiscoverForum(map);
    }

    public Observable<DiscoverPostData> getDiscoverForumMore(Map<String, String> map) {
        // Stores the user id under the "discover-formu-more" key.
        CacheKeyUtil.put("discover-formu-more", Integer.valueOf(UserManager.getInstance().getUserId()));
        return service.getDiscoverForumMore(map);
    }

    public Observable<WellChosenData> getFreeChannelData(int channelId) {
        return service.getFreeChannelData(channelId);
    }

    public Observable<UserCenterBannerData> getMineBanner() {
        // Sends an empty map.
        HashMap<String, Object> params = new HashMap<>();
        return service.getMineBanner(params);
    }

    public Observable<BaseBean> getNewToken() {
        Map<String, Object> map = new HashMap<>();
        // Reads the current token from ReaderApplication when the method is called.
        map.put("token", ReaderApplication.getInstance().getToken());
        return service.getNewToken(map);
    }

    public Observable<NewUserSignResult> getNewUserSign(Map<String, String> map) {
        // Login-guarded, while getNewUserStatus below is not.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.getNewUserSign(map);
    }

    public Observable<NewUserStatusResult> getNewUserStatus(Map<String, String> map) {
        return service.getNewUserStatus(map);
    }

    public Observable<NoticeListResult> getNoticeList() {
        return service.getNoticeList();
    }

    //ids[0]为书籍id，ids[1]为章节id
    public Observable<OrderChapterPriceLadderData> getOrderChapterPriceLadder(String... ids) {
        // ids[0] fills bookId and ids[1] fills chapterId. Any further values are ignored, and with
        // no values only the optional access_token is sent. For example, ("12", "34") from a user
        // with a positive id sends access_token "1", bookId "12" and chapterId "34".
        Map<String, String> map = new HashMap<>();
        if (UserManager.getInstance().getUserId() > 0) {
            map.put("access_token", "1");
        }
        if (ids.length >= 1) {
            map.put("bookId", ids[0]);
        }
        if (ids.length >= 2) {
            map.put("chapterId", ids[1]);
        }
        return service.getOrderChapterPriceLadder(map);
    }

    @Deprecated
    public Observable<RecommendBooksBean> getRecommendBooks() {
        return service.getRecommendBooks();
    }

    public Observable<SearchHotWordsData> getSearchHotWordsData() {
        return service.getSearchHotWordData();
    }

    public Observable<TopicsResult> getSearchTopic(String key) {
        // Forwards the search key unchanged.
        return service.getSearchTopic(key);
    }

    public Observable<TaskFinishData> getTaskAward(String accessToken, String taskId, String type) {
        if (!UserManager.getInstance().isLogin()) return getError();
        // Login-guarded. Forwards the token, task id and type in that order.
        return service.getTaskAward(accessToken, taskId, type);
    }

    public Observable<TaskFinishData> getTaskAwardNew(int taskId) {
        // Takes only the integer task id and performs no login check.
        return service.getTaskAwardNew(taskId);
    }

    public Observable<TaskResult> getTaskData(String accessToken, String type) {
        // Forwards the token first and the type second.
        return service.getTaskData(accessToken, type);
    }

    public Observable<TopicDetailResult> getTopicDetail(long topicId, Map<String, String> map) {
        // The topic id is forwarded separately from the map.
        return service.getTopicDetail(topicId, map);
    }

    public Observable<ForumPostData> getTopicPostList(long topicId, Map<String, String> map) {
        return service.getTopicPostList(topicId, map);
    }

    public Call<ResponseBody> getUnionid(String accessToken) {
        // Returns a Retrofit Call, like getStatisticsInfo, so the caller must execute or enqueue
        // it.
        return service.getUnionid(accessToken);
    }

    public Observable<UpdateInfoResult> getUpdateInfo(String version) {
        // Forwards the version string unchanged.
        return service.getUpdateInfo(version);
    }

    public Observable<AttentionResult> getUserAttention(String userId, Map<String, String> map) {
        return service.getUserAttention(userId, map);
    }

    public Observable<UserLoginModel> getUserLogin(@QueryMap Map<String, String> map) {
        return service.getUserLogin(map);
    }

    public Observable<BaseBean> postDeleteBookshelfRecommendBook(String bookId) {
        Map<String, Object> map = new HashMap<>();
        // Puts the single book id into the map.
        map.put("bookId", bookId);
        return service.postDeleteBookshelfRecommendBook(map);
    }

    public Observable<BaseBean> postPushArrived(Map<String, String> map) {
        return service.postPushArrived(map);
    }

    public Observable<BaseBean> postPushOpened(Map<String, String> map) {
        return service.postPushOpened(map);
    }

    public Observable<BaseBean> praisePost(long postId, Map<String, Object> map) {
        // The post id is passed separately from the map.
        return service.praisePost(postId, map);
    }

    public Observable<BaseBean> replyComment(@Path("bid") long bookId, long commentId, @Field("content") String content,
            @Field("access_token") String accessToken, @Field("title") String title) {
        // Login-guarded. The fixed app key string is inserted between the token and the title when
        // calling the service.
        if (!UserManager.getInstance().isLogin()) return getError();
        return service.replyComment(bookId, commentId, content, accessToken, "YOUR_APP_KEY", title);
    }

    public Observable<TopicsResult> getHotTopic(int type) {
        // This single-argument overload reaches a different service method than the three-argument
        // getHotTopic.
        return service.getHotTopic(type);
    }

    @Deprecated
    public Observable<RecommendBooks> getRecommendBooks(int page) {
        return service.getRecommendBooks(page);
    }

    public Observable<TopicDetailResult> getTopicDetail(Map<String, String> map) {
        // Sends only the map. The other getTopicDetail overload passes the topic id separately.
        return service.getTopicDetail(map);
    }
}
