/*
 * Feeds one horizontal strip inside PurchasedAdapter: one cell per book in the given list, each
 * showing cover, name and author, with a cover tap opening BookDetailActivity. The constructor
 * computes a single cell size that every holder applies to its item view, so cells are sized from
 * the screen width rather than from their layout.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ScreenUtil;
import app.util.DensityUtil;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.activity.BookDetailActivity;

import java.util.List;

public class PurchasedBookItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater mLayoutInflater;

    public final Context context;
    public final List<MyPurchasedBooksData.Book> data;

    public PurchasedBookItemAdapter(Context context, List<MyPurchasedBooksData.Book> data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        // a little over four covers fit across the screen
        mItemWidth = (int) ((ScreenUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 30.0f)) / 4.2);
        mItemHeight = DensityUtil.dpToPx(context, 140.0f);
    }

    /**
     * Set in the constructor before any holder exists, so holders can read them in their own
     * constructors.
     */
    public int mItemWidth;
    public int mItemHeight;

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read on every call.
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemPurchaseBooksViewHolder holder1 = (ItemPurchaseBooksViewHolder) holder;
        holder1.setData(data.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemPurchaseBooksViewHolder(mLayoutInflater.inflate(R.layout.item_purchased_book_purchased, parent, false));
    }

    public class ItemPurchaseBooksViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_item_book_face)
        public ImageView iv_item_book_face;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.tv_author)
        public TextView tv_author;

        public ItemPurchaseBooksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Replaces the inflated layout's size with the precomputed cell size in pixels.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(mItemWidth, mItemHeight));
        }

        public void setData(MyPurchasedBooksData.Book book) {
            Glide.with(context).load(book.coverImg).placeholder(R.drawable.default_cover).into(iv_item_book_face);
            tv_bookname.setText(book.bookName);
            tv_author.setText(book.authorPenName);

            iv_item_book_face.setOnClickListener((v) -> {
                BookDetailActivity.startActivity(context, "" + book.bookId, book.bookName, 1);
            });
        }
    }
}
