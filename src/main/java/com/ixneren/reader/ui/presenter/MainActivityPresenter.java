/*
 * Presenter for the main screen that sends requests through the injected BookApi, wraps each in a
 * RxUtils subscription with a SampleProgressObserver, and registers each subscription with the
 * RxPresenter base through addSubscrebe. Results go back through mView callbacks, EventBus events,
 * PreferenceHelper entries or static fields on MainActivity and Constant. Three instance fields
 * keep state between calls: they throttle collected-data uploads, drop a repeated push-arrival
 * report and throttle unread-message polling. Some calls are delayed with Observable.timer, and
 * the large-reward notice is polled with Observable.interval.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import app.util.ChannelUtil;
import app.util2.FileUtils2;
import app.util.LogUtils;
import app.util.PreferenceHelper;
import app.util.RxUtils;
import app.util.ThemeModeHelper;
import app.core.common.util.UserManager;

import app.report.EventCollector;
import app.report.StatisticsTracker;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.ADJumpInfo;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.LoginBean;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserGroupResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.utils.Constant;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the main screen contract; mView is the attached view, and most callbacks touch it
 * only from onNext.
 */
public class MainActivityPresenter extends RxPresenter<MainActivityContract.View> implements MainActivityContract.Presenter<MainActivityContract.View> {
    /**
     * Log tag used for the push bind and push report success messages.
     */
    public final String TAG = MainActivityPresenter.class.getSimpleName();

    public BookApi bookApi;
    /**
     * Start time in milliseconds of the last collected-data upload; it starts at 0, so the first
     * sendCollectData call is never throttled.
     */
    public long lastUploadTime;
    /**
     * Message id of the last push-arrival report, compared only with the next id, so the sequence
     * A, A, B, A sends A, B, A.
     */
    public String mLastPushArriveTaskId;

