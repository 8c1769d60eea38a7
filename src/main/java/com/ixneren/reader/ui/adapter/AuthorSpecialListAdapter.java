package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AuthorSpecialResult;

/**
 * Author specials. One text row per item.
 */
public class AuthorSpecialListAdapter extends BaseRecyclerAdapter<AuthorSpecialResult.DataBean> {

    public AuthorSpecialListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AuthorSpecialResult.DataBean>(parent, R.layout.item_plain_text) {
            @Override
            public void setData(AuthorSpecialResult.DataBean item) {
                super.setData(item);
                holder.setText(R.id.tv_item_text, item.topicUrl);
            }
        };
    }
}
