/*
 * Lists past broadcast kit uses, showing a name and a time for each. The name depends on the kit
 * type.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.MyKitsHistoryResult;

public class MyKitsHistoryAdapter extends BaseRecyclerAdapter<MyKitsHistoryResult.DataBean> {
  public MyKitsHistoryAdapter(Context context) {
    super(context);
  }
  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new BaseViewHolder<MyKitsHistoryResult.DataBean>(parent,R.layout.item_mykits_history) {
      @Override public void setData(MyKitsHistoryResult.DataBean item) {
        super.setData(item);
        // Type 0 shows a fixed site-wide label; any other type shows the message content instead.
        if (item.horn_type==0) {
          holder.setText(R.id.tv_kits_name,"全站喇叭");
        } else {
          holder.setText(R.id.tv_kits_name,item.content);
        }
        // The time is shown exactly as received, with no formatting.
        holder.setText(R.id.tv_time,item.time);
      }
    };
  }
}
