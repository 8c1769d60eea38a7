package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.CommentAreaData;

/**
 * Comments of a book's comment area. One text row per item.
 */
public class CommentListAdapter extends BaseRecyclerAdapter<CommentAreaData.Comment> {

    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CommentAreaData.Comment>(parent, R.layout.item_plain_text) {
            @Override
            public void setData(CommentAreaData.Comment item) {
                super.setData(item);
                holder.setText(R.id.tv_item_text, item.summary);
            }
        };
    }
}
