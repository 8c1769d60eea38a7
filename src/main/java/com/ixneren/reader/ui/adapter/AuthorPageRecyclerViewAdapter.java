package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.AuthorPageData;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.activity.BookDetailActivity;

/**
 * The author page: a row with the author's pen name and count of works, then a row per book,
 * which opens the book's detail page.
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
        if (position == 0) {
            ((TextView) holder.itemView).setText(mData.data.authorInfo.penName + "  共" + mData.data.authorInfo.authorBooksCount + "部作品");
            holder.itemView.setOnClickListener(null);
            return;
        }
        Book book = mData.data.books.get(position - 1);
        ((TextView) holder.itemView).setText(book.bookName);
        holder.itemView.setOnClickListener(v -> BookDetailActivity.startActivity(mContext, "" + book.id, book.bookName, position - 1));
    }

    @Override
    public int getItemCount() {
        return mData == null || mData.data == null ? 0 : 1 + mData.data.books.size();
    }
}
