/*
 * Binds consumption records into list rows, and each record's monthType picks which fields fill
 * the row. A nonzero monthType fills the row from the monthly fields monthCount and kb. A zero
 * monthType fills it from the book purchase fields bookName, productName and consumeKb. Every row
 * formats its timestamp with one date formatter that the adapter holds.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.brinoria.xrichtext.text.HighlightUtil;

import java.text.SimpleDateFormat;

public class ConsumeRecordListAdapter extends BaseRecyclerAdapter<ConsumeRecordResult.DataBean> {

    /**
     * One formatter instance is shared by every row and by both branches of setData for
     * createTimeStamp.
     */
    public SimpleDateFormat format = new SimpleDateFormat("");

    public ConsumeRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // The anonymous holder inflates item_consume_record, and setData runs on each bind to fill
        // the reused row.
        return new BaseViewHolder<ConsumeRecordResult.DataBean>(parent, R.layout.item_consume_record) {
            @Override
            public void setData(ConsumeRecordResult.DataBean dataBean) {
                super.setData(dataBean);
                String title = "";
                int monthType = dataBean.monthType;
                // Only monthType 1 and 2 pick a title. Any other nonzero value keeps the initial
                // value of title but still shows the monthly fields.
                if (monthType != 0) {
                    if (monthType == 1) {
                        title = "";
                    } else if (monthType == 2) {
                        title = "";
                    }
                    holder.setText(R.id.tv_consume_title, title)
                            .setText(R.id.tv_consume_value, String.format("", dataBean.monthCount))
                            .setText(R.id.tv_consume_content, HighlightUtil.highlight(dataBean.kb + "", dataBean.kb + "", "", true))
                            .setText(R.id.tv_consume_time, format.format(dataBean.createTimeStamp));
                } else {
                    // A zero monthType marks a per-book record, so the row shows the book name,
                    // the product name and the consumed amount.
                    holder.setText(R.id.tv_consume_title, String.format("", dataBean.bookName))
                            .setText(R.id.tv_consume_value, dataBean.productName)
                            .setText(R.id.tv_consume_time, format.format(dataBean.createTimeStamp));
                    // When inspireEvent is 4 the first call runs, and otherwise the second. Both
                    // branches highlight consumeKb converted to text.
                    if (dataBean.inspireEvent == 4) {
                        holder.setText(R.id.tv_consume_content, HighlightUtil.highlight(dataBean.consumeKb + "", dataBean.consumeKb + "", "" , true));
                    } else {
                        holder.setText(R.id.tv_consume_content, HighlightUtil.highlight(dataBean.consumeKb + "", dataBean.consumeKb + "", "", true));
                    }
                }
            }
        };
    }
}
