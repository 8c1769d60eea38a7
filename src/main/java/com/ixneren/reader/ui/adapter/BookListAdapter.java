/*
 * Lists book collections, each row showing a title, a subtitle and a cover image sized from the
 * screen width.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util2.ScreenUtil;
import app.util.DensityUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookListResult;

public class BookListAdapter extends BaseRecyclerAdapter<BookListResult.BookListData> {
    public BookListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BookListResult.BookListData>(parent, R.layout.item_book_list) {
            @Override
            public void setData(BookListResult.BookListData d) {
                super.setData(d);
                // The cover width in dp is the screen width minus 32dp, and its height keeps a
                // 343:108 ratio. At 1080px and density 3, 1080 − 96 = 984px gives 328dp, and 328 ×
                // 108 / 343 truncates to 103. Multiplying before dividing keeps this integer
                // result from losing precision.
                int coverWidth = DensityUtil.px2dp(mContext, ScreenUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 32f));
                holder.setText(R.id.tv_content, d.subTitle)
                        .setText(R.id.tv_title, d.title)
                        .setImageUrl(R.id.iv_cover, d.cover, R.drawable.default_cover_h_1, 12, coverWidth, coverWidth * 108 / 343);
            }
        };
    }
}
