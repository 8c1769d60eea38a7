/*
 * Lists the user's lottery tickets, each with a title, a rule description, an expiry date and an
 * action button. The item's status picks the row background and the button's text, enabled state
 * and style. The button opens the ticket's action URL in a web view, and rows are styled as one
 * rounded card starting at position 0.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import app.util.DensityUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CardInfo;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;

public class MyLotteryAdaprer extends BaseRecyclerAdapter<CardInfo> {

    /**
     * The pattern ends in a space, which falls before any text that follows the date.
     */
    public SimpleDateFormat format;

    public MyLotteryAdaprer(Context context) {
        super(context);
        format = new SimpleDateFormat("yyyy-MM-dd ");
    }

    @Override
    public BaseViewHolder<CardInfo> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CardInfo>(parent, R.layout.item_mylottery_ticket) {
            @Override
            public void setData(CardInfo item) {
                super.setData(item);
                holder.setText(R.id.tv_lottery_title, item.cardActionTypeName);
                // cardRule must be non-null, because its description is read directly.
                holder.setText(R.id.tv_raffle_content, item.cardRule.ruleDesc);
                View view = holder.getItemView();
                LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
                if (getAdapterPosition() == 0) {
                    ll_content.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_top_circle16));
                    int padding = DensityUtil.dpToPx(mContext, 8.0F);
                    view.setPadding(0, padding, 0, 0);

                } else {
                    ll_content.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white));
                    view.setPadding(0, 0, 0, 0);
                }

                int cardntType = item.statusX;
                //1=去抽奖 2=已领取 其他=已失效
                if (cardntType == 1) {
                    ((LinearLayout) holder.getView(R.id.ll_item_lottery_bg)).setBackgroundResource(R.drawable.bg_mylottory_item);
                    // Enabled and selected are set together, so the button's look and its
                    // clickability both match the status.
                    holder.getView(R.id.tv_to_lotto).setEnabled(true);
                    holder.getView(R.id.tv_to_lotto).setSelected(true);
                    holder.setText(R.id.tv_to_lotto, "去抽奖");
                    holder.setBackgroundColorRes(R.id.tv_to_lotto, R.drawable.bg_red_radius);
                } else if (cardntType == 2) {
                    ((LinearLayout) holder.getView(R.id.ll_item_lottery_bg)).setBackgroundResource(R.drawable.bg_mylottory_item_gray);
                    // A disabled view does not deliver clicks, so only status 1 reaches the
                    // listener below even though it is set on every row.
                    holder.getView(R.id.tv_to_lotto).setEnabled(false);
                    holder.getView(R.id.tv_to_lotto).setSelected(false);
                    holder.setText(R.id.tv_to_lotto, "已领取");
                    holder.setBackgroundColorRes(R.id.tv_to_lotto, R.drawable.bg_gray_radius);
                } else {
                    ((LinearLayout) holder.getView(R.id.ll_item_lottery_bg)).setBackgroundResource(R.drawable.bg_mylottory_item_gray);
                    holder.getView(R.id.tv_to_lotto).setEnabled(false);
                    holder.getView(R.id.tv_to_lotto).setSelected(false);
                    holder.setText(R.id.tv_to_lotto, "已失效");
                    holder.setBackgroundColorRes(R.id.tv_to_lotto, R.drawable.bg_gray1_radius);
                }

                // The listener is set on every bind and captures the current item, so a recycled
                // row opens its own URL.
                holder.setOnClickListener(R.id.tv_to_lotto, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        WebViewActivity.startActivity(getContext(), item.actionUrl);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The expiry value is formatted with the yyyy-MM-dd pattern after the validity
                // label.
                holder.setText(R.id.tv_raffle_deadline, "有效期:" + format.format(item.endTimeValue));
            }
        };
    }
}
