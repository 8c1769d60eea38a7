package com.ixneren.reader.api;

import com.ixneren.reader.common.CommonAdConfigData;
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

import android.util.ArrayMap;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The reader's HTTP API as Retrofit builds it (see BookApi). Paths are relative to the base URL
 * that BookApi sets; GET requests carry their parameters in the query string, form POSTs in the
 * body, and HeaderInterceptor adds the common parameters, the timestamp and the signature.
 */
public interface BookApiService {

    /** Called by BookApi.getBookRoomTwoLevelList. */
    @GET("/book/room/two/level/list")
    Observable<CategoryBookList> getBookRoomTwoLevelList(@QueryMap Map<String, String> map);

    /** Called by BookApi.getMonthPaymentTwoLevelList. */
    @GET("/month/payment/two/level/list")
    Observable<CategoryBookList> getMonthPaymentTwoLevelList(@QueryMap Map<String, String> map);

    /** Called by BookApi.getUserBookshelf. */
    @GET("/user/bookshelf")
    Observable<UserBookshelf> getUserBookshelf(@QueryMap Map<String, String> map);

    /** Called by BookApi.getAuthorSpecailList. */
    @GET("/author/special/list")
    Observable<AuthorSpecialResult> getAuthorSpecialList();

    /** Called by BookApi.getRecommendSearchResult. */
    @GET("/recommend/search/result")
    Observable<SearchResult> getRecommendSearchResult(@QueryMap Map<String, String> map);

    /** Called by BookApi.getSearchResult. */
    @GET("/search/result")
    Observable<SearchResult> getSearchResult(@QueryMap Map<String, String> map);

    /** Called by BookApi.getSearchBook. */
    @GET("/search/book")
    Observable<SearchResult> getSearchBook(@QueryMap Map<String, String> map);

    /** Called by BookApi.getSearchAutoCmpData. */
    @GET("/search/auto/cmp/data")
    Observable<SearchAutoCmpData> getSearchAutoCmpData(@Query("key") String key);

    /** Called by BookApi.getHotSearch. */
    @GET("/hot/search")
    Observable<HotSearchResult> getHotSearch();

    /** Called by BookApi.getActivityList. */
    @GET("/activity/list")
    Observable<ActivityListResult> getActivityList();

    /** Called by BookApi.getCommentAreaData. */
    @GET("/comment/area/data")
    Observable<CommentAreaData> getCommentAreaData(@Query("bookId") long bookId, @QueryMap Map<String, String> map);

    /** Called by BookApi.postVote. */
    @FormUrlEncoded
    @POST("/vote")
    Observable<BaseBean> postVote(@FieldMap Map<String, Object> map);

    /** Called by BookApi.getGiftList. */
    @GET("/gift/list")
    Observable<GiftResult> getGiftList(@Query("bookId") String bookId);

    /** Called by BookApi.getChapterCommentList. */
    @GET("/chapter/comment/list")
    Observable<ChapterCommentData> getChapterCommentList(@QueryMap Map<String, String> map);

    /** Called by BookApi.getReplyList. */
    @GET("/reply/list")
    Observable<ReplyData> getReplyList(@Query("commentId") long commentId, @QueryMap Map<String, String> map);

    /** Called by BookApi.sendParagraphComment. */
    @FormUrlEncoded
    @POST("/send/paragraph/comment")
    Observable<AddCommentResult> sendParagraphComment(@FieldMap Map<String, String> map);

    /** Called by BookApi.getHornConfig. */
    @GET("/horn/config")
    Observable<HornData> getHornConfig(@Query("bookId") String bookId);

    /** Called by BookApi.getSpecifyBooks. */
    @GET("/specify/books")
    Observable<SpecifyBooksResult> getSpecifyBooks();

    /** Called by BookApi.getBookList. */
    @GET("/book/list")
    Observable<BookListResult> getBookList(@QueryMap Map<String, Integer> map);

    /** Called by BookApi.getBookListDetail. */
    @GET("/book/list/detail")
    Observable<BookListDetailResult> getBookListDetail(@Query("bookId") String bookId);

    /** Called by BookApi.getDirectoryIncrement. */
    @GET("/directory/increment")
    Observable<BookDirectoryList> getDirectoryIncrement(@Query("book_id") String book_id, @Query("updated_at") String updated_at);

    /** Called by BookApi.getDirectory. */
    @GET("/directory/{bookId}")
    Observable<BookDirectoryList> getDirectory(@Path("bookId") long bookId, @QueryMap Map<String, String> map);

    /** Called by BookApi.getJingXuanList. */
    @GET("/jing/xuan/book/list")
    Observable<JingxuanBooksData> getJingXuanBookList(@Query("pageNumber") int pageNumber);

    /** Called by BookApi.getCategoryList. */
    @GET("/category/list")
    Observable<CategoryList> getCategoryList();

    /** Called by BookApi.getBookDetail. */
    @GET("/book/detail")
    Observable<BookDetail> getBookDetail(@Query("bookId") String bookId, @Query("timestamp") long timestamp);

    /** Called by BookApi.getBookDetail2; its one caller (BookDetailBasePresenter) hands the page number in. */
    @GET("/book/detail2")
    Observable<BookDetailResult> getBookDetail2(@Query("bookId") String bookId, @Query("page") String accessToken, @QueryMap Map<String, String> map);

    /** Called by BookApi.getBookEndStatus. */
    @GET("/book/end/detail")
    Observable<BookEndPageData> getBookEndDetail(@Query("bookId") String bookId, @QueryMap Map<String, String> map);

    /** Called by BookApi.getRankingList. */
    @GET("/recommend/ranking/list")
    Observable<RankingList> getRecommendRankingList(@QueryMap Map<String, Integer> map);

    /** Called by BookApi.getRankingList. */
    @GET("/ranking/list")
    Observable<RankingList> getRankingList(@QueryMap Map<String, Integer> map);

    /** Called by BookApi.getRankingListTop3. */
    @GET("/ranking/list/top3")
    Observable<RankingListTop3> getRankingListTop3();

    /** Called by BookApi.addPostReply. */
    @FormUrlEncoded
    @POST("/add/post/reply")
    Observable<BaseBean> addPostReply(@Field("threadId") long threadId, @FieldMap Map<String, String> map);

