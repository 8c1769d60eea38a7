package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.ActivityListResult;

/**
 * Activities of the activity centre. One text row per item.
 */
public class ActivityCenterAdapter extends BaseRecyclerAdapter<ActivityListResult.ActivityistData> {

    public ActivityCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ActivityListResult.ActivityistData>(parent, R.layout.item_plain_text) {
            @Override
            public void setData(ActivityListResult.ActivityistData item) {
                super.setData(item);
                holder.setText(R.id.tv_item_text, item.sharetitle);
            }
        };
    }
}
