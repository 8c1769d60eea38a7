package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;

/**
 * Forum posts (forum page and post search). One text row per item.
 */
public class ForumPostAdapter extends BaseRecyclerAdapter<Comment> {

    public ForumPostAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Comment>(parent, R.layout.item_plain_text) {
            @Override
            public void setData(Comment item) {
                super.setData(item);
                holder.setText(R.id.tv_item_text, item.title == null ? item.summary : item.title);
            }
        };
    }
}