    /** Called by BookApi.editPost. */
    @FormUrlEncoded
    @POST("/edit/post")
    Observable<EditPostResult> editPost(@Field("threadId") String threadId, @FieldMap Map<String, String> map);

    /** Called by BookApi.getGameCenterData. */
    @GET("/game/center/data")
    Observable<GameCenterResult> getGameCenterData(@QueryMap Map<String, String> map);

    /** Called by BookApi.getBootConfig. */
    @GET("/boot/config")
    Observable<BootConfigData> getBootConfig(@QueryMap HashMap<String, Object> params);

    /** Called by BookApi.getParagraphIdList. */
    @GET("/paragraph/id/list")
    Observable<ParagraphIdList> getParagraphIdList(@QueryMap Map<String, Object> params);

    /** Called by BookApi.delParagraphComment. */
    @FormUrlEncoded
    @POST("/del/paragraph/comment")
    Observable<BaseBean> delParagraphComment(@FieldMap Map<String, String> map);

    /** Called by BookApi.getMineParagraphComment. */
    @GET("/mine/paragraph/comment")
    Observable<ParagraphCommentListData> getMineParagraphComment(@QueryMap Map<String, String> params);

    /** Called by BookApi.getMineComment. */
    @GET("/mine/comment")
    Observable<ParagraphCommentListData> getMineComment(@QueryMap Map<String, String> params);

    /** Called by BookApi.getMineChapterComment. */
    @GET("/mine/chapter/comment")
    Observable<ParagraphCommentListData> getMineChapterComment(@QueryMap Map<String, String> params);

    /** Called by BookApi.getParagraphCommentList. */
    @GET("/paragraph/comment/list")
    Observable<ParagraphCommentListData> getParagraphCommentList(@QueryMap Map<String, String> params);

    /** Called by BookApi.getForumComment. */
    @GET("/forum/comment")
    Observable<ParagraphCommentListData> getForumComment(@QueryMap Map<String, String> params);

    /** Called by BookApi.getParagraphCommentDetail. */
    @GET("/paragraph/comment/detail")
    Observable<PostDetail> getParagraphCommentDetail(@QueryMap Map<String, Object> params);

    /** Called by BookApi.getPostDetail. */
    @GET("/hot/post/detail")
    Observable<PostDetail> getHotPostDetail(@Query("postId") long postId, @Query("threadId") long threadId);

    /** Called by BookApi.getParagraphCommentReply. */
    @GET("/paragraph/comment/reply")
    Observable<PostDetail> getParagraphCommentReply(@QueryMap Map<String, Object> params);

    /** Called by BookApi.getUserCommentStatus. */
    @GET("/user/comment/status")
    Observable<UserCommentStatusData> getUserCommentStatus(@QueryMap Map<String, Object> params);

    /** Called by BookApi.praiseParagraphComment. */
    @FormUrlEncoded
    @POST("/praise/paragraph/comment")
    Observable<BaseBean> praiseParagraphComment(@FieldMap Map<String, Object> params);

    /** Called by BookApi.checkCreatePost. */
    @GET("/check/create/post")
    Observable<CreatePostLimit> checkCreatePost(@QueryMap Map<String, String> map);

    /** Called by BookApi.createPost. */
    @FormUrlEncoded
    @POST("/create/post")
    Observable<BaseBean> createPost(@FieldMap Map<String, String> map);

    /** Called by BookApi.uploadPostImage. */
    @FormUrlEncoded
    @POST("/upload/post/image")
    Observable<UploadPostImageResult> uploadPostImage(@FieldMap Map<String, String> map);

    /** Called by BookApi.postBindPush. */
    @FormUrlEncoded
    @POST("/bind/push")
    Observable<BaseBean> postBindPush(@FieldMap Map<String, String> params);

    /** Called by BookApi.senErrorLog. */
    @FormUrlEncoded
    @POST("/sen/error/log")
    Observable<BaseBean> senErrorLog(@FieldMap Map<String, String> params);

    /** Called by BookApi.senLog. */
    @FormUrlEncoded
    @POST("/sen/log")
    Observable<BaseBean> senLog(@FieldMap Map<String, String> params);

    /** Called by BookApi.getPushTime. */
    @GET("/push/time")
    Observable<PushTimeResult> getPushTime(@QueryMap Map<String, String> params);

    /** Called by BookApi.setPushTime. */
    @FormUrlEncoded
    @POST("/set/push/time")
    Observable<BaseBean> setPushTime(@FieldMap Map<String, String> params);

    /** Called by BookApi.getADJumpInfo. */
    @GET("/adjump/info")
    Observable<ADJumpInfo> getADJumpInfo(@QueryMap Map<String, Object> map);

    /** Called by BookApi.getForumPostList. */
    @GET("/forum/post/list")
    Observable<ForumPostData> getForumPostList(@QueryMap Map<String, String> map);

    /** Called by BookApi.getUserPageData. */
    @GET("/user/page/data")
    Observable<UserPageData> getUserPageData(@QueryMap Map<String, String> map);

    /** Called by BookApi.getUserCanLookVedioAdCount. */
    @GET("/user/can/look/vedio/ad/count")
    Observable<UserCanLookVedioADData> getUserCanLookVedioAdCount(@Query("status") String status, @Query("useId") String useId);

    /** Called by BookApi.getUserGiftCanLookVedioAdCount. */
    @GET("/user/gift/can/look/vedio/ad/count")
    Observable<UserCanLookVedioADData> getUserGiftCanLookVedioAdCount(@Query("useId") String useId);

    /** Called by BookApi.getUserHobby. */
    @GET("/user/hobby/request")
    Observable<UserHobbyRequest> getUserHobbyRequest(@Query("userId") String userId, @Query("page") int page);

    /** Called by BookApi.getSplashRecommend. */
    @GET("/splash/recommend")
    Observable<SplashRecommend> getSplashRecommend();

    /** Called by BookApi.getQuickLogin. */
    @GET("/quick/login")
    Observable<UserLoginModel> getQuickLogin(@QueryMap Map<String, String> map);

    /** Called by BookApi.getFreeBooks. */
    @GET("/free/books")
    Observable<FreeBooksData> getFreeBooks(@QueryMap Map<String, String> map);

