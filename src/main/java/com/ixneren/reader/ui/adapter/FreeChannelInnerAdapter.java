package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;

import com.ixneren.reader.R;
import com.ixneren.reader.model.WellChosenData;

import java.util.List;

/**
 * The strip of free books in a free-channel row: cover and name of each. It shows the list it is
 * given, which the row refills in place.
 */
public class FreeChannelInnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<WellChosenData.Book> mData;

    public FreeChannelInnerAdapter(Context context, List<WellChosenData.Book> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_small_book, parent,
                false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WellChosenData.Book book = mData.get(position);
        ImageLoader.load(mContext, book.coverImg, R.drawable.default_cover, (ImageView) holder.itemView.findViewById(R.id.iv_cover));
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(book.bookName);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
