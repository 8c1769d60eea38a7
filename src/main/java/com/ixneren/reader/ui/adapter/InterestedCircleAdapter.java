package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookShelfAttention;

import java.util.List;

/**
 * The circles suggested on the attention shelf, in a row: picture and name of each.
 */
public class InterestedCircleAdapter extends BaseRecyclerAdapter<BookShelfAttention.DataBean.InterestBean> {

    public InterestedCircleAdapter(Context context, List<BookShelfAttention.DataBean.InterestBean> circles) {
        super(context, circles);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BookShelfAttention.DataBean.InterestBean>(parent, R.layout.item_small_book) {
            @Override
            public void setData(BookShelfAttention.DataBean.InterestBean circle) {
                holder.setImageUrl(R.id.iv_cover, circle.coverImg, R.drawable.bg_attention_default)
                        .setText(R.id.tv_title, circle.title);
            }
        };
    }
}
