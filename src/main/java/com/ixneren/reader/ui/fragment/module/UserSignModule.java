/*
 * Bookshelf header for daily sign-in. It shows whether the user has signed today, a day count and
 * a recommended book, and opens a sign details screen on tap. configViews injects the presenter,
 * attaches this view and registers with EventBus before onRefresh asks the presenter for sign
 * info. The presenter answers through showSignInfo, showNewSignInfo, showError and complete, and
 * the last two are forwarded to the parent fragment when it is a BookshelfListModule. The new-user
 * flag from MainActivity chooses both the request and the details screen.
 */
package com.ixneren.reader.ui.fragment.module;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.check.LoginCheck;
import common.infra.base.check.NetworkCheck;
import app.util.ChannelChecker;
import app.util.RequestHelper;
import app.core.common.util.UserManager;
import app.util.ViewClickHelper;
import app.report.StatisticsTracker;
import common.core.action.chain.ActionChecker;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.UserSignEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.module.contract.UserSignModuleContract;
import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter;

import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSignModule extends BaseModule implements UserSignModuleContract.View {
    @Bind(R.id.rl_sign_parent)
    public ViewGroup mRLSign;
    @Bind(R.id.cl_book0)
    public View cl_book;
    @Bind(R.id.tv_total_sign_tip)
    public TextView tv_total_sign_tip;
    @Bind(R.id.tv_sign)
    public TextView tv_sign;
    @Bind(R.id.tv_sign_day)
    public TextView tv_total_sign_day_count;
    @Bind(R.id.tv_bookname)
    public TextView tv_bookname;
    @Bind(R.id.tv_sub_title)
    public TextView tv_sub_title;
    @Bind(R.id.iv_cover)
    public ImageView iv_cover;

    @Inject
    public UserSignModulePresenter mPresenter;

    /**
     * Outside the CPS channel the header shows unless sign is hidden; inside it, a logged-in user
     * is also required.
     */
    private void configCPSViews(View rl_sign) {
        if (!ChannelChecker.isCpsChannel()) {
            if (ChannelChecker.isSignHidden()) {
                rl_sign.setVisibility(View.GONE);
            } else {
                rl_sign.setVisibility(View.VISIBLE);
            }
        } else {
            if (UserManager.getInstance().isLoggedIn() && !ChannelChecker.isSignHidden()) {
                rl_sign.setVisibility(View.VISIBLE);
            } else {
                rl_sign.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void complete() {
        // Does nothing when the parent fragment is not a BookshelfListModule, for example when
        // there is no parent fragment.
        Fragment baseModule = getParentFragment();
        if (baseModule instanceof BookshelfListModule) {
            ((BookshelfListModule) baseModule).complete();
        }
    }

    @Override
    public void configViews() {
        // Injection must come first: mPresenter is null until it runs, and both attachView and
        // onRefresh below use it.
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        // A tap takes the same path as a UserSignEvent, with a null event.
        ViewClickHelper.setClickListener(tv_sign, view -> sign(null));
        onRefresh();
    }

    public String getSignStatus() {
        // Returns the label last set by onRefresh, the show methods or sign, such as "签到" when
        // unsigned.
        return tv_sign.getText().toString();
    }

    public View getSignView() {
        return mRLSign;
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView unbinds the views first; the presenter is detached only if it was
        // injected.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void onRefresh() {
        int uid = UserManager.getInstance().getUserId();
        // When logged out (id 0 or below), no request is made: the label resets to the unsigned
        // text and the day count is hidden.
        if (uid > 0) {
            tv_total_sign_day_count.setVisibility(View.VISIBLE);
            // New users (flag 1) get the new sign info with the consecutive tip; everyone else
            // gets the regular info with the cumulative tip.
            if (MainActivity.getNewUserFlag() == 1) {
                mPresenter.getNewSignInfo();
                tv_total_sign_tip.setText("连续签到");
            } else {
                mPresenter.getSignInfo();
                tv_total_sign_tip.setText("累计签到");
            }
        } else {
            tv_sign.setText("签到");
            tv_sign.setSelected(false);
            tv_total_sign_day_count.setVisibility(View.GONE);
        }
    }

    public void onShow() {
        // Visibility is recomputed on every call from the current login state and channel flags.
        configCPSViews(mRLSign);
    }

    public void setRecommendData(UserBookshelf userBookshelf) {
        // A null bookshelf leaves the views untouched; userBookshelf.data is used without a null
        // check.
        if (userBookshelf != null) {
            String coverPath = "";
            String bookName = "";
            String ownerName = "";
            UserBookshelf.DataBean.RecommendDaily recommendBook = userBookshelf.data.getDailyRecommend();
            // Without a recommendation, the three strings stay empty, both texts are cleared, and
            // this call sets no click listener.
            if (recommendBook != null) {
                iv_cover.setTag(recommendBook);
                coverPath = recommendBook.cover;
                bookName = recommendBook.title;
                ownerName = recommendBook.sub_title;
                ViewClickHelper.setClickListener(cl_book, view -> TypeParse.parseTarget(getSupportActivity(), recommendBook.target));
            }
            Glide.with(mContext).load(coverPath).placeholder(R.drawable.default_cover).into(iv_cover);
            tv_bookname.setText(bookName);
            tv_sub_title.setText(ownerName);
        }
    }

    @Override
    public void showError(Exception e) {
        Fragment parentfragment = getParentFragment();
        if (parentfragment instanceof BookshelfListModule) {
            ((BookshelfListModule) parentfragment).showError(e);
        }
        // Besides the forwarding, an ApiException with code 34006 triggers the regular sign info
        // request and the cumulative tip, the same path onRefresh takes when the new-user flag is
        // not 1.
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            if (code == 34006) {
                mPresenter.getSignInfo();
                tv_total_sign_tip.setText("累计签到");
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bookshelf_top_layout;
    }

    @Override
    public void showNewSignInfo(NewUserSignInfoResult signInfoBean) {
        if (signInfoBean == null) {
            return;
        } else {
            // is_sign 1 shows the signed label, selected; any other value shows the unsigned
            // label. sign_num fills the count.
            if (signInfoBean.data.is_sign == 1) {
                tv_sign.setText("已签");
                tv_sign.setSelected(true);
            } else {
                tv_sign.setText("签到");
                tv_sign.setSelected(false);
            }
            tv_total_sign_day_count.setText(String.valueOf(signInfoBean.data.sign_num));
        }
    }

    @Override
    public void showSignInfo(SignBookShelfDataBean signInfoBean) {
        if (signInfoBean == null) {
            return;
        } else {
            // Same rule, using day_coupon and day. The bean is then handed to the host activity,
            // which must implement MainActivityContract.View.
            if (signInfoBean.data.day_coupon == 1) {
                tv_sign.setText("已签");
                tv_sign.setSelected(true);
            } else {
                tv_sign.setText("签到");
                tv_sign.setSelected(false);
            }
            tv_total_sign_day_count.setText(String.valueOf(signInfoBean.data.day));
            ((MainActivityContract.View) getActivity()).setExitDiaogText(signInfoBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sign(UserSignEvent event) {
        // The current label decides the selected state and which button name is tracked: the
        // unsigned label gives unselected and one name, any other label gives selected and the
        // other.
        if (tv_sign.getText().toString().equals("签到")) {
            tv_sign.setSelected(false);
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia", "quqiandao"));
        } else {
            tv_sign.setSelected(true);
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia", "yiqiandao"));
        }
        // The action runs through RequestHelper together with a login check and a network check.
        // As in onRefresh, the new-user flag chooses which details screen opens.
        RequestHelper.requestWithInterceptors(mContext, () -> {
            Properties properties = new Properties();
            properties.setProperty("eventid", "C04");
            StatisticsTracker.getInstance().fillCommonProperties("click", properties);

            if (MainActivity.getNewUserFlag() == 1) {
                SignDetailNewUserActivity.statActivity(mContext);
            } else {
                SignDetailsActivity.startSignActivity(mContext, BookshelfFragmentNew.class.getName());
            }
        }, new ActionChecker[]{new LoginCheck(mContext, 3), new NetworkCheck(mContext, true)});
    }

}