    /**
     * Set only after a successful unread-message response with data, so a failed or empty request
     * does not start the wait.
     */
    public long lastMsgUpdatetime;
    /**
     * Minimum gap between unread-message requests: 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    public final int INTER_MSG_TIME = 5 * 60 * 1000;

    @Inject
    public MainActivityPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }


    @Override
    public void getUpdateInfo() {
        addSubscrebe(RxUtils.subscribe(bookApi.getUpdateInfo(ChannelUtil.getChannel(ReaderApplication.getInstance())),
                new SampleProgressObserver<UpdateInfoResult>() {
                    @Override
                    public void onNext(UpdateInfoResult updateInfoResult) {
                        if (mView != null) {
                            mView.showUpdateInfo(updateInfoResult);
                        }
                    }
                }));
    }

    @Override
    public void getCommonConfig() {
        addSubscrebe(RxUtils.subscribe(bookApi.getCommonConfig(), new SampleProgressObserver<CommonConfigData>() {
            @Override
            public void onError(ApiException e) {
                // The base handler runs first, then the view still receives doCommonConfig(null),
                // so a failed request still reaches the view.
                super.onError(e);
                mView.doCommonConfig(null);
            }

            @Override
            public void onNext(@NonNull CommonConfigData commonConfigData) {
                mView.doCommonConfig(commonConfigData);
            }
        }));
        // This observer has no onError override, so on failure doCommonAdConfig is not called.
        addSubscrebe(RxUtils.subscribe(bookApi.getCommonAdConfig(), new SampleProgressObserver<CommonAdConfigData>() {
            @Override
            public void onNext(@NonNull CommonAdConfigData commonConfigData) {
                mView.doCommonAdConfig(commonConfigData);
            }

        }));
    }

    @Override
    public void getSpecifyBooks() {
        addSubscrebe(RxUtils.subscribe(bookApi.getSpecifyBooks(), new SampleProgressObserver<SpecifyBooksResult>() {
            @Override
            public void onNext(@NonNull SpecifyBooksResult specifyBooksResult) {
                mView.showSpecifyBooks(specifyBooksResult);
            }
        }));
    }

    @Override
    public void getADJumpInfo() {
        String deepLink = PreferenceHelper.getInstance().getString("DEEP_LINK");
        if (PreferenceHelper.getInstance().getBoolean("is_jumped", false) || !TextUtils.isEmpty(deepLink)) return;
        addSubscrebe(RxUtils.subscribe(bookApi.getADJumpInfo(), new SampleProgressObserver<ADJumpInfo>(mView) {
            @Override
            public void onNext(@NonNull ADJumpInfo adJumpInfo) {
                mView.showADJumpInfo(adJumpInfo);
            }
        }));
    }

    @Override
    public void getNewToken() {
        addSubscrebe(RxUtils.subscribe(bookApi.getNewToken(), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }
        }));
    }

    @Override
    public void createZhidingBook(String bookid) {
        addSubscrebe(RxUtils.subscribe(bookApi.doBookshelfCreateZhiding(bookid),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        // Removes every '#' from the display message before the base handler gets
                        // it, e.g. "#failed#" becomes "failed".
                        e.setDisplayMessage(e.getDisplayMessage().replace("#", ""));
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onFinishCreateZhidingBook(baseBean);
                    }
                }));
    }

    @Override
    public void deleteZhidingBook(String bookid) {
        addSubscrebe(RxUtils.subscribe(bookApi.doBookshelfDeleteZhiding(bookid),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        // Same '#' stripping as in createZhidingBook.
                        e.setDisplayMessage(e.getDisplayMessage().replace("#", ""));
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onFinishDeleteZhidingBook(bookid);
                    }
                }));
    }

    @Override
    public void deleteBookshelf(String bookids, final boolean isClearAll) {
        addSubscrebe(RxUtils.subscribe(bookApi.deleteBookshelf(bookids),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        // Same '#' stripping as the other bookshelf calls.
                        e.setDisplayMessage(e.getDisplayMessage().replace("#", ""));
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onFinishdeleteBookshelf(baseBean, isClearAll, bookids);
                    }
                }));
    }

    @Override
    public void deleteRecommendBook(String bookids, final boolean isClearAll) {
        addSubscrebe(RxUtils.subscribe(bookApi.postDeleteBookshelfRecommendBook(bookids),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        e.setDisplayMessage(e.getDisplayMessage().replace("#", ""));
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The deletion time is stored only on success, before the view is told.
                        PreferenceHelper.getInstance().putLong("DELETE_RECOMMEND_BOOK_TIME", System.currentTimeMillis());
                        mView.onFinishdeleteBookshelf(baseBean, isClearAll, bookids);
                    }
                }));
    }

    @Override
    public void sendLog() {
        final File logFile = FileUtils2.getLogFile();
        // A missing file or one under 50 bytes is skipped, e.g. a 49-byte file returns here and a
        // 50-byte file is sent.
        if (logFile == null || logFile.length() < 50) {    // 文件存在，且长度超过50
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("Platform", "android");
        map.put("content", FileUtils2.readFile(logFile.getAbsolutePath()));
        // The same file object captured here is emptied in onNext.
        addSubscrebe(RxUtils.subscribe(bookApi.senLog(map), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // 清空文件
                FileUtils2.writeFile(logFile.getAbsolutePath(), "");
            }
        }));
    }

    @Override
    public void sendErrorLog() {
        final File logFile = FileUtils2.getErrorLogFile();
        // Same 50-byte minimum as sendLog.
        if (logFile == null || logFile.length() < 50) {    // 文件存在，且长度超过50
            return;
        }
        UserManager userManager = UserManager.getInstance();
        Map map = new HashMap<>();
        // The numeric user id is turned into a string by concatenation.
        map.put("uid", "" + userManager.getUserId());
        map.put("content", FileUtils2.readFile(logFile.getAbsolutePath()));
        addSubscrebe(RxUtils.subscribe(bookApi.senErrorLog(map), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // 清空文件
                FileUtils2.writeFile(logFile.getAbsolutePath(), "");
            }
        }));
    }

    @Override
    public void getNewUserStatus() {
    }

    @Override
    public void updateUserPreference() {
    }

    @Override
    public void postPraiseComment(final PraiseEvent event) {

        if (event.comment.hasValidBookList()) {//有书单
            Map<String, String> map = new HashMap<>();
            map.put("threadId", String.valueOf(event.comment.id));
            map.put("groupId", String.valueOf(event.comment.groupId));
            // Every value in this map is converted to a string.
            map.put("status", String.valueOf(event.status));
            addSubscrebe(RxUtils.subscribe(bookApi.collectThread(map),
                    new SampleProgressObserver<BaseBean>(mView) {
                        @Override
                        public void onNext(@NonNull BaseBean baseBean) {
                            mView.onPraiseSuccess(event);
                        }
                    }));
        } else {
            Map map = new HashMap<>();
            // A positive groupId wins over bookId: groupId 7 sends groupId=7 and no bookId,
            // groupId 0 sends bookId instead.
            if (event.comment.groupId > 0) {
                map.put("groupId", "" + event.comment.groupId);
            } else {
                map.put("bookId", "" + event.comment.bookId);
            }
            // Here status goes into the raw map without string conversion.
            map.put("status", event.status);
            addSubscrebe(RxUtils.subscribe(
                    bookApi.postPraiseComment("" + event.comment.id, map),
                    new SampleProgressObserver<BaseBean>(mView) {
                        @Override
                        public void onNext(@NonNull BaseBean baseBean) {
                            mView.onPraiseSuccess(event);
                        }
                    }));
        }
    }

    @Override
    public void postPraiseParagraphComment(final PraiseParagraphCommentEvent event) {
        Comment commentListData = event.comment;
        if(null == commentListData)return;
        Map<String,Object> map=new HashMap();
        // When bookId is not positive, resourceId is sent under the bookId key.
        if(commentListData.bookId>0){
            map.put("bookId",commentListData.bookId);
        }else{
            map.put("bookId",commentListData.resourceId);
        }
        map.put("threadId",commentListData.id);
        // The event status is sent under the key type.
        map.put("type",event.status);
        addSubscrebe(RxUtils.subscribe(bookApi.postPraiseParagraphComment(map),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        mView.onPraiseParagraphSuccess(event);
                    }
                }));
    }

    @Override
    public void getTeenagerMode() {
        addSubscrebe(RxUtils.subscribe(bookApi.getTeenagerMode(),
                new SampleProgressObserver<UserTeenagerData>() {
                    @Override
                    public void onNext(@NonNull UserTeenagerData userTeenagerData) {
                        mView.onGetTeenagerMode(userTeenagerData);
                    }
                }));
    }

    @Override
    public void postPushBind() {
        addSubscrebe(Observable.timer(10, TimeUnit.SECONDS)
                .subscribeWith(new SampleProgressObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        String registrationId = ThemeModeHelper.getRegistrationId(ReaderApplication.getInstance());
                        // Nothing is bound when the id is empty or null.
                        if (TextUtils.isEmpty(registrationId)) {
                            Logger.e("bind fail!");
                            return;
                        }
                        ThemeModeHelper.bindRegistration(ReaderApplication.getInstance());
                        // The local bind above has already run; only the server request is skipped
                        // without local data.
                        if (!ReaderApplication.getInstance().hasLocalData()) {
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("registrationId", registrationId);
                        map.put("access_token", "1");
                        // The inner request is registered on its own from inside the timer
                        // callback.
                        addSubscrebe(RxUtils.subscribe(bookApi.postBindPush(map),
                                new SampleProgressObserver<BaseBean>() {
                                    @Override
                                    public void onNext(@NonNull BaseBean baseBean) {
                                        Log.i(TAG, "bind success");
                                    }
                                }));
                    }
                }));
    }

    @Override
    public void postVote(final VoteEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("voteDetailId", event.mVoteId);
        addSubscrebe(RxUtils.subscribe(bookApi.postVote(map),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        mView.onVoteSuccess(event);
                    }
                }));
    }

    @Override
    public void sendCollectData() {
        final List list = ReaderApplication.getInstance().getDaoSession().getCollectDataEntityDao().queryBuilder()
                .limit(100)
                .list();
        // An empty table returns before the throttle check, so it does not update lastUploadTime.
        if (list == null || list.size() == 0) return;
        //数据太频繁上传，取消
        if (System.currentTimeMillis() - lastUploadTime < 15000) {
            return;
        }
        // Set before the request completes, so a failed upload still waits 15 seconds before the
        // next try.
        lastUploadTime = System.currentTimeMillis();
        String payload = EventCollector.buildUploadPayload(list);
        LogUtils.log((Object) ("parseAliTraceFile:" + payload));
        addSubscrebe(RxUtils.subscribe(bookApi.sendCollectedData(payload), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(@NonNull BaseBean baseBean) {
                // Deletes only the rows read above; rows stored since then stay for the next
                // upload.
                ReaderApplication.getInstance().getDaoSession().getCollectDataEntityDao().deleteInTx(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An ApiCodeException also deletes the batch so those rows are not sent again; any
                // other error leaves them stored.
                if (e instanceof ApiCodeException) {
                    ReaderApplication.getInstance().getDaoSession().getCollectDataEntityDao().deleteInTx(list);
                }
            }
        }));
    }

    @Override
    public void postPushArrived(String msgID) {
        if (msgID == null) return;
        if (TextUtils.equals(mLastPushArriveTaskId, msgID)) return;//防止一个推送重复发到服务端
        // Stored before the request, so a failed report is not repeated for the same id.
        mLastPushArriveTaskId = msgID;
        Map<String, String> map = new HashMap<>();
        // The access_token entry is added only when the application has local data.
        if (ReaderApplication.getInstance().hasLocalData()) map.put("access_token", "1");
        map.put("msgid", msgID);
        map.put("type", "0");
        addSubscrebe(RxUtils.subscribe(bookApi.postPushArrived(map),
                new SampleProgressObserver<BaseBean>() {
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        Log.i(TAG, "push arrived");
                        // The PUSH_ARRIVED entry is removed only after a successful report.
                        if (PreferenceHelper.getInstance().getString("PUSH_ARRIVED") != null) {
                            PreferenceHelper.getInstance().remove("PUSH_ARRIVED");
                        }
                    }
                }));
    }

    @Override
    public void postPushOpened(String msgID) {
        if (msgID == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        if (ReaderApplication.getInstance().hasLocalData()) map.put("access_token", "1");
        map.put("msgid", msgID);
        map.put("type", "1");
        addSubscrebe(RxUtils.subscribe(bookApi.postPushOpened(map),
                new SampleProgressObserver<BaseBean>() {
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        Log.i(TAG, "push opened");
                        // The PUSH_OPENED entry is removed only after a successful report.
                        if (PreferenceHelper.getInstance().getString("PUSH_OPENED") != null) {
                            PreferenceHelper.getInstance().remove("PUSH_OPENED");
                        }
                    }
                }));
    }

    /**
     * Reached only through autoLogin's timer; sends the login name and password from the bean.
     */
    private void doLogin(final LoginBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", bean.getUsername());
        map.put("password", bean.getPassword());

        addSubscrebe(RxUtils.subscribe(bookApi.getUserLogin(map),
                new SampleProgressObserver<UserLoginModel>() {
                    @Override
                    public void onNext(@NonNull UserLoginModel userLoginModel) {
                        // LOGIN_TYPE is set to -1 on every success, even when no view is attached.
                        PreferenceHelper.getInstance().putInt("LOGIN_TYPE", -1);
                        if (mView != null) {
                            // Stored as the id UserManager returns at this moment, then '#', then
                            // the password, and only while a view is attached.
                            PreferenceHelper.getInstance().putString("user_private", UserManager.getInstance().getUserId() + "#" + bean.getPassword());
                            mView.loginSuccess(userLoginModel);
                        }
                    }
                }));
    }

