/*
 * Shows the sign-in gift screen for a sign-in info object passed in the intent. A list holds the
 * per-month awards, with a text header above it and a footer row for the cumulative total award.
 * Claims from the list or the footer go through onGetSignAwardClick, which records an analytics
 * event, shows a progress dialog and asks the injected presenter for the award using the item's
 * key and a position. The presenter answers through getSignAwardData with that same position, and
 * the position decides whether a list row or the footer is marked as claimed. The presenter is
 * attached in initDatas and detached in onDestroy.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import app.report.StatisticsTracker;
import app.util.DensityUtil;
import app.util.DialogUtils;
import app.util.LogUtils;
import app.util.SnackbarUtil;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.adapter.SignDateVerAdapter;
import com.ixneren.reader.ui.contract.UserSignContract;
import com.ixneren.reader.ui.presenter.UserSignPresnter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import javax.inject.Inject;

public class SignGiftActivity extends BaseActivity
        implements SignDateVerAdapter.OnGetSignAwardClickListener, UserSignContract.View {

    /**
     * Read from the "signInfo" extra. initDatas finishes the activity when it is null, so
     * setFootData can dereference it.
     */
    public WelfareCenterBean.SignInfo mSignInfo;
    public SignDateVerAdapter signDateVerAdapter;
    /**
     * Footer views are found by initFootView, which runs before setFootData writes to them.
     */
    public TextView tv_get_content_foot;
    public TextView tv_get_foot;
    public TextView rv_sign_explain;
    @Bind(R.id.lv_listView)
    public ListView lv_listView;
    @Inject
    public UserSignPresnter userSignPresnter;

    @Override
    public int getLayoutId() {
        return R.layout.act_sign_gift;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        // Attaching happens before the early return, so the detach in onDestroy still has a
        // matching attach when the screen closes for missing data.
        userSignPresnter.attachView(this);
        mSignInfo = (WelfareCenterBean.SignInfo) getIntent().getSerializableExtra("signInfo");
        // Without sign info there is nothing to render, so the screen closes and all list setup
        // below is skipped.
        if (mSignInfo == null) {
            LogUtils.logMessage("sign info is null...");
            finish();
            return;
        }

        TextView header = new TextView(this);
        header.setText("累计签到奖励");
        header.setTextColor(Color.BLACK);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_sign_tag_image);
        header.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        header.setCompoundDrawablePadding(DensityUtil.dpToPx(this, 10.0F));
        header.setPadding(DensityUtil.dpToPx(this, 15.0F), DensityUtil.dpToPx(this, 10.0F), 0, 0);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setTextSize(14f);
        lv_listView.addHeaderView(header);

        View footView = getLayoutInflater().inflate(R.layout.item_sign_foot, null, false);
        initFootView(footView);
        lv_listView.addFooterView(footView);

        signDateVerAdapter = new SignDateVerAdapter(SignGiftActivity.this, R.layout.item_sign_vertical);
        lv_listView.setAdapter(signDateVerAdapter);
        signDateVerAdapter.setGetSignAwaedClickListener(this);

        // Month rows and footer content are filled only when the award block exists. Otherwise the
        // list shows just the header and the footer layout's default text.
        WelfareCenterBean.Award award = mSignInfo.award;
        if (award != null) {
            signDateVerAdapter.addAll(award.month);
            setFootData();
        }
    }

    private void initFootView(View footView) {
        tv_get_content_foot = (TextView) footView.findViewById(R.id.tv_get_content);
        tv_get_foot = (TextView) footView.findViewById(R.id.tv_get);
        rv_sign_explain = (TextView) footView.findViewById(R.id.rv_sign_explain);

    }

    /**
     * Only the first entry of the total list is rendered. A null or empty list leaves the footer
     * and explanation text untouched. Status "1" is the only case that enables the button. "0" and
     * any unrecognised value share the pending style. Pending and claimable rows show the label in
     * grey and the award in orange, while claimed rows show both in grey.
     */
    private void setFootData() {
        List<WelfareCenterBean.AwardMonth> total = mSignInfo.award.total;
        if (total != null && total.size() > 0) {
            WelfareCenterBean.AwardMonth awardMonth = total.get(0);
            switch (awardMonth.status) {
                case "0":
                default:
//                未完成
                    tv_get_foot.setText("待完成");
                    tv_get_foot.setEnabled(false);
                    tv_get_foot.setTextColor(Color.parseColor("#ff5f5f"));
                    tv_get_foot.setBackgroundResource(R.drawable.shape_sign_unfinished);
                    Spanned strJoin = Html.fromHtml("<font color='#989898'size='7'>" + awardMonth.text + "</font><br/><font color='#FF9664'size='6'>" + awardMonth.award + "</font>");
                    tv_get_content_foot.setText(strJoin);
                    break;
                case "1":
//                已完成，但是没有被领取
                    tv_get_foot.setText("领 取");
                    tv_get_foot.setTextColor(Color.parseColor("#5dc026"));
                    tv_get_foot.setEnabled(true);
                    tv_get_foot.setBackgroundResource(R.drawable.shape_sign_get);
                    Spanned strJoin1 = Html.fromHtml("<font color='#989898'size='7'>" + awardMonth.text + "</font><br/><font color='#FF9664'size='6'>" + awardMonth.award + "</font>");
                    tv_get_content_foot.setText(strJoin1);
                    break;
                case "2":
//                已完成，被领取
                    tv_get_foot.setText("已领取");
                    tv_get_foot.setTextColor(Color.parseColor("#c2c2c2"));
                    tv_get_foot.setEnabled(false);
                    tv_get_foot.setBackgroundResource(R.drawable.shape_sign_already_received);
                    Spanned strJoin2 = Html.fromHtml("<font color='#989898'size='7'>" + awardMonth.text + "</font><br/><font color='#989898'size='6'>" + awardMonth.award + "</font>");
                    tv_get_content_foot.setText(strJoin2);
                    break;
            }
            // Passing 1111 as the position marks the footer. With a short adapter list it is never
            // below getCount, which is how getSignAwardData tells the footer apart from a row.
            ViewClickHelper.bindClick(tv_get_foot, v -> onGetSignAwardClick(1111, awardMonth));
            // The explanation is replaced only when non-empty, otherwise the layout's own text
            // stays.
            if (!TextUtils.isEmpty(mSignInfo.info)) {
                rv_sign_explain.setText(mSignInfo.info);
            }
        }
    }

    /**
     * SignInfo must be Serializable, because it is stored as an extra and read back with
     * getSerializableExtra.
     */
    public static void start(Context mContext, WelfareCenterBean.SignInfo mSignInfo) {
        Intent intent = new Intent(mContext, SignGiftActivity.class);
        intent.putExtra("signInfo", mSignInfo);
        mContext.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("签到礼包");
    }

    @Override
    public void getSignData(WelfareCenterBean welfareData) {

    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void getSignAwardData(GetSignAwardBean taskAwardData, int position) {
        dismissDialog();
        if (taskAwardData != null) {
            if (taskAwardData.data.code == 0) {
//                领取成功了
                if (TextUtils.isEmpty(taskAwardData.data.cj_url)) {
                    SnackbarUtil.showSnackbarForActivityClass(TAG, "" + taskAwardData.data.str);
                } else {
                    createCJQDialog(taskAwardData);
                }
                if (position < signDateVerAdapter.getCount()) {
                    WelfareCenterBean.AwardMonth item = signDateVerAdapter.getItem(position);
                    if (item != null) {
                        item.status = "2";
                        signDateVerAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (position == 1111) {
                        tv_get_foot.setText("已领取");
                        tv_get_foot.setTextColor(Color.parseColor("#c2c2c2"));
                        tv_get_foot.setEnabled(false);
                        tv_get_foot.setBackgroundResource(R.drawable.shape_sign_already_received);
                    }
                }
            } else {
                SnackbarUtil.showSnackbarForActivityClass(TAG, "" + taskAwardData.status.msg);
            }
        }

    }


    /**
     * The first button only reports the click to the analytics helper. The second records a button
     * event and opens cj_url in WebViewActivity.
     */
    private void createCJQDialog(GetSignAwardBean taskAwardData) {
        DialogUtils.showConfirmDialog(this, "领取成功", taskAwardData.data.str, "知道了", (dialog, which) -> {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }, "去抽奖", (dialogInterface, i) -> {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("签到页", "补签抽奖"));
            WebViewActivity.startActivity(this, taskAwardData.data.cj_url);
        });

    }

    @Override
    public void showTaskAward(TaskFinishData taskFinishData, WelfareCenterBean.Task task) {

    }

    @Override
    public void signErrorCodeData(ApiException errorData) {
    }

    @Override
    public void getFillClickData(FillClickData fillClickData) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userSignPresnter.detachView();
    }

    @Override
    public void onGetSignAwardClick(int position, WelfareCenterBean.AwardMonth awardMonth) {
        switch (position) {
            case 0:
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia", "qiandao7"));
                break;
            case 1:
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia", "qiandao14"));
                break;
            case 2:
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia", "qiandao21"));
                break;
            case 3:
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia", "manqian"));
                break;
            case 1111:
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia", "qiandao100"));
                break;
        }
        showDialog();
        userSignPresnter.getSignAward(awardMonth.key, position);
    }
}
