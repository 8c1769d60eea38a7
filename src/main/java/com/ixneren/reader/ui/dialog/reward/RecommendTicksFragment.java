/*
 * Lets the user spend recommendation tickets on one book and shows the book's weekly
 * recommendation count and rank. initDatas reads the book id and asks the presenter for the ticket
 * balance. showUserRecommendTicksCount stores that balance, enables only the options it can cover
 * and wires the use button. The radio group turns the chosen option into count, which the use
 * button sends through the presenter. onUseRecommendTicks closes a parent RewardBookDialog and
 * posts refresh events. showLastRewardList fills the rank area and sets mTarget, which the rank
 * row opens.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ViewClickHelper;
import app.util.UrlConstants;
import app.util.SnackbarUtil;
import app.report.StatisticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.RecommendTicksCountData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.support.RefreshAvatarEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.contract.RecommendTicksContract;
import com.ixneren.reader.ui.presenter.RecommendTicksPresenter;
import com.ixneren.reader.view.MyRadioGroup;
import com.belsara.gluepudding.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：用户推荐票
 */

public class RecommendTicksFragment extends BaseFragment implements RecommendTicksContract.View {
    @Inject
    public RecommendTicksPresenter mPresenter;

    /**
     * Puts the book id in the arguments under "bookId", where initDatas reads it, so the fragment
     * has to be created through this method.
     */
    public static RecommendTicksFragment newInstance(String bookId) {
        RecommendTicksFragment fragment = new RecommendTicksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.radioGroup)
    public MyRadioGroup radioGroup;
    @Bind(R.id.ll_empty)
    public View ll_empty;

    @Bind(R.id.tv_ticks_number)
    public TextView tv_ticks_number;
    @Bind(R.id.tv_recommend_help)
    public TextView tv_recommend_help;

    @Bind(R.id.tv_use)
    public TextView tv_use;

    @Bind(R.id.ll_recommend_rank)
    public View mLlRecommendTicketTitle;
    @Bind(R.id.tv_week_count)
    public TextView tv_week_count;
    @Bind(R.id.tv_week_rank)
    public TextView tv_week_rank;
    @Bind(R.id.tv_help)
    public View tv_help;
    @Bind(R.id.tv_recommend_tip)
    public TextView tv_recommend_tip;

    @Bind(R.id.id_recommend_count_title)
    public TextView tvRecommendCountTitle;
    @Bind(R.id.id_recommend_rank_title)
    public TextView tvRecommendRankTitle;

    /**
     * Stays null until showLastRewardList runs, so a tap on the rank row before the rank data
     * arrives passes null to TypeParse.parseTarget.
     */
    public String mTarget;

    public String bookId;
    /**
     * Number of tickets the use button sends; it is set only by the radio group listener, so it
     * stays 0 until an option is checked.
     */
    public int count;
    /**
     * Ticket balance last received in showUserRecommendTicksCount; it is also the amount sent when
     * the first option is chosen.
     */
    public int size;
    /**
     * Smallest balance that enables each of the eight options tv_recommend1 to tv_recommend8, in
     * that order; the first entry is 1 because the first option sends the whole balance and needs
     * at least one ticket.
     */
    public int[] counts = new int[]{1, 1, 2, 3, 4, 5, 10, 20};