    @Override
    public void addThreeBooksToShelf() {

        String token = ReaderApplication.getInstance().getToken();
        Map<String, String> map = new HashMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("access_token", token);
        addSubscrebe(RxUtils.subscribe(bookApi.addThreeBookToShelf(map),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        mView.onAddThreeBooks(baseBean);
                    }
                }));
    }

    /**
     * 自动登录
     */
    @Override
    public void autoLogin(String username, String password) {
        // Builds the bean now and captures it, so the values passed here are used when the timer
        // fires.
        LogUtils.debug("autoLogin------:  "+username);
        final LoginBean bean = new LoginBean();
        bean.setUsername(username);
        bean.setPassword(password);
        // Waits 5000 ms on the main thread before calling doLogin.
        addSubscrebe(RxUtils.subscribe(Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()), new SampleProgressObserver<Long>() {
            @Override
            public void onNext(@NonNull Long aLong) {
                doLogin(bean);
            }
        }));

    }

    @Override
    public void getUserInfo(int bookId, final boolean needDoOtherSoming) {
        addSubscrebe(RxUtils.subscribe(bookApi.getAcountInfo(bookId),
                                new SampleProgressObserver<AcountInfoResult>() {
                                    @Override
                                    public void onNext(@NonNull AcountInfoResult acountInfoResult) {
                                        mView.showUserInfo(acountInfoResult, needDoOtherSoming);
                                    }
                                }, Constant.ACCOUNT_INFO_KEY));

    }


    @Override
    public void prepareShowTaskPortal(int tabIndex) {
        addSubscrebe(RxUtils.subscribe(Observable.timer(600, TimeUnit.MILLISECONDS)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread()),
                new SampleProgressObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if(tabIndex != 3) {
                            mView.showTaskPortal();
                        }
                    }
                }));
    }

    @Override
    public void getFreeBuyBooks() {
        // Does nothing without local data.
        if (!ReaderApplication.getInstance().hasLocalData()) return;
        Map<String,String> params = new HashMap(3);
        params.put("appKey", "YOUR_APP_KEY");
        params.put("access_token",ReaderApplication.getInstance().getToken());
        addSubscrebe(RxUtils.subscribe(bookApi.getFreeBooks(params),
                                new SampleProgressObserver<FreeBooksData>() {
                                    @Override
                                    public void onNext(@NonNull FreeBooksData freeBooksData) {
                                        //去除已购买过得书籍
                                        if (freeBooksData != null && freeBooksData.data != null && freeBooksData.data.books != null) {
                                            // Removes books already marked freeBuyed from the list
                                            // before the view sees it.
                                            for(int i = 0;i<freeBooksData.data.books.size();i++) {
                                                if(freeBooksData.data.books.get(i).freeBuyed) {
                                                    freeBooksData.data.books.remove(i);
                                                    // Stepping i back after a removal rechecks the
                                                    // element that moved into slot i: for [a bought, b
                                                    // bought, c], a goes at 0, b then sits at 0 and
                                                    // goes, and c stays.
                                                    i--;
                                                }
                                            }
                                        }
                                        // The view is called only when canBuyCount is above 0,
                                        // even if filtering left the book list empty.
                                        if(freeBooksData != null && freeBooksData.data!= null && freeBooksData.data.freeBuyInfo.canBuyCount>0) {
                                            mView.showFreeBuyBooks(freeBooksData);
                                        }
                                    }
                                }));
    }


    @Override
    public void getUserGroup() {
        DisposableObserver disposable;
        if (UserManager.getInstance().getUserId() > 0) {
            final String umId = StatisticsTracker.getInstance().getAnonymousId();
            disposable = RxUtils.subscribe(bookApi.getUserGroup(umId, "1"),
                    new SampleProgressObserver<UserGroupResult>() {
                        @Override
                        public void onNext(@NonNull UserGroupResult userGroupResult) {
                            if (userGroupResult != null && userGroupResult.data != null) {
                                // The group name is kept both in the static
                                // MainActivity.USER_GROUP and in preferences under the anonymous
                                // id followed by "group".
                                MainActivity.USER_GROUP = userGroupResult.data.groupNameStr;
                                PreferenceHelper.getInstance().putString(umId + "group",userGroupResult.data.groupNameStr);
                            }
                        }
                    });
        } else {
            final String umId = StatisticsTracker.getInstance().getAnonymousId();
            disposable = RxUtils.subscribe(bookApi.getUserGroup(umId, null),
                    new SampleProgressObserver<UserGroupResult>() {
                        @Override
                        public void onNext(@NonNull UserGroupResult userGroupResult) {
                            if (userGroupResult != null && userGroupResult.data != null) {
                                // Same storage as the logged-in branch.
                                MainActivity.USER_GROUP = userGroupResult.data.groupNameStr;
                                PreferenceHelper.getInstance().putString(umId + "group",userGroupResult.data.groupNameStr);
                            }
                        }
                    });
        }
        // The chosen branch's subscription is registered once here.
        addSubscrebe(disposable);
    }

    @Override
    public void getStatisticsInfo(int type) {
    }

    @Override
    public void getLargeAmountReward() {
        if(MainActivity.getTeenagerMode()) return;
        long delay = 5 * 60;
        addSubscrebe(Observable.interval(delay, delay, TimeUnit.SECONDS)
                .subscribeWith(new SampleProgressObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        //判断今天是否关闭过大额打赏通知
                        long lastCloseTime = PreferenceHelper.getInstance().getLong("LAST_CLOSE_LARGE_AMOUNT_REWARD_NOTICE",0L);
                        // Ticks on the same day as the stored close time are skipped; the default
                        // 0 is never today, so with nothing stored the fetch goes ahead.
                        if(DateUtils.isToday(lastCloseTime)) return;
                        // Teenager mode is checked again on each tick, so turning it on later
                        // stops the fetches without ending the interval.
                        if(MainActivity.getTeenagerMode()) return;
                        DisposableObserver disposable = RxUtils.subscribe(bookApi.getLargeAmountReward(),
                                new SampleProgressObserver<LargeAmountRewardNoticeData>() {
                                    @Override
                                    public void onNext(@NonNull LargeAmountRewardNoticeData largeAmountRewardNoticeData) {
                                        mView.showLargeAmountReward(largeAmountRewardNoticeData);
                                    }
                                });
                        // Each tick registers a new subscription alongside the running interval.
                        addSubscrebe(disposable);
                    }
                }));
    }

    @Override
    public void getUnreadMsg() {
        long intervalTime = System.currentTimeMillis() - lastMsgUpdatetime;

        // Example: a last update 4 minutes ago gives 240000 < 300000 and returns; the initial 0
        // lets the first call through.
        if (intervalTime < INTER_MSG_TIME) {
            return;
        }
        UserManager userManager = UserManager.getInstance();
        int accoutId = userManager.getUserId();
        // No request and no time update without a logged-in user.
        if (accoutId <= 0) return;

        addSubscrebe(RxUtils.subscribe(bookApi.getLastMessageTime(accoutId + ""), new SampleProgressObserver<MyMessageUnreadResult>() {
            @Override
            public void onNext(MyMessageUnreadResult myMessageUnreadResult) {

                if (myMessageUnreadResult != null && myMessageUnreadResult.data != null) {
                    Constant.sLastMessageTime = myMessageUnreadResult.data.newTime;

                    Constant.sUnreadMsgCount = myMessageUnreadResult.getUnreadMsgCount();
                    // The mark starts equal to the new unread count.
                    Constant.sUnreadMsgMark = Constant.sUnreadMsgCount;
                    lastMsgUpdatetime = System.currentTimeMillis();
                }
                // Posted sticky whenever onNext runs, even when data is null, so subscribers that
                // register later still receive it.
                EventBus.getDefault().postSticky(new UpdateMyMessageEvent());
            }
        }));
    }
}
