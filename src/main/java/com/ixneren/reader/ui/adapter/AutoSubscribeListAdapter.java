package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.support.DelAutoSubscribeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Books with auto-subscribe on: one row per book, whose delete button asks (DelAutoSubscribeEvent)
 * to switch it off.
 */
public class AutoSubscribeListAdapter extends BaseRecyclerAdapter<AutoSubscribeListResult.DataBean> {

    public AutoSubscribeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AutoSubscribeListResult.DataBean>(parent, R.layout.item_autosubscribe_list) {
            @Override
            public void setData(AutoSubscribeListResult.DataBean item) {
                super.setData(item);
                holder.setText(R.id.tv_item_text, item.bookName + "  " + item.authorPenName);
                holder.setOnClickListener(R.id.tv_delete, v -> EventBus.getDefault().post(new DelAutoSubscribeEvent(item)));
            }
        };
    }
}
