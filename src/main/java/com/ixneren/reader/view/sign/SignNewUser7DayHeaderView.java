/*
 * Builds the header for the new-user seven-day sign-in. It fills seven day slots, the total count
 * and today's prize from a WelfareCenterBean, and runs a countdown to the end of the event.
 * setHeadData stores the end time and starts a CountDownTimer. Attaching the view to a window
 * restarts the timer, and detaching cancels it, so there is at most one running timer. Day icons
 * load through Glide into a BitmapDrawable subclass that draws its own copied bitmap.
 */
package com.ixneren.reader.view.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util.TimeFormatUtil;
import app.util.UiUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.adapter.SignDateAdapter;
import com.ixneren.reader.view.roundwidget.RoundTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SignNewUser7DayHeaderView extends FrameLayout implements SignDateAdapter.OnFillClickListener{

    @Bind(R.id.tv_sign_detail_title)
    public TextView mTvSignDetailTitle;

    public SignNewUser7DayFillCallback callBack;
    @Bind(R.id.tv_time_day)
    public TextView mTvTimeDay;
    @Bind(R.id.tv_time_hour)
    public TextView mTvTimeHour;
    @Bind(R.id.tv_time_minute)
    public TextView mTvTimeMinute;
    @Bind(R.id.tv_time_second)
    public TextView mTvTimeSecond;
    @Bind(R.id.tv_sign_total_count)
    public TextView mTvSignTotalCount;
    @Bind(R.id.tv_today_award)
    public TextView mTvTodayAward;
    @Bind(R.id.tv_today_award_type)
    public TextView mTvTodayAwardType;

    /**
     * Epoch milliseconds when the event ends. Zero means no data yet, and then onAttachedToWindow
     * does not start a timer.
     */
    public long endTime;
    public String today;
    public CountDownTimer countDownTimer;
    /**
     * Kept from the constructor and used for resources, the package name, Glide and the
     * top-activity check.
     */
    public Context context;

    public SignNewUser7DayHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public SignNewUser7DayHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignNewUser7DayHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_sign_head_newuser_7day, this, true);
        ButterKnife.bind(this,rootView);
    }

    /**
     * 获取当前日期中的日
     */
    private int getToday() {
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

    public interface SignNewUser7DayFillCallback {
        void fillClickListener(WelfareCenterBean.SignInfoDate dateBean);
    }

    public void setCallBack(SignNewUser7DayFillCallback callBack) {
        this.callBack = callBack;
    }
    public boolean attached = false;
    @SuppressLint("SetTextI18n")
    public void setHeadData(WelfareCenterBean.DataBean bean) {
        // Needed because the seven day views are found by resource name, not by compile-time id.
        String packageName = context.getPackageName();
        List<WelfareCenterBean.SignInit> signInits = bean.signInfo.signInit;
        // The slots are filled only when the server sends exactly seven entries; any other size
        // leaves them as they were but still updates the fields below.
        if (signInits != null && signInits.size() == 7){
            for (int i = 0;i < 7;i++){
                // Entry i maps to views named tv_day(i+1)_award and tv_day(i+1)_status; for
                // example i = 0 gives tv_day1_award and tv_day1_status.
                RoundTextView awardLabelView = findViewById(context.getResources().getIdentifier("tv_day" + (i + 1) + "_award", "id", packageName));
                TextView awardTitleView = findViewById(context.getResources().getIdentifier("tv_day" + (i + 1) + "_status", "id", packageName));
                WelfareCenterBean.SignInit init = bean.signInfo.signInit.get(i);
                // Status 2 replaces the title text with the finished icon. Every other status
                // shows the name and clears any icon left from an earlier bind.
                if (init.status == 2) {
                    awardTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null,context.getResources().getDrawable(R.drawable.ic_item_sign_finished), null);
                    awardTitleView.setText("");
                    awardLabelView.getDelegate().setBackgroundColor(Color.parseColor("#14FF7052"));
                }else{
                    awardTitleView.setText(init.name);
                    awardTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
                    awardLabelView.getDelegate().setBackgroundColor(Color.parseColor("#F6F7FA"));
                }
                // Loading is asynchronous, so the icon shows up after setHeadData has returned,
                // below the description text.
                loadIcon(awardLabelView,init.icon);
                awardLabelView.setText(init.desc);
            }
        }
        mTvSignTotalCount.setText(bean.signInfo.sign.z_num+"天");
        // Shown as the prize number with a leading plus sign, followed by the label that
        // getPrizeName returns for the prize type.
        mTvTodayAward.setText("+"+bean.signInfo.sign.cur_prize.num);
        mTvTodayAwardType.setText(getPrizeName(bean.signInfo.sign.cur_prize.type));
        endTime = bean.signInfo.newSignEndTime;
        // Setting data on a view that is already attached starts the timer here, since
        // onAttachedToWindow has already run.
        startCountdown();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer from the current time, so the display catches up after the view has
        // been detached and attached again.
        if (endTime > 0)startCountdown();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops ticks from reaching a view that is no longer shown, and
        // nulling the timer lets startCountdown create a new one.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startCountdown(){
        // Any earlier timer is cancelled first, so repeated setHeadData or attach calls never
        // leave two timers writing to the same labels.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The duration is the time left until endTime, with one tick per second. If endTime has
        // already passed, CountDownTimer calls onFinish at once, which is empty, so the labels
        // keep their last values.
        countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long l) {
                // The labels change only while SignDetailsActivity is in front; ticks at other
                // times are skipped, and the timer keeps running.
                if (UiUtils.isTopActivity(SignNewUser7DayHeaderView.this.context, SignDetailsActivity.class.getName())){
                    String countdownStr = TimeFormatUtil.formatCountdown(l);
                    // Assumes the formatted text has at least four colon-separated fields, in the
                    // order day, hour, minute, second.
                    String[] split = countdownStr.split(":");
                    mTvTimeDay.setText(split[0]);
                    mTvTimeHour.setText(split[1]);
                    mTvTimeMinute.setText(split[2]);
                    mTvTimeSecond.setText(split[3]);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    private void loadIcon(final TextView iconView, String url) {
        // Created before the load starts; it draws nothing until onResourceReady sets its bitmap.
        CopiedBitmapDrawable drawable = new CopiedBitmapDrawable();
        Glide.with(context).load(url).asBitmap().placeholder(R.mipmap.icon).error(R.drawable.ic_djq).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // An identity matrix with the full width and height makes a copy of the same size,
                // so the drawable holds a bitmap of its own and not the loaded one.
                Bitmap copy = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), new Matrix(), true);
                drawable.bitmap = copy;
                // setCompoundDrawables does not measure the drawable, so the bounds must be set to
                // the bitmap size first, or the icon gets zero size.
                drawable.setBounds(0, 0, copy.getWidth(), copy.getHeight());
                iconView.setCompoundDrawables(null, null, null, drawable);
                iconView.invalidate();
            }
        });
    }

    /**
     * Inner class whose draw method ignores the superclass bitmap and draws only its own public
     * bitmap field at the top-left corner of the canvas, with the drawable's paint.
     */
    public class CopiedBitmapDrawable extends BitmapDrawable {
        public Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null)
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }

    public String getPrizeName(int type){
        // The default label is returned for any type outside 2 to 7, such as 0, 1 or 8.
        String name = "代金券";
        switch (type){
            case 2:
                name = "天普通会员";
                break;
            case 3:
                name = "天超级会员";
                break;
            case 4:
                name = "书币";
                break;
            case 5:
                name = "张抽奖卡";
                break;
            case 6:
                name = "张补签卡";
                break;
            case 7:
                name = "分现金";
                break;
        }
        return name;
    }
}
