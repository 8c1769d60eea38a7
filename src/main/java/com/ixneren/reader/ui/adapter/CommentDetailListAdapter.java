package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.CommentDetail;

/**
 * Replies to a book comment. One text row per item.
 */
public class CommentDetailListAdapter extends BaseRecyclerAdapter<CommentDetail.Reply> {

    public CommentDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CommentDetail.Reply>(parent, R.layout.item_plain_text) {
            @Override
            public void setData(CommentDetail.Reply item) {
                super.setData(item);
                holder.setText(R.id.tv_item_text, item.marks == null ? "" : item.marks.nick_name);
            }
        };
    }
}
