/*
 * Lists the user's owned broadcast kits, each showing its expiry text. Data is replaced as a whole
 * through setData, which also updates the base adapter's list.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.MyKitsResult;

import java.util.ArrayList;

public class MyKitsAdapter extends BaseRecyclerAdapter<MyKitsResult.DataBean> {
  /**
   * Refers to the same list as the base class's mData after setData.
   */
  public ArrayList<MyKitsResult.DataBean> mDatas;
  public Context mContext;

  public MyKitsAdapter(Context context) {
    super(context);
    mDatas = new ArrayList<>();
    mContext = context;
  }
  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new BaseViewHolder<MyKitsResult.DataBean>(parent,R.layout.item_mykits_content) {

      @Override public void setData(MyKitsResult.DataBean item) {
        super.setData(item);
        holder.setText(R.id.tv_horn_end_time,"有效期: " + item.expire_at);
      }
    };
  }
  /**
   * Both fields point at the caller's list without copying it; notifyDataSetChanged then redraws
   * every row.
   */
  public void setData(ArrayList<MyKitsResult.DataBean> data){
    mData = mDatas = data;
    notifyDataSetChanged();
  }
}
