/*
 * Binds order records into rows of item_order_record. Each row shows the record's comment as its
 * name, the consumed amount as an orange number followed by the 书币 label, and the creation time
 * formatted as year/month/day hour:minute.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.OrderRecordResult;

import java.text.SimpleDateFormat;

public class OrderRecordListAdapter extends BaseRecyclerAdapter<OrderRecordResult.DataBean> {
    /**
     * One formatter instance is shared by every row this adapter binds.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public OrderRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<OrderRecordResult.DataBean>(parent,R.layout.item_order_record) {
            @Override
            public void setData(OrderRecordResult.DataBean data) {
                super.setData(data);
                // fromHtml turns the font tag into a color span over the number only; for example,
                // a consumeKb of 50 shows an orange 50 followed by plain 书币.
                Spanned spanned = Html.fromHtml("<font color='#FF7052'>" + data.consumeKb + "</font>书币");
                // The timestamp is passed as a Long, which SimpleDateFormat reads as milliseconds
                // since the epoch.
                holder.setText(R.id.tv_order_name,data.comment)
                        .setText(R.id.tv_order_value,spanned)
                .setText(R.id.tv_order_time,format.format(Long.valueOf(data.createTimeStamp)));
            }
        };
    }

}
