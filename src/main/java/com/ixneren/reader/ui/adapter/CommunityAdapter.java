package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;

/**
 * The community feed: each post is a forum row, and the first post's row carries the corner marks.
 */
public class CommunityAdapter extends BaseRecyclerAdapter<Comment> {

    public CommunityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForumItemHolder(parent, R.layout.item_forum, this, false);
    }
}
