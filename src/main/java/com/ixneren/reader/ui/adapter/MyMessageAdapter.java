/*
 * Lists messages with a title, time, summary and an optional cover image. It is marked deprecated.
 * A state of "1" greys the title and time; any other state, including null, shows them dark. The
 * cover view is hidden when there is no cover URL, and otherwise Glide loads it.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.MyMessageListResult;

@Deprecated
public class MyMessageAdapter extends BaseRecyclerAdapter<MyMessageListResult.MyMessage> {


  public MyMessageAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new BaseViewHolder<MyMessageListResult.MyMessage>(parent,R.layout.item_my_message){
      @Override
      public void setData(MyMessageListResult.MyMessage item) {
        super.setData(item);
        setText(R.id.item_my_message_title_tv,item.title);
        setText(R.id.item_my_message_time_tv,item.created_at);
        setText(R.id.item_my_message_summary_tv,item.content);
        // Comparing with the literal first keeps a null state from throwing and sends it to the
        // dark branch.
        if ("1".equals(item.state)){
          ((TextView)getView(R.id.item_my_message_title_tv)).setTextColor(mContext.getResources().getColor(R.color.localstore_textcolor_gray));
          ((TextView)getView(R.id.item_my_message_time_tv)).setTextColor(mContext.getResources().getColor(R.color.localstore_textcolor_gray));
        }else {
          ((TextView)getView(R.id.item_my_message_title_tv)).setTextColor(mContext.getResources().getColor(R.color.text_color_33));
          ((TextView)getView(R.id.item_my_message_time_tv)).setTextColor(mContext.getResources().getColor(R.color.text_color_33));
        }
        // Visibility is set in both branches because a recycled row may still carry the previous
        // message's cover state.
        if (TextUtils.isEmpty(item.cover)){
          getView(R.id.item_my_message_cover_iv).setVisibility(View.GONE);
        }else {
          getView(R.id.item_my_message_cover_iv).setVisibility(View.VISIBLE);
          // Glide loads the cover URL into the image view, tied to the adapter's context.
          Glide.with(mContext)
                  .load(item.cover)
                  .into((ImageView)getView(R.id.item_my_message_cover_iv));
        }
      }
    };
  }
}
