/*
 * Shows consumption records one row at a time, with a title built from the book name and chapter,
 * the amount spent, a coupon line and the time. A row hides the amount or the coupon line when
 * that value is zero.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import com.brinoria.xrichtext.text.HighlightUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ConsumeRecordResult;

import java.text.SimpleDateFormat;

public class SubscriptionRecordAdapter extends BaseRecyclerAdapter<ConsumeRecordResult.DataBean> {

    /**
     * One formatter shared by every row, turning createTimeStamp into the time text.
     */
    public SimpleDateFormat format = new SimpleDateFormat("");

    public SubscriptionRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ConsumeRecordResult.DataBean>(parent, R.layout.item_subscribe_record) {
            @Override
            public void setData(ConsumeRecordResult.DataBean bean) {
                super.setData(bean);
                // A null chapterDesc is replaced by an empty string before formatting.
                holder.setText(R.id.tv_consume_title, String.format("", bean.bookName, bean.chapterDesc == null ? "" : bean.chapterDesc))
                        .setText(R.id.tv_consume_value, HighlightUtil.highlightWithUnit(bean.kb + "", bean.kb + "", "", true))
                        .setText(R.id.tv_consume_time, format.format(bean.createTimeStamp));
                // Both branches build the coupon line with the coupon amount highlighted inside
                // the formatted text.
                if (bean.inspireEvent == 4) {
                    holder.setText(R.id.tv_consume_content,
                            HighlightUtil.highlight(
                                    String.format("", bean.coupon),
                                    bean.coupon + "")
                    );
                } else {
                    holder.setText(R.id.tv_consume_content,
                            HighlightUtil.highlight(
                                    String.format("", bean.coupon),
                                    bean.coupon + ""));
                }
                // Visibility is set on every bind after the text. A recycled row hidden for a zero
                // value therefore shows again when the next record has a value.
                holder.setVisible(R.id.tv_consume_value, bean.kb != 0);
                holder.setVisible(R.id.tv_consume_content, bean.coupon != 0);
            }
        };
    }
}