    /** Called by BookApi.buyFreeBooks. */
    @FormUrlEncoded
    @POST("/buy/free/books")
    Observable<BaseBean> buyFreeBooks(@FieldMap Map<String, String> map);

    /** Called by BookApi.getFansRankListData. */
    @GET("/fans/rank/list/data")
    Observable<FansRankListData> getFansRankListData(@Query("id") long bookId, @Query("pn") int pn);

    /** Called by BookApi.getFillClickData. */
    @GET("/fill/click/data")
    Observable<FillClickData> getFillClickData(@Query("accessToken") String accessToken, @Query("shelfType") int shelfType, @Query("channelName") String channelName, @Query("pos") int pos, @Query("cid") int cid);

    /** Called by BookApi.getBookStatus. */
    @GET("/book/buy/status/data")
    Observable<BookBuyStatusData> getBookBuyStatusData(@Query("access_token") String accessToken, @Query("book_id") String book_id);

    /** Called by BookApi.getUserCollectionList. */
    @GET("/user/collection/list")
    Observable<CollectionList> getUserCollectionList(@QueryMap Map<String, String> map);

    /** Called by BookApi.getMyKits. */
    @GET("/my/kits")
    Observable<MyKitsResult> getMyKits(@Query("accessToken") String accessToken);

    /** Called by BookApi.getMonthPaymentData. */
    @GET("/month/payment")
    Observable<MonthPaymentData> getMonthPayment();

    /** Called by BookApi.getMyKitsHistory. */
    @GET("/my/kits/history")
    Observable<MyKitsHistoryResult> getMyKitsHistory(@Query("accessToken") String accessToken);

    /** Called by BookApi.getFree100. */
    @GET("/free100")
    Observable<Free100Data> getFree100(@Query("pageNumber") int pageNumber, @Query("userID") long userID);

    /** Called by BookApi.getTodayFree. */
    @GET("/today/free")
    Observable<TodayFreeResult> getTodayFree(@Query("position") int position);

    /** Called by BookApi.getMyMessageList. */
    @GET("/my/message/list")
    Observable<MyMessageListResult> getMyMessageList(@Query("page") int page, @Query("access_token") String access_token);

    /** Called by BookApi.getMyMessageDetail. */
    @GET("/my/message/detail")
    Observable<MyMessageDetailResult> getMyMessageDetail(@Query("accessToken") String accessToken, @Query("cid") String cid);

    /** Called by BookApi.getLastMessageTime. */
    @GET("/last/message/time")
    Observable<MyMessageUnreadResult> getLastMessageTime(@Query("token") String token);

    /** Called by BookApi.getMyCouponList. */
    @GET("/my/coupon/list")
    Observable<MyCouponListData> getMyCouponList(@QueryMap Map<String, String> map);

    /** Called by BookApi.delMsg. */
    @FormUrlEncoded
    @POST("/del/msg")
    Observable<BaseBean> delMsg(@Field("msgId") String msgId);

    /** Called by BookApi.setAllMsgReaded. */
    @FormUrlEncoded
    @POST("/set/all/msg/readed")
    Observable<BaseBean> setAllMsgReaded(@Field("access_token") String access_token, @Field("msgTypes") String msgTypes, @Field("msgIds") String msgIds);

    /** Called by BookApi.getUnreadMsg. */
    @GET("/unread/msg")
    Observable<MyMessageUnreadResult> getUnreadMsg(@Query("token") String token);

    /** Called by BookApi.getUnreadMsgNew. */
    @GET("/unread/msg/new")
    Observable<MyMessageUnreadResult> getUnreadMsgNew(@Query("token") String token);

    /** Called by BookApi.getMyLotteryList. */
    @GET("/my/lottery/list")
    Observable<MyLotteryListData> getMyLotteryList(@Query("token") String token, @Query("cid") String cid);

    /** Called by BookApi.getPlanningRank. */
    @GET("/planning/rank")
    Observable<PlanningRankData> getPlanningRank(@Query("book_id") String book_id);

    /** Called by BookApi.getVoucherData. */
    @GET("/voucher")
    Observable<SendVoucherData> getVoucher();

    /** Called by BookApi.getSmsCode. */
    @GET("/sms/code")
    Observable<BaseBean> getSmsCode(@Query("type") String type, @QueryMap Map<String, Object> params);

    /** Called by BookApi.changePswdRequest. */
    @FormUrlEncoded
    @POST("/change/pswddata")
    Observable<ForgetPswdResult> changePswddata(@FieldMap Map<String, Object> params);

    /** Called by BookApi.getUserInfo. */
    @GET("/user/info")
    Observable<UserInfoResult> getUserInfo(@Query("mUserId") long mUserId);

    /** Called by BookApi.postSetUserAvatar. */
    @Multipart
    @POST("/set/user/avatar")
    Observable<UploadAvatarResult> postSetUserAvatar(@PartMap Map<String, String> map, @Part MultipartBody.Part avatar);

    /** Called by BookApi.postSetUserInfo. */
    @FormUrlEncoded
    @POST("/set/user/info")
    Observable<UploadAvatarResult> postSetUserInfo(@FieldMap Map<String, String> map);

    /** Called by BookApi.addAttention. */
    @FormUrlEncoded
    @POST("/add/attention")
    Observable<AddAttentionResult> addAttention(@Field("followed_uid") String followed_uid, @FieldMap Map<String, String> map);

    /** Called by BookApi.getSeachPostResult. */
    @GET("/seach/post/result")
    Observable<SearchResultPostData> getSeachPostResult(@QueryMap Map<String, Object> params);

    /** Called by BookApi.getTopicList. */
    @GET("/topic/list")
    Observable<TopicListResult> getTopicList();

    /** Called by BookApi.setPostAsPrime. */
    @FormUrlEncoded
    @POST("/set/post/as/prime")
    Observable<BaseBean> setPostAsPrime(@Field("post_Id") long post_Id, @FieldMap Map<String, Object> thread_id);

    /** Called by BookApi.movePostToTop. */
    @FormUrlEncoded
    @POST("/move/post/to/top")
    Observable<BaseBean> movePostToTop(@Field("post_Id") long post_Id, @FieldMap Map<String, Object> thread_id);

