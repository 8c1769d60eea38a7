/*
 * Shows a full-screen reward popup after a video task. On start it asks the presenter for the task
 * award and, when ads are enabled, loads a dialog ad into mLlAdContainer. It also starts a timer
 * that reveals the close button after a configured delay. showTaskAward fills the title, tip and
 * content from the response and posts RefreshSignDetailEvent. The confirm title then decides what
 * confirm does: it always finishes, and first plays another reward video unless the title is 明天再来
 * or 好的. Back is ignored until close is visible.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import app.util.PreferenceHelper;
import app.util.RewardVideoHelper;
import app.util.RxUtils;
import app.util.ViewClickHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.RefreshSignDetailEvent;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.itangyuan.config.ADConfig;
import com.itangyuan.config.ADSwitcher;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.ADProxyFactory;
import com.belsara.gluepudding.ad.interfaces.ADListenerAdapter;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告弹窗
 */
public class OverallAnimDialogActivity extends BaseActivity implements TaskContract.View {
    /**
     * Intent extra key for the popup type; only type 1 sets up the animation and the confirm
     * action.
     */
    public static final String REGISTER_TYPE = "registerType";
    @Bind(R.id.iv_close)
    public View mClose;
    @Bind(R.id.animation_view)
    public LottieAnimationView animationView;
    @Bind(R.id.tv_content)
    public TextView mTvContent;
    @Bind(R.id.ll_confirm)
    public View mConfirm;
    @Bind(R.id.tv_confirm_tip)
    public TextView mTvConfirmTip;
    @Bind(R.id.tv_confim_title)
    public TextView mTvConfirmTitle;
    @Bind(R.id.ll_ad_container)
    public ViewGroup mLlAdContainer;

    public int mType;
    @Inject
    public TaskPresenter mPresenter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OverallAnimDialogActivity.class);
        intent.putExtra(REGISTER_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void configViews() {
        // The ad loads only when ads are enabled and the factory returns a proxy for the
        // location_dialog slot; the listener overrides nothing.
        if (ADConfig.getShowAD(mContext)) {
            String channel = ADSwitcher.getChannel("location_dialog");
            String appid = ADSwitcher.getAppID(channel);
            String key = ADSwitcher.getkey("location_dialog", channel);
            ADProxy adProxy = ADProxyFactory.create("location_dialog", channel, key, appid);
            if (adProxy != null) {
                adProxy.setParentView(mLlAdContainer);
                adProxy.setListener(new ADListenerAdapter() {

                });
                adProxy.loadAD(this);
            }
        }
        // The delay is the server value delayCloseVideoRewardTime when the config exists and the
        // value is positive, otherwise 2 seconds; for example, a value of 0 falls back to 2.
        DisposableObserver disposable = RxUtils.subscribe(Observable.timer((MainActivity.sCommonConfigData != null &&
                        MainActivity.sCommonConfigData.data.delayCloseVideoRewardTime > 0) ? MainActivity.sCommonConfigData.data.delayCloseVideoRewardTime : 2, TimeUnit.SECONDS),
                new SampleProgressObserver<Long>() {
                    @Override
                    public void onNext(Long l) {
                        mClose.setVisibility(View.VISIBLE);
                        // Confirm is revealed here only when the title already contains 好的; for
                        // other titles, showTaskAward makes it visible.
                        if (mTvConfirmTitle.getText().toString().contains("好的")) {
                            mConfirm.setVisibility(View.VISIBLE);
                        }
                        // Close becomes clickable only after the delay, matching onBackPressed,
                        // which blocks back while close is invisible.
                        ViewClickHelper.setClick(mClose, view -> {
                            finish();
                        });
                    }
                });

        mPresenter.addSubscrebe(disposable);
        if (mType == 1) {
            animationView.setAnimation("lottie.json");
            animationView.loop(false);
            animationView.playAnimation();
            ViewClickHelper.setClick(mConfirm, view -> {
                // Confirm plays another reward video only for titles other than 明天再来 and 好的, and
                // closes the popup in every case.
                if (!mTvConfirmTitle.getText().toString().contains("明天再来")
                        && !mTvConfirmTitle.getText().toString().contains("好的")) {
                    RewardVideoHelper.playRewardVideo(mContext);
                }
                finish();
            });

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations remove the exit transition, so the popup disappears without sliding.
        overridePendingTransition(0, 0);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        // The window is adjusted here because requestWindowFeature must come before content is
        // added; the popup enters without animation and hides the status bar.
        overridePendingTransition(0, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.dialog_task_video_finish;
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // Defaults to 0 when the extra is missing, which skips the type-1 setup in configViews.
        mType = getIntent().getIntExtra(REGISTER_TYPE, 0);
        // The task type comes from the VIDEO_TASK_TYPE preference, or "day" if it is unset.
        mPresenter.getTaskAward(PreferenceHelper.getInstance().getString("VIDEO_TASK_TYPE", "day"),"video");
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the timer makes close visible.
        if (mClose.getVisibility() == View.INVISIBLE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showTaskData(TaskResult data) {

    }

    @Override
    public void showTaskAward(TaskFinishData data) {
        if (data.data != null && data.data.action != null){
            UserSignBean.VideoTask video = data.data.video;
            if (video != null){
                // With videos left, confirm shows the next task text and tips; with none, its
                // title becomes 明天再来, which makes confirm only close.
                if (video.count > 0){
                    mConfirm.setVisibility(View.VISIBLE);
                    mTvConfirmTitle.setText(video.nextDesc);
                    mTvConfirmTip.setVisibility(View.VISIBLE);
                    mTvConfirmTip.setText(video.tips);
                } else {
                    mConfirm.setVisibility(View.VISIBLE);
                    mTvConfirmTitle.setText("明天再来");
                }
            }
            mTvContent.setText(data.data.action);
            // Clears the VIDEO_TASK_FINISH flag once an award with an action is shown.
            PreferenceHelper.getInstance().putBoolean("VIDEO_TASK_FINISH", false);
        }
        // Prize text replaces the action text when both exist; for example, prizes (50, type 4)
        // and (1, type 6) give 获得50书币1补签卡.
        if (data.data != null && data.data.prizes != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("获得");
            for (TaskFinishData.Prize prize : data.data.prizes) {
                String prizeString = getPrizeString(prize.type);
                builder.append(prize.num).append(prizeString);
            }
            mTvContent.setText(builder.toString());
        }
        // Posted even when the response carries no data.
        EventBus.getDefault().post(new RefreshSignDetailEvent());
    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void complete() {

    }

    /**
     * Maps types 2 to 7 to names; any other type, including 1, is shown as a voucher (代金券).
     */
    public String getPrizeString(int type) {
        String prizeString;
        switch (type) {
            case 2:
                prizeString = "普通会员";
                break;
            case 3:
                prizeString = "超级会员";
                break;
            case 4:
                prizeString = "书币";
                break;
            case 5:
                prizeString = "抽奖卡";
                break;
            case 6:
                prizeString = "补签卡";
                break;
            case 7:
                prizeString = "现金";
                break;
            default:
                prizeString = "代金券";
        }
        return prizeString;
    }
}
