/*
 * Lists the user's vouchers, each showing its remaining balance and its expiry date. The first
 * data row after any headers gets a rounded top background and 8dp of top padding, so the list
 * reads as a single card.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import app.util.DensityUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.MyCouponListData;

import java.text.SimpleDateFormat;

public class MyCouponListAdapter extends BaseRecyclerAdapter<MyCouponListData.DataBean> {

  /**
   * The pattern ends in a space, which separates the date from the expiry suffix added after it.
   */
  public SimpleDateFormat format;

  public MyCouponListAdapter(Context context) {
    super(context);
    format = new SimpleDateFormat("yyyy/MM/dd ");
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new BaseViewHolder<MyCouponListData.DataBean>(parent, R.layout.item_explore_history) {
      @Override public void setData(final MyCouponListData.DataBean item) {
        super.setData(item);
        RelativeLayout viewById = (RelativeLayout) holder.getView(R.id.rl_content);
        View itemView = getItemView();
        // Both branches set the background and padding, because a recycled view may arrive still
        // styled as the first row.
        if (getAdapterPosition() - getHeaderCount() == 0) {
          viewById.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_top_circle16));
          int padding = DensityUtil.dpToPx(mContext, 8.0F);
          itemView.setPadding(0, padding, 0, 0);
        } else {
          viewById.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white));
          itemView.setPadding(0, 0, 0, 0);
        }
        // The balance is shown followed by the voucher label.
        holder.setText(R.id.tv_bookname, item.surBalance + " 代金券");
        holder.setText(R.id.tv_time, format.format(item.validEndTime) + "到期");
      }
    };
  }
}