    /** Called by BookApi.getForumDetail. */
    @GET("/user/forum/detail")
    Observable<ForumData> getUserForumDetail(@Query("threadId") long threadId, @QueryMap Map<String, String> map);

    /** Called by BookApi.updateForumCover. */
    @FormUrlEncoded
    @POST("/update/forum/cover")
    Observable<UpdateForumCoverData> updateForumCover(@Field("topic") String topic, @FieldMap Map<String, Object> bit);

    /** Called by BookApi.appointUser. */
    @FormUrlEncoded
    @POST("/appoint/user")
    Observable<BaseBean> appointUser(@FieldMap Map<String, Object> params);

    /** Called by BookApi.forbidUser. */
    @FormUrlEncoded
    @POST("/forbid/user")
    Observable<BaseBean> forbidUser(@FieldMap Map<String, Object> params);

    /** Called by BookApi.getAutoSubscribe. */
    @GET("/auto/subscribe")
    Observable<BookAutoSubscribeStatusResult> getAutoSubscribe(@QueryMap Map<String, String> params);

    /** Called by BookApi.getAutoSubscribeList. */
    @GET("/auto/subscribe/list")
    Observable<AutoSubscribeListResult> getAutoSubscribeList(@QueryMap Map<String, String> params);

    /** Called by BookApi.getSetAutoOrder. */
    @GET("/set/auto/order")
    Observable<BaseBean> getSetAutoOrder(@QueryMap Map<String, String> params);

    /** Called by BookApi.getForumHot. */
    @GET("/forum/hot")
    Observable<ForumHot> getForumHot(@Query("style") int style, @Query("type") int type, @Query("itemCount") int itemCount);

    /** Called by BookApi.getHotTopic. */
    @GET("/hot/topic")
    Observable<TopicsResult> getHotTopic(@Query("style") int style, @Query("type") int type, @Query("itemCount") int itemCount);

    /** Called by BookApi.getHotTopic. */
    @GET("/hot/topic")
    Observable<TopicsResult> getHotTopic(@Query("type") int type);

    /** Called by BookApi.getAuthorPageData. */
    @GET("/author/page/data")
    Observable<AuthorPageData> getAuthorPageData(@Query("user_id") String user_id, @Query("access_token") String access_token);

    /** Called by BookApi.getFansHonor. */
    @GET("/fans/honor")
    Observable<HonorFansResult> getFansHonor(@Query("user_id") String user_id, @QueryMap Map<String, String> map);

    /** Called by BookApi.getFansLevel. */
    @GET("/fans/level")
    Observable<HonorFansLevelResult> getFansLevel(@Query("bookId") String bookId, @QueryMap Map<String, String> map);

    /** Called by BookApi.getFansCommentBg. */
    @GET("/fans/comment/bg")
    Observable<FansCommentBgResult> getFansCommentBg(@Query("book_id") long book_id, @Query("access_token") String access_token);

    /** Called by BookApi.getAuthorBooks. */
    @GET("/author/books")
    Observable<AuthorBooksData> getAuthorBooks(@Query("book_id") long book_id);

    /** Called by BookApi.getRewardAreaData. */
    @GET("/reward/area/data")
    Observable<RewardAreaData> getRewardAreaData(@Query("bid") long bookId, @Query("pagestamp") long pageStime);

    /** Called by BookApi.getMyRewardInfo. */
    @GET("/my/reward/info")
    Observable<RewardInfoResult> getMyRewardInfo(@Query("accessToken") String accessToken, @Query("book_id") String book_id);

    /** Called by BookApi.getLargeAmountReward. */
    @GET("/large/amount/reward")
    Observable<LargeAmountRewardNoticeData> getLargeAmountReward(@QueryMap Map<String, Object> map);

    /** Called by BookApi.getAcountInfo. */
    @GET("/acount/info")
    Observable<AcountInfoResult> getAcountInfo(@QueryMap Map<String, String> map);

    /** Called by BookApi.getLastRewardList. */
    @GET("/last/reward/list")
    Observable<LastRewardListData> getLastRewardList(@Query("bookId") String bookId, @QueryMap Map<String, String> map);

    /** Called by BookApi.getRewardRank. */
    @GET("/reward/rank/{bid}")
    Observable<RewardRankResult> getRewardRank(@Path("bid") long id, @Query("type") int type, @Query("time") int time, @Query("pn") int pn);

    /** Called by BookApi.setTeenagerMode. */
    @FormUrlEncoded
    @POST("/set/teenager/mode")
    Observable<TeenagerModeSetting> setTeenagerMode(@FieldMap Map<String, Object> map);

    /** Called by BookApi.getTeenagerMode. */
    @GET("/teenager/mode")
    Observable<UserTeenagerData> getTeenagerMode();

    /** Called by BookApi.subscribeForSingleBook. */
    @FormUrlEncoded
    @POST("/subscribe/for/single/book")
    Observable<BaseBean> subscribeForSingleBook(@FieldMap Map<String, String> map);

    /** Called by BookApi.getSubscribeUpdateStatus. */
    @GET("/subscribe/update/status")
    Observable<BookUpdateNoticeResult> getSubscribeUpdateStatus(@QueryMap Map<String, String> map);

    /** Called by BookApi.postSubscribeUpdate. */
    @FormUrlEncoded
    @POST("/subscribe/update")
    Observable<BaseBean> postSubscribeUpdate(@FieldMap Map<String, String> map);

    /** Called by BookApi.getNewUserSignAwardData. */
    @GET("/new/user/sign/award/data")
    Observable<BaseBean> getNewUserSignAwardData(@Query("access_token") String token, @Query("type") String type);

    /** Called by BookApi.getNewUserSignInfo. */
    @GET("/new/user/sign/info")
    Observable<NewUserSignInfoResult> getNewUserSignInfo(@Query("access_token") String token, @Query("deviceFlag") String deviceFlag);

    /** Called by BookApi.consumeByKB. */
    @POST("/consume/by/kb")
    Observable<OrderInfoResult> consumeByKB(@QueryMap Map<String, String> map);

    /** Called by BookApi.order. */
    @POST("/order")
    Observable<OrderInfoResult> order(@QueryMap Map<String, String> map);

