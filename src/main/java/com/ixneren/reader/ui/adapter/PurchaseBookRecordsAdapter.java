/*
 * Lists purchased books with their cover, title and author pen name; tapping a row opens that
 * book's detail page.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import app.util.ViewClickUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.activity.BookDetailActivity;

/**
 * 购买的书籍记录适配器
 */

public class PurchaseBookRecordsAdapter extends BaseRecyclerAdapter<MyPurchasedBooksData.Book> {
    public PurchaseBookRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MyPurchasedBooksData.Book>(parent, R.layout.item_purchased_book_records) {
            @Override
            public void setData(MyPurchasedBooksData.Book data) {
                super.setData(data);
                // default_cover is passed as the fallback image for the cover view.
                holder.setImageUrl(R.id.iv_cover, data.coverImg, R.drawable.default_cover)
                        .setText(R.id.tv_title, data.bookName)
                        .setText(R.id.tv_author, data.authorPenName);
                // Concatenating bookId with an empty string hands the activity a String id,
                // together with the book name and a fixed 1.
                ViewClickUtils.setClick(holder.itemView, o -> BookDetailActivity.startActivity(holder.itemView.getContext(), data.bookId + "", data.bookName, 1));
            }
        };
    }
}
