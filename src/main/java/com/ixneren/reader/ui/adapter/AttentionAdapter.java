package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AttentionResult;

/**
 * Followed users, groups and threads. One text row per item.
 */
public class AttentionAdapter extends BaseRecyclerAdapter<AttentionResult.DataBean> {

    public AttentionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AttentionResult.DataBean>(parent, R.layout.item_plain_text) {
            @Override
            public void setData(AttentionResult.DataBean item) {
                super.setData(item);
                holder.setText(R.id.tv_item_text, item.userInfo != null ? item.userInfo.nickname : String.valueOf(item.id));
            }
        };
    }
}