    /** Called by BookApi.getWeiXinOrderInfo. */
    @POST("/wei/xin/order/info")
    Observable<WeiXinPayResult> getWeiXinOrderInfo(@Body WeiXinOrderBody body);

    /** Called by BookApi.getUserRegist. */
    @GET("/user/regist")
    Observable<UserLoginModel> getUserRegist(@QueryMap Map<String, String> map);

    /** Called by BookApi.addThreeBookToShelf. */
    @FormUrlEncoded
    @POST("/add/three/book/to/shelf")
    Observable<BaseBean> addThreeBookToShelf(@FieldMap Map<String, String> list);

    /** Called by BookApi.getAutoRegist. */
    @GET("/auto/regist")
    Observable<UserLoginModel> getAutoRegist(@QueryMap Map<String, String> map);

    /** Called by BookApi.getOldUser7Vip. */
    @FormUrlEncoded
    @POST("/old/user/request7/vip")
    Observable<UserLoginModel> oldUserRequest7Vip(@Field("authCode") String authCode, @Field("password") String password);

    /** Called by BookApi.getOldUserWelfareList. */
    @GET("/old/user/welfare/list")
    Observable<WelfareCenterBean> getOldUserWelfareList();

    /** Called by BookApi.getAutoOpenVipStatus. */
    @GET("/auto/open/vip/status")
    Observable<AutoOpenVipStatusData> getAutoOpenVipStatus();

    /** Called by BookApi.getBenefit. */
    @GET("/benefit/package")
    Observable<BenefitPackageSuccessResult> getBenefitPackage(@Query("num") int num, @Query("benefitType") int benefitType, @Query("type") int type, @Query("second_id") String second_id, @Query("via") String via, @Query("sendId") String sendId);

    /** Called by BookApi.getSignStatus. */
    @GET("/sign/status")
    Observable<SignStatusResult> getSignStatus(@Query("access_token") String access_token);

    /** Called by BookApi.getServerSignData. */
    @GET("/sign/data")
    Observable<UserSignBean> getSignData(@Query("type") String type);

    /** Called by BookApi.getSignAwardData. */
    @GET("/sign/award/data")
    Observable<GetSignAwardBean> getSignAwardData(@Query("type") String type, @Query("version") String version);

    /** Called by BookApi.getSignBookShelfData. */
    @GET("/sign/book/shelf/data")
    Observable<SignBookShelfDataBean> getSignBookShelfData(@Query("type") String type);

    /** Called by BookApi.getGiftLog. */
    @GET("/gift/log")
    Observable<GiftLogResult> getGiftLog(@Query("bookId") String bookId, @Query("page") int page);

    /** Called by BookApi.getDanmakuReslut. */
    @GET("/server/danmaku/reslut")
    Observable<DanmakuResult> getServerDanmakuReslut();

    /** Called by BookApi.getInteractionListData. */
    @GET("/interaction/list/data")
    Observable<InteractionListData> getInteractionListData(@Query("userId") long userId);

    /** Called by BookApi.getBookStoreHorn. */
    @GET("/book/store/horn")
    Observable<BookStoreHornResult> getBookStoreHorn();

    /** Called by BookApi.userFreeHorn. */
    @FormUrlEncoded
    @POST("/use/free/horn")
    Observable<BaseBean> useFreeHorn(@Field("hornScreen") String hornScreen, @Field("content") String content, @Field("horn_user_id") int horn_user_id, @Field("style_id") String style_id, @Field("book_id") String book_id, @Field("book_name") String book_name, @Field("author_id") String author_id, @Field("author_name") String author_name, @Field("horn_target") String horn_target, @Field("horn_time") String horn_time);

    /** Called by BookApi.getHornSearch. */
    @GET("/horn/search")
    Observable<HornSearchData> getHornSearch(@Query("style") int style, @Query("theme") String theme);

    /** Called by BookApi.getUserGroup. */
    @GET("/user/group")
    Observable<UserGroupResult> getUserGroup(@Query("channel") String channel, @Query("group") String group);

    /** Called by BookApi.getDreamGifts. */
    @GET("/dream/gifts")
    Observable<DreamGiftsResult> getDreamGifts(@Query("bookid") String bookid);

    /** Called by BookApi.getReaderBookCommentListData. */
    @GET("/reader/book/comment/list/data")
    Observable<ReaderBookCommentListData> getReaderBookCommentListData(@Query("userId") long uid, @Query("pagestamp") long syncTimeStamp);

    /** Called by BookApi.getBookshelfManagerMenu. */
    @GET("/bookshelf/manager/menu")
    Observable<BookshelfMenuData> getBookshelfManagerMenu();

    /** Called by BookApi.getBookshelfCategory. */
    @GET("/bookshelf/category")
    Observable<BookshelfCategoryData> getBookshelfCategory(@QueryMap Map<String, String> map);

    /** Called by BookApi.deleteReply. */
    @FormUrlEncoded
    @POST("/delete/reply")
    Observable<BaseBean> deleteReply(@FieldMap Map<String, String> map);

    /** Called by BookApi.deletePost. */
    @FormUrlEncoded
    @POST("/delete/post")
    Observable<BaseBean> deletePost(@Field("threadId") String threadId, @FieldMap Map<String, String> map);

    /** Called by BookApi.collectThread. */
    @FormUrlEncoded
    @POST("/collect/thread")
    Observable<BaseBean> collectThread(@FieldMap Map<String, String> map);

    /** Called by BookApi.addBookshelf. */
    @FormUrlEncoded
    @POST("/add/bookshelf")
    Observable<BaseBean> addBookshelf(@FieldMap Map<String, String> map);

    /** Called by BookApi.deleteBookshelf. */
    @FormUrlEncoded
    @POST("/delete/bookshelf")
    Observable<BaseBean> deleteBookshelf(@FieldMap Map<String, String> map);

    /** Called by BookApi.doBookshelfDeleteZhiding. */
    @FormUrlEncoded
    @POST("/do/bookshelf/delete/zhiding")
    Observable<BaseBean> doBookshelfDeleteZhiding(@FieldMap Map<String, String> map);

