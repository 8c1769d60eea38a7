/*
 * Shows a book's received gifts in a list with one layout, each row binding the gift image and a
 * count text formatted from the get_gift_number string resource.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HonorBookResult;

/**
 * 礼物排行榜 礼物列表
 */
public class HonorBookAdapter extends BaseRecyclerAdapter<HonorBookResult.DataBean.RewardItem> {

    public HonorBookAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HonorBookResult.DataBean.RewardItem>(parent, R.layout.item_honor_book) {
            @Override
            public void setData(HonorBookResult.DataBean.RewardItem item) {
                super.setData(item);
                // The product amount fills the placeholder in the get_gift_number format string.
                holder.setText(R.id.honor_book_gift_name, String.format(mContext.getString(R.string.get_gift_number), item.productAmount));
                holder.setImageUrl(R.id.honor_book_gift_image, item.productImg);
            }
        };
    }
}
