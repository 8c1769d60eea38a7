package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AutoSubscribeListResult;

/**
 * Books with auto-subscribe on. One text row per item.
 */
public class AutoSubscribeListAdapter extends BaseRecyclerAdapter<AutoSubscribeListResult.DataBean> {

    public AutoSubscribeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AutoSubscribeListResult.DataBean>(parent, R.layout.item_plain_text) {
            @Override
            public void setData(AutoSubscribeListResult.DataBean item) {
                super.setData(item);
                holder.setText(R.id.tv_item_text, item.bookName + "  " + item.authorPenName);
            }
        };
    }
}