    /** Called by BookApi.doBookshelfCreateZhiding. */
    @FormUrlEncoded
    @POST("/do/bookshelf/create/zhiding")
    Observable<BaseBean> doBookshelfCreateZhiding(@FieldMap Map<String, String> map);

    /** Called by BookApi.getUserRecommendTicksCount. */
    @GET("/user/recommend/ticks/count")
    Observable<RecommendTicksCountData> getUserRecommendTicksCount(@QueryMap Map<String, String> map);

    /** Called by BookApi.postUseRecommendTicks. */
    @FormUrlEncoded
    @POST("/use/recommend/ticks")
    Observable<BaseBean> postUseRecommendTicks(@FieldMap Map<String, String> map);

    /** Called by BookApi.getDynamicMenConfig. */
    @GET("/dynamic/men/config")
    Observable<DynamicMenuConfig> getDynamicMenConfig();

    /** Called by BookApi.getMonthPaymentBookStore. */
    @GET("/monthpayment/book/store")
    Observable<MonthPaymentBookStoreData> getMonthpaymentBookStore();

    /** Called by BookApi.getOrderPrice. */
    @GET("/order/price")
    Observable<OrderPriceData> getOrderPrice(@QueryMap Map<String, String> params);

    /** Called by BookApi.sendCollectedData. */
    @FormUrlEncoded
    @POST("/send/collected/data")
    Observable<BaseBean> sendCollectedData(@Field("info") String info);

    /** Called by BookApi.getStatisticsInfo. */
    @GET("/statistics/info")
    retrofit2.Call<ResponseBody> getStatisticsInfo(@QueryMap Map<String, Object> map);

    /** Called by BookApi.postSnsBind. */
    @FormUrlEncoded
    @POST("/sns/bind")
    Observable<BaseBean> snsBind(@FieldMap Map<String, String> map);

    /** Called by BookApi.postSnsLogin. */
    @FormUrlEncoded
    @POST("/sns/login")
    Observable<UserLoginModel> snsLogin(@FieldMap Map<String, String> map);

    /** Called by BookApi.getFinishedBook. */
    @GET("/finished/book/request")
    Observable<FinishedBookResult> getFinishedBookRequest(@Query("pageNum") int pageNum);

    /** Called by BookApi.getFinishedBookList. */
    @GET("/finished/book/list/request")
    Observable<FinishedBookList> getFinishedBookListRequest(@QueryMap Map<String, String> map);

    /** Called by BookApi.setUserHobby. */
    @FormUrlEncoded
    @POST("/set/user/hobby/request")
    Observable<SetPreferenceResult> setUserHobbyRequest(@FieldMap Map<String, String> map);

    /** Called by BookApi.getBookShelfAttentionList. */
    @GET("/book/shelf/attention/list")
    Observable<BookShelfAttention> getBookShelfAttentionList(@Query("page_num") int page_num);

    /** Called by BookApi.getConsumeRecord. */
    @GET("/consume/record")
    Observable<ConsumeRecordResult> getConsumeRecord(@QueryMap Map<String, String> map);

    /** Called by BookApi.getOrderRecord. */
    @GET("/order/record")
    Observable<OrderRecordResult> getOrderRecord(@QueryMap Map<String, String> map);

    /** Called by BookApi.getPurchasedData. */
    @GET("/purchased/books/data")
    Observable<MyPurchasedBooksData> getPurchasedBooksData(@Query("accessToken") String accessToken);

    /** Called by BookApi.getPurchasedBookRecordsData. */
    @GET("/purchased/book/records/data")
    Observable<MyPurchasedBooksData> getPurchasedBookRecordsData(@Query("access_token") String access_token, @QueryMap Map<String, String> map);

    /** Called by BookApi.getWellChosen. */
    @GET("/well/chosen")
    Observable<WellChosenData> getWellChosen(@QueryMap Map<String, String> map);

    /** Called by BookApi.getCommonAdConfig. */
    @GET("/common/ad/config")
    Observable<CommonAdConfigData> getCommonAdConfig(@Query("code") String code, @Query("platform") String platform);

    /** Called by BookApi.getChapterComment. */
    @GET("/chapter/comment")
    Observable<ChapterInfo> getChapterComment(@Query("chapterId") String chapterId, @Query("bookId") String bookId);

    /** Called by BookApi.getPriceLadder. */
    @GET("/price/ladder/{productTypeId}")
    Observable<PriceLadderData> getPriceLadder(@Path("productTypeId") int selected_product_type_id, @QueryMap Map<String, String> map);

    /** Called by BookApi.getVipPriceLadder. */
    @GET("/vip/price/ladder")
    Observable<VipPriceLadderData> getVipPriceLadder(@QueryMap HashMap<String, Object> body);

    /** Called by BookApi.getMessages. */
    @GET("/messages")
    Observable<Messages> getMessages(@QueryMap Map<String, String> map);

    /** Called by BookApi.postReadNum. */
    @FormUrlEncoded
    @POST("/read/num")
    Observable<BaseBean> postReadNum(@FieldMap Map<String, String> map);

    /** Called by BookApi.getHotCommentAreaData. */
    @GET("/hot/comment/area/data")
    Observable<HotCommentAreaData> getHotCommentAreaData(@Query("bid") long bookId, @Query("pagestamp") long pagestamp);

    /** Called by BookApi.getUserBookshelfResult. */
    @GET("/user/bookshelf/result/{uid}")
    Observable<UserBookshelfResult> getUserBookshelfResult(@Path("uid") int uid);

    /** Called by BookApi.getUserBookshelfUnreadData. */
    @GET("/user/bookshelf/unread/data")
    Observable<UserBookshelfUnreadData> getUserBookshelfUnreadData();

    /** Called by BookApi.getReaderPageData. */
    @GET("/reader/page/data")
    Observable<ReaderPageData> getReaderPageData(@Query("book_id") String book_id);

    /** Called by BookApi.getBookShopTabs. */
    @GET("/book/shop/tabs")
    Observable<BookShopTopTabResult> getBookShopTabs();

    /** Called by BookApi.getGuessYouLike. */
    @GET("/guess/you/like")
    Observable<WellChosenData> getGuessYouLike(@QueryMap Map<String, String> map);

