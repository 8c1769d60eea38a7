/*
 * Builds the sign-in header: a sign count, a seven-column grid of sign dates that expands and
 * collapses, a gift entry and a reward-video task entry. Nothing in the grid works until
 * setHeadData runs, because that call builds the SignDateAdapter from the bean, today's day of
 * month and the current expanded flag. Date cells report taps through the adapter to this view,
 * which passes them on to whatever callback was given to setCallBack.
 */
package com.ixneren.reader.view.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.RewardVideoHelper;
import app.util.ViewClickHelper;
import app.util.PreferenceHelper;
import app.util.DensityUtil;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.ui.activity.SignGiftActivity;
import com.ixneren.reader.ui.adapter.SignDateAdapter;
import com.ixneren.reader.ui.itemDecoration.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class SignHeaderView extends FrameLayout implements SignDateAdapter.OnFillClickListener{

    public View clTask;
    public View cloudRightView;
    public Group groupVideoTask;
    public SignDateAdapter dateAdapter;
    public RecyclerView recyclerView;
    public ImageView toggleImage;
    public TextView signCountView;
    /**
     * Kept across setHeadData calls, so a data refresh keeps the grid expanded or collapsed as the
     * user left it.
     */
    public boolean expanded = false;
    /**
     * Two-digit day string, filled on the first getToday call and reused after that.
     */
    public String today; //今天
    /**
     * May stay null; taps on date cells are then dropped.
     */
    public SignHeaderFillCallback callBack;
    public TextView giftView;

    public SignHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public SignHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaching to this view with true means the findViewById calls below search the inflated
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_sign_head, this, true);
        clTask = findViewById(R.id.cl_task);
        groupVideoTask = findViewById(R.id.group_video_task);
        cloudRightView = findViewById(R.id.iv_clound_right);

        giftView = findViewById(R.id.tv_sign_gift);

        ViewClickHelper.setOnClick(clTask, view -> {
            // Stores the "day" task type before the video starts, so whatever reads
            // VIDEO_TASK_TYPE later sees it as a daily task.
            PreferenceHelper.getInstance().putString("VIDEO_TASK_TYPE", "day");
            RewardVideoHelper.playRewardVideo(getContext());
            JSONObject data1 = new JSONObject();
            data1.put("ad_position","签到");
            StatisticsTracker.getInstance().trackEventWithData("AD_Video",data1);
        });
        recyclerView = findViewById(R.id.sign_recyclerView);
        signCountView = findViewById(R.id.tv_sign_count);
        toggleImage = findViewById(R.id.tv_showAndGone);
        // Flips the expanded state, swaps the arrow icon, shows or hides the right-hand cloud
        // image, then redraws every cell. Before setHeadData has created the adapter, a click does
        // nothing.
        ViewClickHelper.setOnClick(toggleImage, view -> {
            if (dateAdapter != null) {
                if (expanded) {
                    dateAdapter.isShow(false);
                    expanded = false;
                    toggleImage.setImageResource(R.drawable.arrow_down);
                    cloudRightView.setVisibility(GONE);
                } else {
                    dateAdapter.isShow(true);
                    expanded = true;
                    toggleImage.setImageResource(R.drawable.arrow_up);
                    cloudRightView.setVisibility(View.VISIBLE);
                }
                // A full refresh is needed because the show flag changes how every cell is drawn,
                // not just one cell.
                dateAdapter.notifyDataSetChanged();
            }
        });
        // Seven columns, one per weekday, which matches the seven spans given to the spacing
        // decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.addItemDecoration(new SpaceItemDecoration(7,
                DensityUtil.dp2px(getContext().getApplicationContext(),12.0F), true));
    }

    /**
     * 获取当前日期中的日
     */
    private int getToday() {
        // Computed once per view. For example "dd" on the 5th gives "05", which parses to 5.
        if (TextUtils.isEmpty(today)) {
            SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
            Date currectDate = new Date();
            today = format.format(currectDate);
        }
        return Integer.parseInt(today);
    }


    @Override
    public void fillClickListener(WelfareCenterBean.SignInfoDate date) {
        if (callBack != null) {
            callBack.fillClickListener(date);
        }
    }

    public interface SignHeaderFillCallback {
        void fillClickListener(WelfareCenterBean.SignInfoDate dateBean);
    }

    public void setCallBack(SignHeaderFillCallback callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("SetTextI18n")
    public void setHeadData(WelfareCenterBean.DataBean bean) {
        // The count is appended to an empty string so that setText gets text and not an int, which
        // it would treat as a resource id.
        signCountView.setText(bean.signInfo.sign.m_num +"");

        ViewClickHelper.setOnClick(giftView, v -> {
            if (bean != null) {
                SignGiftActivity.start(getContext(), bean.signInfo);
            }
        });

        // A new adapter replaces the old one on every call, so the new one gets today's day and
        // the stored expanded flag to draw the highlight and the collapsed state.
        dateAdapter = new SignDateAdapter(getContext(), bean.signInfo.date, getToday(), expanded);
        recyclerView.setAdapter(dateAdapter);
        // The listener is set after setAdapter; taps are routed back through fillClickListener
        // above.
        dateAdapter.setFillClickListener(this);
    }
}
