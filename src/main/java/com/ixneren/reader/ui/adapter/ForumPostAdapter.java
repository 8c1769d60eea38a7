package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;

/**
 * Forum posts (forum page and post search): each post is a forum row (its topic opens the topic).
 */
public class ForumPostAdapter extends BaseRecyclerAdapter<Comment> {

    public ForumPostAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForumItemHolder(parent, R.layout.item_forum, this, false);
    }
}