    /** Called by BookApi.getWellChosenLabel. */
    @GET("/well/chosen/label")
    Observable<WellChosenData> getWellChosenLabel(@QueryMap Map<String, String> map);

    /** Called by BookApi.getWellChosenAdInfo. */
    @GET("/well/chosen/ad/info")
    Observable<Object> getWellChosenAdInfo();

    /** Called by BookApi.subscribe. */
    @POST("/subscribe/{bid}")
    Observable<SubscribeResult> subscribe(@Path("bid") long bookId, @Body ChapterSubscribeBean bean);

    /** Called by BookApi.getNewBookHead. */
    @GET("/new/book/head")
    Observable<NewBookResult> getNewBookHead(@Query("newFlag") int newFlag);

    /** Called by BookApi.getNewBookList. */
    @GET("/new/book/list")
    Observable<NewBookResult> getNewBookList(@Query("pageNumber") int pageNumber, @Query("newFlag") int newFlag);

    /** Called by BookApi.getChapterContent. */
    @GET("/chapter/content")
    Observable<ChapterContent> getChapterContent(@Query("chapter_id") String chapter_id);

    /** Called by BookApi.getClassificationAndRankMenu. */
    @GET("/classification/and/rank/menu")
    Observable<ClassificationList> getClassificationAndRankMenu();

    /** Called by BookApi.getChapterInfo. */
    @GET("/chapter/info/{bookId}/{chapterId}")
    Observable<ChapterInfo> getChapterInfo(@Path("bookId") long book_id, @Path("chapterId") long chapter_id, @QueryMap Map<String, String> map);

    /** Called by BookApi.getBooksClassification. */
    @GET("/books/classification")
    Observable<PreferenceSelectionData> getBooksClassification();

    /** Called by BookApi.postSign. */
    @POST("/sign")
    Observable<SignResult> postSign(@Body SignBean md);

    /** Called by BookApi.getBookHonor. */
    @GET("/book/honor")
    Observable<HonorBookResult> getBookHonor(@Query("bookId") String bookId);

    /** Called by BookApi.getMsgList. */
    @GET("/msg/list")
    Observable<Messages> getMsgList(@Query("their_user_id") String their_user_id, @Query("access_token") String access_token, @QueryMap Map<String, Object> map);

    /** Called by BookApi.changeTeenagerModePwd. */
    @FormUrlEncoded
    @POST("/change/teenager/mode/pwd")
    Observable<BaseBean> changeTeenagerModePwd(@FieldMap Map<String, Object> map);

    /** Called by BookApi.getReaderBookshelf. */
    @GET("/reader/bookshelf")
    Observable<ReaderBookshelfData> getReaderBookshelf(@Query("userId") long userId);

    /** Called by BookApi.getReaderReplyListData. */
    @GET("/reader/reply/list/data")
    Observable<ReaderReplyListData> getReaderReplyListData(@Query("userId") long userId, @Query("pagestamp") long pagestamp);

    /** Called by BookApi.postCancelOpenVip. */
    @FormUrlEncoded
    @POST("/cancel/open/vip")
    Observable<BaseBean> postCancelOpenVip(@FieldMap Map<String, Object> params);

    /** Called by BookApi.postCpsLogin. */
    @FormUrlEncoded
    @POST("/login/cps")
    Observable<UserLoginModel> loginCps(@FieldMap ArrayMap<String, String> params);

    /** Called by BookApi.sendReadMessage. */
    @FormUrlEncoded
    @POST("/send/read/message")
    Observable<BaseBean> sendReadMessage(@FieldMap Map<String, String> param);

    /** Called by BookApi.postSearchTipClicked. */
    @FormUrlEncoded
    @POST("/search/tip/clicked")
    Observable<BaseBean> postSearchTipClicked(@FieldMap Map<String, String> param);

    /** Called by BookApi.getRemindBooks. */
    @GET("/remind/books")
    Observable<UpdateRemindBooks> getRemindBooks(@Query("pageNumber") int pageNumber, @Query("updateType") String updateType);

    /** Called by BookApi.removeRemindBook. */
    @FormUrlEncoded
    @POST("/remove/remind/books")
    Observable<BaseBean> removeRemindBooks(@FieldMap Map<String, String> param);

    /** Called by BookApi.postPraiseComment. */
    @FormUrlEncoded
    @POST("/praise/comment")
    Observable<BaseBean> postPraiseComment(@Field("commentId") String commentId, @FieldMap Map<String, Object> value);

    /** Called by BookApi.checkTeenagerModePwd. */
    @GET("/check/teenager/mode/pwd")
    Observable<BaseBean> checkTeenagerModePwd(@Query("password") String password);

    /** Called by BookApi.getBindMobileInfo. */
    @GET("/bind/mobile/request")
    Observable<BindMobileResult> getBindMobileRequest(@QueryMap Map<String, String> map);

    /** Called by BookApi.getBookShareQr. */
    @GET("/book/share/qr")
    Observable<BookShareQr> getBookShareQr(@QueryMap Map<String, Object> map);

    /** Called by BookApi.getChapterList. */
    @GET("/chapter/list")
    Observable<Object> getChapterList();

    /** Called by BookApi.getChapterUpdateTime. */
    @GET("/chapter/update/time")
    Observable<ChapterUpdateTimeResult> getChapterUpdateTime(@Query("bookId") String bookId, @Query("chapterId") String chapterId);

    /** Called by BookApi.getCommentDetail. */
    @GET("/comment/detail")
    Observable<CommentDetail> getCommentDetail(@Query("commentId") long commentId, @Query("accessToken") String accessToken, @Query("page") int page, @Query("pageSize") int pageSize);

    /** Called by BookApi.getCommentList. */
    @GET("/comment/list/{bookId}")
    Observable<CommentList> getCommentList(@Path("bookId") String bookId);

    /** Called by BookApi.getCommonConfig. */
    @GET("/common/config")
    Observable<CommonConfigData> getCommonConfig();

    /** Called by BookApi.getDialogConfig. */
    @GET("/dialog/config")
    Observable<DialogConfigData> getDialogConfig(@QueryMap Map<String, String> map);

    /** Called by BookApi.getDiscoverAttention. */
    @GET("/discover/attention")
    Observable<DiscoverForumData> getDiscoverAttention(@QueryMap Map<String, String> map);

