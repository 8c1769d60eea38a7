package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.AuthorPageData;

/**
 * The author page: one row with the author's data.
 */
public class AuthorPageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public AuthorPageData mData;

    public AuthorPageRecyclerViewAdapter(Context context, AuthorPageData data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plain_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mData.getMsg());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : 1;
    }
}
