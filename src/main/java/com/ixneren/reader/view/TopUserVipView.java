/*
 * Shows a membership card: nickname, round avatar, membership expiry dates, an open/renew VIP
 * button and a vertical notice banner. initViews fills the card once, at construction, from
 * MainActivity.sAcountInfoResult when that is set. setData later rewrites the expiry texts from a
 * UserMonthInfo. setNoticeData feeds the banner, and setUserType and applyCompactStyle restyle the
 * card. The button starts OpenVipNewActivity and is hidden when the card is hosted inside that
 * activity.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.ViewClickHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.base.AccountInfo;
import com.ixneren.reader.model.base.UserMonthInfo;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.text.SimpleDateFormat;
import java.util.List;

public class TopUserVipView extends FrameLayout {
    /**
     * The constructor's context, also used for Glide, dp conversion, and starting activities from
     * click handlers.
     */
    public Context context;
    public TextView memberOneTimer, memberTwoTimer, openVipButton, nameView;
    public ImageView avatarView, bgView;
    public View rootView, rootLayout, group1, group2;
    public VerticalNotice noticeView;

    /**
     * Every constructor sets context and inflates the layout.
     */
    public TopUserVipView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TopUserVipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TopUserVipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_top_user_vip, this);
        memberTwoTimer = rootView.findViewById(R.id.tv_user_member2_timer);
        rootLayout = rootView.findViewById(R.id.cl_root);
        memberOneTimer = rootView.findViewById(R.id.tv_user_member1_timer);
        avatarView = rootView.findViewById(R.id.iv_user_avatar);
        openVipButton = rootView.findViewById(R.id.tv_open_vip);
        nameView = rootView.findViewById(R.id.tv_username);
        bgView = rootView.findViewById(R.id.bg_item);
        group1 = rootView.findViewById(R.id.group1);
        group2 = rootView.findViewById(R.id.group2);
        noticeView = rootView.findViewById(R.id.vertical_banner);
        AcountInfoResult acountInfoResult = MainActivity.sAcountInfoResult;
        if (acountInfoResult != null){
            nameView.setText(acountInfoResult.data.nickname);

            // A timestamp query parameter makes each load request a different URL;
            // GlideCircleTransform crops the avatar to a circle.
            Glide.with(context).load(acountInfoResult.data.avatarUrl + "?cc=" + System.currentTimeMillis()).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(avatarView);
            final int memberType = acountInfoResult.data.accountInfo.memberType;
            // Zero or negative means no membership. A type of 1 shows only the common expiry, and
            // any other positive type shows the super expiry plus the common date only when it
            // ends later.
            if (memberType > 0){
                // SimpleDateFormat.format with a long treats it as epoch milliseconds in the
                // device's default time zone.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                AccountInfo accountInfo = acountInfoResult.data.accountInfo;
                long superValidDate = accountInfo.superMonthEndTimeStemp;
                long commonValidDate = accountInfo.commonMonthEndTimeStemp;
                // No VISIBLE calls are needed here because the views are freshly inflated; setData
                // sets them because an earlier call may have hidden one.
                if (memberType == 1) {
                    memberOneTimer.setText("普通会员到期时间：".concat(sf.format(commonValidDate)));
                    memberTwoTimer.setVisibility(View.GONE);
                } else {
                    if (commonValidDate > superValidDate) {
                        memberOneTimer.setText("普通会员延长到期时间：".concat(sf.format(commonValidDate)));
                    } else {
                        memberOneTimer.setVisibility(View.GONE);
                    }
                    memberTwoTimer.setText("超级会员到期时间：".concat(sf.format(superValidDate)));
                }
                openVipButton.setText("立即续费");
            } else {
                memberOneTimer.setVisibility(View.GONE);
                memberTwoTimer.setText("您尚未开通包月会员");
            }
        }
        if (context instanceof OpenVipNewActivity) {
            openVipButton.setVisibility(View.GONE);
        }
        ViewClickHelper.setOnClickListener(openVipButton, (v) -> {
            OpenVipNewActivity.start(context, 2);
        });
    }

    /**
     * Same date rules as initViews. A null info changes nothing, and the button text is not reset
     * when monthType drops to zero or below.
     */
    public void setData(UserMonthInfo info){
        if (info != null) {
            if (info.monthType > 0) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                long superValidDate = info.superMonthEndTimeStemp;
                long commonValidDate = info.commonMonthEndTimeStemp;
                if (info.monthType == 1) {
                    memberOneTimer.setText("普通会员到期时间：".concat(sf.format(commonValidDate)));
                    memberOneTimer.setVisibility(View.VISIBLE);
                    memberTwoTimer.setVisibility(View.GONE);
                } else {
                    if (commonValidDate > superValidDate) {
                        memberOneTimer.setText("普通会员延长到期时间：".concat(sf.format(commonValidDate)));
                        memberOneTimer.setVisibility(View.VISIBLE);
                    }else {
                        memberOneTimer.setVisibility(View.GONE);
                    }
                    memberTwoTimer.setText("超级会员到期时间：".concat(sf.format(superValidDate)));
                    memberTwoTimer.setVisibility(View.VISIBLE);
                }
                openVipButton.setText("立即续费");
            } else {
                memberOneTimer.setVisibility(View.GONE);
                memberTwoTimer.setText("您尚未开通包月会员");
                memberTwoTimer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The banner reports a clicked index, and its target is looked up in this same list and passed
     * to TypeParse. A null list hides the banner.
     */
    public void setNoticeData(List<WellChosenData.Book> data) {
        if (data != null) {
            noticeView.setVisibility(VISIBLE);
            noticeView.setNotices(data, (val) -> {
                String target = data.get(val).target;
                TypeParse.parseTarget(context, target);
            });
        } else {
            noticeView.setVisibility(GONE);
        }
    }

    /**
     * Swaps both the header image and the card background; applyCompactStyle later replaces the
     * card background again, so the call order decides which one stays.
     */
    public void setUserType(boolean isSuperVip){
        if (isSuperVip){
            bgView.setImageResource(R.drawable.bg_super_vip);
            rootLayout.setBackgroundResource(R.drawable.bg_open_super_vip);
        }else {
            bgView.setImageResource(R.drawable.bg_normal_vip);
            rootLayout.setBackgroundResource(R.drawable.bg_open_normal_vip);
        }
    }

    /**
     * Shows group2 instead of group1, recolours the texts for a light background, sets the card to
     * 140dp, and sets the avatar margins to 16dp left and 24dp bottom.
     */
    public void applyCompactStyle() {
        group1.setVisibility(View.GONE);
        group2.setVisibility(View.VISIBLE);
        nameView.setTextColor(Color.parseColor("#10102B"));
        memberTwoTimer.setTextColor(Color.parseColor("#B1B1C1"));
        memberOneTimer.setTextColor(Color.parseColor("#B1B1C1"));
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(context, 140.0F);
        rootLayout.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams ivParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
        ivParams.setMargins(DensityUtil.dp2px(context, 16.0F),0,0, DensityUtil.dp2px(context, 24.0F));
        rootLayout.setBackgroundResource(R.drawable.bg_bottom_harf_corner_white);
    }
}