    /** Called by BookApi.getDiscoverAttentionMore. */
    @GET("/discover/attention/more")
    Observable<DiscoverPostData> getDiscoverAttentionMore(@QueryMap Map<String, String> map);

    /** Called by BookApi.getDiscoverCommunityPostList. */
    @GET("/discover/community/post/list")
    Observable<DiscoverCommunityPostListData> getDiscoverCommunityPostList(@QueryMap Map<String, Object> map);

    /** Called by BookApi.getDiscoverCommunityRecommend. */
    @GET("/discover/community/recommend")
    Observable<DiscoverCommunityRecommendData> getDiscoverCommunityRecommend();

    /** Called by BookApi.getDiscoverDetails. */
    @GET("/discover/details")
    Observable<DiscoverData> getDiscoverDetails();

    /** Called by BookApi.getDiscoverForum. */
    @GET("/discover/forum")
    Observable<DiscoverForumData> getDiscoverForum(@QueryMap Map<String, String> map);

    /** Called by BookApi.getDiscoverForumMore. */
    @GET("/discover/forum/more")
    Observable<DiscoverPostData> getDiscoverForumMore(@QueryMap Map<String, String> map);

    /** Called by BookApi.getFreeChannelData. */
    @GET("/free/channel/data")
    Observable<WellChosenData> getFreeChannelData(@Query("channelId") int channelId);

    /** Called by BookApi.getMineBanner. */
    @GET("/mine/banner")
    Observable<UserCenterBannerData> getMineBanner(@QueryMap HashMap<String, Object> params);

    /** Called by BookApi.getNewToken. */
    @GET("/new/token")
    Observable<BaseBean> getNewToken(@QueryMap Map<String, Object> map);

    /** Called by BookApi.getNewUserSign. */
    @GET("/new/user/sign")
    Observable<NewUserSignResult> getNewUserSign(@QueryMap Map<String, String> map);

    /** Called by BookApi.getNewUserStatus. */
    @GET("/new/user/status")
    Observable<NewUserStatusResult> getNewUserStatus(@QueryMap Map<String, String> map);

    /** Called by BookApi.getNoticeList. */
    @GET("/notice/list")
    Observable<NoticeListResult> getNoticeList();

    /** Called by BookApi.getOrderChapterPriceLadder. */
    @GET("/order/chapter/price/ladder")
    Observable<OrderChapterPriceLadderData> getOrderChapterPriceLadder(@QueryMap Map<String, String> map);

    /** Called by BookApi.getRecommendBooks. */
    @GET("/recommend/books")
    Observable<RecommendBooksBean> getRecommendBooks();

    /** Called by BookApi.getRecommendBooks. */
    @GET("/recommend/books")
    Observable<RecommendBooks> getRecommendBooks(@Query("page") int page);

    /** Called by BookApi.getSearchHotWordsData. */
    @GET("/search/hot/word/data")
    Observable<SearchHotWordsData> getSearchHotWordData();

    /** Called by BookApi.getSearchTopic. */
    @GET("/search/topic")
    Observable<TopicsResult> getSearchTopic(@Query("key") String key);

    /** Called by BookApi.getTaskAward. */
    @GET("/task/award")
    Observable<TaskFinishData> getTaskAward(@Query("accessToken") String accessToken, @Query("taskId") String taskId, @Query("type") String type);

    /** Called by BookApi.getTaskAwardNew. */
    @GET("/task/award/new")
    Observable<TaskFinishData> getTaskAwardNew(@Query("taskId") int taskId);

    /** Called by BookApi.getTaskData. */
    @GET("/task/data")
    Observable<TaskResult> getTaskData(@Query("accessToken") String accessToken, @Query("type") String type);

    /** Called by BookApi.getTopicDetail. */
    @GET("/topic/detail")
    Observable<TopicDetailResult> getTopicDetail(@Query("topicId") long topicId, @QueryMap Map<String, String> map);

    /** Called by BookApi.getTopicDetail. */
    @GET("/topic/detail")
    Observable<TopicDetailResult> getTopicDetail(@QueryMap Map<String, String> map);

    /** Called by BookApi.getTopicPostList. */
    @GET("/topic/post/list")
    Observable<ForumPostData> getTopicPostList(@Query("topicId") long topicId, @QueryMap Map<String, String> map);

    /** Called by BookApi.getUnionid. */
    @GET("/unionid")
    Call<ResponseBody> getUnionid(@Query("accessToken") String accessToken);

    /** Called by BookApi.getUpdateInfo. */
    @GET("/update/info")
    Observable<UpdateInfoResult> getUpdateInfo(@Query("version") String version);

    /** Called by BookApi.getUserAttention. */
    @GET("/user/attention")
    Observable<AttentionResult> getUserAttention(@Query("userId") String userId, @QueryMap Map<String, String> map);

    /** Called by BookApi.getUserLogin. */
    @GET("/user/login")
    Observable<UserLoginModel> getUserLogin(@QueryMap Map<String, String> map);

    /** Called by BookApi.postDeleteBookshelfRecommendBook. */
    @FormUrlEncoded
    @POST("/delete/bookshelf/recommend/book")
    Observable<BaseBean> postDeleteBookshelfRecommendBook(@FieldMap Map<String, Object> map);

    /** Called by BookApi.postPushArrived. */
    @FormUrlEncoded
    @POST("/push/arrived")
    Observable<BaseBean> postPushArrived(@FieldMap Map<String, String> map);

    /** Called by BookApi.postPushOpened. */
    @FormUrlEncoded
    @POST("/push/opened")
    Observable<BaseBean> postPushOpened(@FieldMap Map<String, String> map);

    /** Called by BookApi.praisePost. */
    @FormUrlEncoded
    @POST("/praise/post")
    Observable<BaseBean> praisePost(@Field("postId") long postId, @FieldMap Map<String, Object> map);

    /** Called by BookApi.replyComment. */
    @FormUrlEncoded
    @POST("/reply/comment/{bid}")
    Observable<BaseBean> replyComment(@Path("bid") long bookId, @Field("commentId") long commentId, @Field("content") String content, @Field("access_token") String accessToken, @Field("platform") String platform, @Field("title") String title);
}
