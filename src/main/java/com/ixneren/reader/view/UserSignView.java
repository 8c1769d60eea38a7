/*
 * Bookshelf header that shows a sign-in button with a day count, a daily recommended book card,
 * and a group entry whose visibility follows teenager mode, channel and user rules. setSignData or
 * setNewUserSignData set the button's label and selected state, and setRecommendData fills the
 * book card and binds its click. sign runs both from the sign area's click action and when a
 * UserSignEvent is posted on EventBus. The view registers on attach and unregisters on detach, so
 * events reach it only while it is in a window. The button's text doubles as the sign state, read
 * back by sign and getSignStatus.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import common.core.action.chain.ActionChecker;
import app.check.LoginCheck;
import common.infra.base.check.NetworkCheck;
import app.util.ChannelChecker;
import app.util.ImageLoader;
import app.util.RequestHelper;
import app.util.StringUtils;
import app.core.common.util.UserManager;
import app.util.ViewClickHelper;
import app.report.BookClickTracer;
import app.report.BookShowTracer;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.UserSignEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSignView extends FrameLayout {
    public TextView signButton;
    public TextView dayText;
    public TextView totalTipText;
    public ImageView coverImage;
    public TextView bookNameText;
    public TextView subTitleText;
    /**
     * Container of the daily recommendation card; its click opens the recommended target, and
     * getSignView hands it out.
     */
    public ViewGroup recommendContainer;
    public View topContainer;
    public View groupView;

    public UserSignView(@NonNull Context context) {
        this(context, null);
    }

    public UserSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.bookshelf_top_layout, this, true);
        signButton = (TextView) findViewById(R.id.tv_sign);
        groupView = findViewById(R.id.group);
        dayText = (TextView) findViewById(R.id.tv_sign_day);
        totalTipText = (TextView) findViewById(R.id.tv_total_sign_tip);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        bookNameText = (TextView) findViewById(R.id.tv_bookname);
        subTitleText = (TextView) findViewById(R.id.tv_sub_title);
        recommendContainer = (ViewGroup) findViewById(R.id.rl_sign_parent);
        topContainer = findViewById(R.id.rl_top_container);
        // The day count is shown from the start, with the tip label chosen by whether a
        // continuous-sign config exists.
        setContinuousSignTip(StringUtils.hasContinuousSignConfig());
        // A tap calls sign with no event, the same path an EventBus UserSignEvent takes.
        ViewClickHelper.setClickAction(findViewById(R.id.cl_sign), o -> sign(null));
    }

    public void refreshGroupVisibility() {
        // The group entry's visibility is only set here, so this has to be called again whenever
        // teenager mode, channel or entry permission changes.
        updateVisibility(groupView);
    }

    public void setConfigData(CommonConfigData mConfigData) {

    }

    /**
     * Returns to the unsigned label and hides the day count; setContinuousSignTip is what shows
     * the count again.
     */
    public void resetSignState() {
        signButton.setText("签到");
        signButton.setSelected(false);
        dayText.setVisibility(View.GONE);
    }

    public void setTotalSignTip() {
        totalTipText.setText("累计签到");
    }


    public void setContinuousSignTip(boolean hasContinuousSignConfig) {
        dayText.setVisibility(View.VISIBLE);
        if (hasContinuousSignConfig) {
            totalTipText.setText("连续签到");
        } else {
            totalTipText.setText("累计签到");
        }
    }

    public void setSignData(SignBookShelfDataBean signBookShelfDataBean) {
        if (signBookShelfDataBean == null) {
            return;
        }
        // day_coupon equal to 1 means signed and selects the button; any other value shows the
        // unsigned label.
        if (signBookShelfDataBean.data.day_coupon == 1) {
            signButton.setText("已签");
            signButton.setSelected(true);
        } else {
            signButton.setText("签到");
            signButton.setSelected(false);
        }

        dayText.setText(String.valueOf(signBookShelfDataBean.data.day));
    }

    /**
     * Same label logic for new users, driven by is_sign and sign_num instead of day_coupon and
     * day; a null result is ignored.
     */
    public void setNewUserSignData(NewUserSignInfoResult newUserSignInfoResult) {
        if (newUserSignInfoResult == null) {
            return;
        }
        if (newUserSignInfoResult.data.is_sign == 1) {
            signButton.setText("已签");
            signButton.setSelected(true);
        } else {
            signButton.setText("签到");
            signButton.setSelected(false);
        }
        dayText.setText(String.valueOf(newUserSignInfoResult.data.sign_num));
    }

    /**
     * Returns the button label, which sign compares against "签到" to detect the unsigned state.
     */
    public String getSignStatus() {
        return this.signButton.getText().toString();
    }

    public View getSignView() {
        return this.recommendContainer;
    }

    public int getTopContainerHeight() {
        return this.topContainer.getHeight();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window so EventBus does not hold the view after it is
        // detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null bookshelf changes nothing. Without a daily recommendation the card gets empty text
     * and the default cover, and no new click or show report is made.
     */
    public void setRecommendData(UserBookshelf userBookshelf) {
        if (userBookshelf != null) {
            String coverUrl = "";
            String bookName = "";
            String subTitle = "";
            UserBookshelf.DataBean.RecommendDaily recommendDaily = userBookshelf.data.getDailyRecommend();
            if (recommendDaily != null) {
                // Each field falls back to a second name when the first is empty: cover then
                // coverImg, title then bookName; the subtitle has no fallback.
                coverUrl = recommendDaily.cover;
                if (StringUtils.isEmpty(coverUrl)) {
                    coverUrl = recommendDaily.coverImg;
                }
                bookName = recommendDaily.title;
                if (StringUtils.isEmpty(bookName)) {
                    bookName = recommendDaily.bookName;
                }
                subTitle = recommendDaily.sub_title;
                setDailyRecommendClick(recommendDaily);
                BookShowTracer.trackShow(recommendDaily);
            }
            ImageLoader.loadImage(getContext(), coverUrl, R.drawable.default_cover, coverImage, 16, 105, 140);
            bookNameText.setText(bookName);
            subTitleText.setText(subTitle);
        }
    }

    /**
     * The click reports the recommendation, then opens its target through TypeParse. Book-detail
     * targets get a source parameter, plus item_type when present, e.g. target T with item_type
     * rank becomes T?source=Bookshelf_Guide&item_type=rank. In that case item_type and item_id are
     * also written into StatisticsTracker's static last-screen and last-activity fields.
     */
    private void setDailyRecommendClick(UserBookshelf.DataBean.RecommendDaily recommendDaily) {
        ViewClickHelper.setClickAction(recommendContainer, o -> {
            BookClickTracer.trackClick(recommendDaily);
            String target = recommendDaily.target;
            if (BookRouter.matchBookDetail(target)) {
                target = target + "?source=Bookshelf_Guide";
                if (!TextUtils.isEmpty(recommendDaily.item_type)) {
                    target = target + "&item_type=" + recommendDaily.item_type;
                    StatisticsTracker.LAST_SCREEN_NAME = recommendDaily.item_type;
                    StatisticsTracker.LAST_ACTIVITY_NAME = recommendDaily.item_id;
                }
            }
            TypeParse.parseTarget(getContext(), target);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sign(UserSignEvent payEvent) {
        // The selected state is re-applied from the label (unselected for "签到", selected
        // otherwise), and the click is logged as quqiandao or yiqiandao.
        if (signButton.getText().toString().equals("签到")) {
            signButton.setSelected(false);
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia",
                    "quqiandao"));
        } else {
            signButton.setSelected(true);
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia",
                    "yiqiandao"));
        }
        // Opening the sign page is handed to RequestHelper together with a login check and a
        // network check. New users (flag 1) get the new-user sign page; others get the regular
        // page, tagged with the bookshelf fragment's class name.
        RequestHelper.requestWithInterceptors(getContext(), () -> {
            Properties pro = new Properties();
            pro.setProperty("eventid", "C04");
            StatisticsTracker.getInstance().fillCommonProperties("click", pro);
            if (MainActivity.getNewUserFlag() == 1) {
                SignDetailNewUserActivity.statActivity(getContext());
            } else {
                SignDetailsActivity.startSignActivity(getContext(), BookshelfFragmentNew.class.getName());
            }
        }, new ActionChecker[]{
                new LoginCheck(getContext(), 3),
                new NetworkCheck(getContext(), true),
        });
    }

    /**
     * 根据青少年模式、渠道与用户状态控制入口显示
     */
    private void updateVisibility(View view) {

        // Teenager mode hides the entry before any channel rule is checked.
        if (MainActivity.getTeenagerMode()) {
            view.setVisibility(GONE);
            return;
        }

        // Outside restricted mode only the hidden-entry flag matters. In restricted mode the user
        // must also be allowed, so an allowed user on a channel with the entry hidden still sees
        // nothing.
        if (!ChannelChecker.isRestrictedMode()) {
            if (ChannelChecker.isEntryHidden()) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
            }
        } else {
            if (UserManager.getInstance().isEntryAllowed() && !ChannelChecker.isEntryHidden()) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }
}