    @Override
    public void configViews() {
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // tv_recommend1 means "all", so count follows size, while the other options use
                // fixed amounts that match counts[1..7].
                switch (checkedId) {
                    case R.id.tv_recommend1:
                        count = size;
                        break;
                    case R.id.tv_recommend2:
                        count = 1;
                        break;
                    case R.id.tv_recommend3:
                        count = 2;
                        break;
                    case R.id.tv_recommend4:
                        count = 3;
                        break;
                    case R.id.tv_recommend5:
                        count = 4;
                        break;
                    case R.id.tv_recommend6:
                        count = 5;
                        break;
                    case R.id.tv_recommend7:
                        count = 10;
                        break;
                    case R.id.tv_recommend8:
                        count = 20;
                        break;
                }
            }
        });
        ViewClickHelper.setOnClick(mLlRecommendTicketTitle, v -> TypeParse.parseTarget(mContext, mTarget));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recomment_ticks;
    }

    @Override
    public void initDatas() {
        // Throws if the fragment was not made through newInstance, since getArguments() would then
        // be null.
        bookId = getArguments().getString("bookId");
        mPresenter.getUserRecommendTicksCount();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
    }

    @Override
    public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData data) {

    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * 展示推荐票
     */
    @Override
    public void showUserRecommendTicksCount(RecommendTicksCountData data) {
        // A balance of 3 is shown as "3张".
        tv_ticks_number.setText(data.data.count + "张");
        size = data.data.count;
        // With no tickets the options are hidden, the empty view is shown and the use button is
        // greyed out and disabled.
        if (size == 0) {
            radioGroup.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            tv_use.setBackgroundResource(R.drawable.bg_corner_sgray_8dp);
            tv_use.setEnabled(false);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            tv_use.setBackgroundResource(R.drawable.bg_corner_openvip);
            tv_use.setEnabled(true);
        }
        String packageName = getActivity().getPackageName();
        // Finds each option by building its id name, tv_recommend1 to tv_recommend8, and enables
        // it only when counts[i] <= size; for a balance of 3, options 1 to 4 (1, 1, 2, 3) are
        // enabled and options 5 to 8 (4, 5, 10, 20) are disabled.
        for (int i = 0; i < 8; i++) {
            int id = getResources().getIdentifier("tv_recommend" + (i + 1), "id", packageName);
            if (counts[i] <= size) {
                radioGroup.findViewById(id).setEnabled(true);
            } else {
                radioGroup.findViewById(id).setEnabled(false);
            }
        }
        // Pre-selects "all", which fires the listener and sets count to size; with a zero balance
        // nothing is checked, but the use button is already disabled.
        if (size > 0) {
            radioGroup.check(R.id.tv_recommend1);
        }
        // The listener is set again each time the balance arrives and reads count at click time,
        // so it always sends the current selection.
        ViewClickHelper.setOnClick(tv_use, view -> {
            showDialog();
            mPresenter.postUseRecommendTicks(bookId, count);
            try {
                // Reports the click with a URL-encoded query made of the book id, the ticket count
                // and the reward type; an encoding failure is only printed and does not stop the
                // vote.
                StatisticsReporter.getInstance().reportDefaultClick(4, URLEncoder.encode("worksid=" + bookId + "&num=" + count + "&reward=tuijianpiao", "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 本周排名展示
     */
    @Override
    public void showLastRewardList(LastRewardListData rewardList) {
        // Concatenating with "" turns the numeric count into text for setText.
        tv_week_count.setText(rewardList.data.recommendCount + "");
        String rank = rewardList.data.recommendRank;
        // A null rank is shown as "100+".
        if (rank != null) {
            tv_week_rank.setText(rank);
        } else {
            tv_week_rank.setText("100+");
        }
        this.mTarget = rewardList.data.recommendTarget;
        // Both titles are replaced only when the server sends non-empty text, so otherwise the
        // layout's default titles stay.
        if (!TextUtils.isEmpty(rewardList.data.recommendCountTitle)) {
            tvRecommendCountTitle.setText(rewardList.data.recommendCountTitle);
        }

        if (!TextUtils.isEmpty(rewardList.data.recommendRankTitle)) {
            tvRecommendRankTitle.setText(rewardList.data.recommendRankTitle);
        }
        // A positive recommendTicketCount shows the help link and hides the tip, and otherwise the
        // tip replaces the link; when the needed field is null, visibility is left as it was.
        if (rewardList.data.recommendTicketCount > 0) {
            if (rewardList.data.recommendTicketHelp != null) {
                tv_recommend_help.setText(rewardList.data.recommendTicketHelp.title);
                ViewClickHelper.setOnClick(tv_recommend_help, view -> {
                    TypeParse.parseTarget(mContext, rewardList.data.recommendTicketHelp.target);
                });
                tv_recommend_help.setVisibility(View.VISIBLE);
                tv_recommend_tip.setVisibility(View.GONE);
            }
        } else {
            if (rewardList.data.recommendTicketTips != null) {
                tv_recommend_tip.setText(rewardList.data.recommendTicketTips);
                tv_recommend_tip.setVisibility(View.VISIBLE);
                tv_recommend_help.setVisibility(View.GONE);

            }
        }
        ViewClickHelper.setOnClick(tv_help, view -> {
            String url = UrlConstants.DEFAULT_RECOMMEND_HELP_URL;
            // Uses the server's help URL only when it is non-empty and passes StringUtil.isUrl;
            // otherwise it falls back to the default help page.
            url = rewardList.data != null
                    && !TextUtils.isEmpty(rewardList.data.recommendHelpUrl)
                    && StringUtil.isUrl(rewardList.data.recommendHelpUrl)
                    ? rewardList.data.recommendHelpUrl : url;
            WebViewActivity.startActivity(mContext, url);
        });
    }

    @Override
    public void showPriceLadder(PriceLadderData priceLadderData) {

    }

    @Override
    public void showThirdPayView(OrderInfoResult orderInfoResult) {

    }

    @Override
    public void onUseRecommendTicks(BaseBean baseBean) {
        // Dismisses the parent only when this fragment is hosted inside a RewardBookDialog.
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof RewardBookDialog) {
            ((RewardBookDialog) fragment).dismiss();
        }
        // Broadcasts over the default EventBus so that screens showing the avatar and user info
        // reload them after the vote.
        EventBus.getDefault().post(new RefreshAvatarEvent(1));
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        SnackbarUtil.showSnackbarOnCurrentActivity("投票成功");
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Logs a statistics event each time the fragment becomes visible.
        if (isVisible) {
            StatisticsReporter.getInstance().logEvent("300004", "2");
        }
    }
}
