package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Book;

import java.util.List;

/**
 * A row of books (cover and name) on a user's page: the works or the shelf.
 */
public class BooksAdapter extends BaseRecyclerAdapter<Book> {

    public BooksAdapter(Context context) {
        super(context);
    }

    /** Shows these books in place of the previous ones. */
    public void setData(List<Book> books) {
        mData.clear();
        if (books != null) {
            mData.addAll(books);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Book>(parent, R.layout.item_small_book) {
            @Override
            public void setData(Book book) {
                holder.setImageUrl(R.id.iv_cover, book.coverImg, R.drawable.default_cover)
                        .setText(R.id.tv_title, book.bookName);
            }
        };
    }
}
