package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.FinishedBookResult;

/**
 * Books of one finished-books list. One text row per item.
 */
public class FinishedBooksMoreAdapter extends BaseRecyclerAdapter<FinishedBookResult.DataBean.BookInfo> {

    public FinishedBooksMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<FinishedBookResult.DataBean.BookInfo>(parent, R.layout.item_plain_text) {
            @Override
            public void setData(FinishedBookResult.DataBean.BookInfo item) {
                super.setData(item);
                holder.setText(R.id.tv_item_text, item.bookId);
            }
        };
    }
}
