/*
 * Lists the user's make-up check-in cards, each showing its expiry date and a button that uses the
 * card. Rows are styled as one rounded card, with the rounded top on position 0. Tapping the
 * button records a statistics event and then opens the sign-in detail screen for that card.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import app.report.StatisticsTracker;
import app.util.DensityUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CardInfo;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.SignDetailsActivity;

import java.text.SimpleDateFormat;

public class MyFillCheckAdapter extends BaseRecyclerAdapter<CardInfo> {

    /**
     * Held as the launch context for the sign-in detail screen started from the button.
     */
    public final Context context;
    public SimpleDateFormat format;
    public MyFillCheckAdapter(Context context) {
        super(context);
        this.context = context;
        format = new SimpleDateFormat("yyyy-MM-dd ");
    }
  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new BaseViewHolder<CardInfo>(parent,R.layout.activity_my_fillcheck) {

      @Override public void setData(CardInfo item) {
        super.setData(item);
        View view = holder.getItemView();
        RelativeLayout contentView = (RelativeLayout) holder.getView(R.id.rl_content);
        // The raw adapter position is compared here without subtracting headers; the else branch
        // resets the background and padding on recycled views.
        if (getAdapterPosition() == 0) {
          contentView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_top_circle16));
          int padding = DensityUtil.dpToPx(mContext, 8.0F);
          view.setPadding(0,padding,0,0);

        } else {
          contentView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white));
          view.setPadding(0,0,0,0);
        }
        // The tracking call runs before navigation, and the card id is passed as both id arguments
        // of the start method.
        holder.setOnClickListener(R.id.tv_toFillCheck, view1 -> {
          StatisticsTracker.getInstance()
                  .trackEventWithData("ButtonClick", new ButtonClickEvent("wode","补签卡使用"));
          SignDetailsActivity.startSignFillCheckActivity(MyFillCheckAdapter.this.context,item.id,item.id);
        });
        // The expiry value is formatted by the shared yyyy-MM-dd pattern, and its trailing space
        // falls before any following text.
        holder.setText(R.id.tv_fillcheck_date,"有效期:"+format.format(item.endTimeValue));
      }
    };
  }
}
