/*
 * Declares the main screen's view and presenter pair: a View whose methods take result models and
 * a Presenter whose methods take plain ids, paths, credentials or events. Every Presenter method
 * returns void, and the View methods are the ones that accept results. Several members form
 * matching pairs through a shared type, for example getUpdateInfo with showUpdateInfo on
 * UpdateInfoResult, or postVote with onVoteSuccess on VoteEvent. The Presenter stays generic in T
 * and passes T straight to BasePresenter, so the implementer chooses the view type it binds to.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.common.CommonAdConfigData;
import com.ixneren.reader.model.ADJumpInfo;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.ixneren.reader.model.NewUserStatusResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SpecifyBooksResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.support.VoteEvent;

public interface MainActivityContract {

    interface View extends BaseContract.BaseView {
        /**
         * hasNewCycles has the same name and type as the flag getUserInfo takes, and here the View
         * receives it together with the account result.
         */
        void showUserInfo(AcountInfoResult result, boolean hasNewCycles);

        void setExitDiaogText(SignBookShelfDataBean recommendBook);

        void showTaskPortal();

        void onSetedPreference(BaseBean bean);

        void onGetNewUserStatus(NewUserStatusResult result);

        void loginSuccess(UserLoginModel result);

        void showUpdateInfo(UpdateInfoResult result);

        void doCommonConfig(CommonConfigData data);

        void doCommonAdConfig(CommonAdConfigData data);

        void showADJumpInfo(ADJumpInfo data);

        void showSpecifyBooks(SpecifyBooksResult result);

        void showLargeAmountReward(LargeAmountRewardNoticeData data);

        void showFreeBuyBooks(FreeBooksData freeBooksData);

        /**
         * The bookId and a boolean come back with the BaseBean, so an implementation can tell
         * which shelf entry the result concerns without keeping its own record.
         */
        void onFinishdeleteBookshelf(BaseBean bean, boolean isfreebook, String bookId);

        void onFinishCreateZhidingBook(BaseBean data);

        /**
         * Unlike onFinishCreateZhidingBook, this receives a String and no BaseBean.
         */
        void onFinishDeleteZhidingBook(String zhiding);

        void onGetTeenagerMode(UserTeenagerData data);

        /**
         * The View receives the same VoteEvent type that postVote accepts, and the two praise
         * callbacks below mirror postPraiseParagraphComment and postPraiseComment in the same way.
         */
        void onVoteSuccess(VoteEvent event);

        void onPraiseParagraphSuccess(PraiseParagraphCommentEvent event);

        void onPraiseSuccess(PraiseEvent event);

        void onAddThreeBooks(BaseBean data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void sendLog();

        void sendCollectData();

        void getUpdateInfo();

        /**
         * prepareShowTaskPortal, getUserInfo and getStatisticsInfo all take the same int
         * currentPath argument.
         */
        void prepareShowTaskPortal(int currentPath);

        void getUserInfo(int currentPath, boolean hasNewCycles);

        void deleteBookshelf(String bookId, boolean isRecommend);

        void updateUserPreference();

        void getNewUserStatus();

        void autoLogin(String account, String psw);

        void getNewToken();

        void postPushBind();

        void postPushArrived(String msgId);

        void postPushOpened(String msgId);

        void getUserGroup();

        void getCommonConfig();

        void getADJumpInfo();

        void getStatisticsInfo(int currentPath);

        void getUnreadMsg();

        void getSpecifyBooks();

        void getTeenagerMode();

        void getLargeAmountReward();

        void getFreeBuyBooks();

        /**
         * This delete is keyed by a planId, while deleteBookshelf is keyed by a bookId.
         */
        void deleteRecommendBook(String planId, boolean notLoadMore);

        void createZhidingBook(String bookId);

        void deleteZhidingBook(String bookId);

        void postVote(VoteEvent event);

        void postPraiseParagraphComment(PraiseParagraphCommentEvent event);

        void postPraiseComment(PraiseEvent event);

        void addThreeBooksToShelf();

        void sendErrorLog();
    }
}
