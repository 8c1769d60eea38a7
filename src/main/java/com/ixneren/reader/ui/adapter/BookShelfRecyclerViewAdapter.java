package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.UserBookshelfResult;

import java.util.List;

import test.greenDAO.bean.BookShelf;

/**
 * The old bookshelf page's list: one row per book on the shelf (title and last chapter read),
 * then the server's recommendation, if any.
 */
public class BookShelfRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public List<BookShelf> mList;
    public UserBookshelfResult.RecommendInfo mRecommendInfo;

    public BookShelfRecyclerViewAdapter(Context context, List<BookShelf> list, RecyclerView recyclerView) {
        mContext = context;
        mList = list;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setRecommentInfo(UserBookshelfResult.RecommendInfo recommendInfo) {
        mRecommendInfo = recommendInfo;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plain_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        if (position < mList.size()) {
            BookShelf book = mList.get(position);
            text.setText(book.bookname + (book.lastReadChapteridName == null ? "" : "  " + book.lastReadChapteridName));
        } else {
            text.setText(String.valueOf(mRecommendInfo));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mRecommendInfo == null ? 0 : 1);
    }
}
