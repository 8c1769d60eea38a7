/*
 * Shows a RankingList's books in item_one_book rows with cover, name, author and introduction, and
 * reports row taps through a MyItemClickListener. The constructor stores the listener in a static
 * field, so every instance of this adapter uses whichever listener was passed last. Each holder
 * forwards taps on its whole row, with the row's position, and then records the click with the
 * Sensors Data tracking helper.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util.ViewClickHelper;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.MyItemClickListener;
import com.ixneren.reader.model.RankingList;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RankListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Static, so a later constructor call also replaces the listener used by rows of earlier
     * adapters.
     */
    public static MyItemClickListener mItemClickListener;
    public LayoutInflater mLayoutInflater;
    public RankingList rankingList;

    public RankListRecyclerViewAdapter(Context context, RankingList rankingList, MyItemClickListener myItemClickListener) {
        this.context = context;
        this.rankingList = rankingList;
        mItemClickListener = myItemClickListener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null ranking gives no rows; a non-null ranking must have a non-null data list.
        return rankingList == null ? 0 : rankingList.data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns only Item1ViewHolder, so this check passes for every row.
        if (holder instanceof Item1ViewHolder) {
            Item1ViewHolder holder1 = (Item1ViewHolder) holder;
            RankingList.Book book = rankingList.data.get(position);

            Glide.with(context).load(book.coverImg).placeholder(R.drawable.default_cover).into(holder1.iv_cover);
            holder1.tv_bookname.setText(book.bookName);
            holder1.tv_author.setText(book.authorPenName);

            holder1.tv_intro.setText(book.introduction);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.item_one_book, parent, false));
    }

    public class Item1ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_title)
        public TextView tv_bookname;
        @Bind(R.id.tv_author)
        public TextView tv_author;
        @Bind(R.id.tv_tag_1)
        public TextView tv_tag3;
        @Bind(R.id.tv_tag_2)
        public TextView tv_tag2;
        @Bind(R.id.tv_content)
        public TextView tv_intro;
        @Bind(R.id.iv_cover_tag)
        public ImageView iv_tag;

        public Item1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Taps on the whole row are routed through ViewClickHelper into onClick, with the row
            // view itself as the argument.
            ViewClickHelper.setClickListener(itemView, v -> onClick(itemView));
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read at click time, so it reflects where the row sits then; the
                // tracking call runs even when no listener is set.
                mItemClickListener.onItemClick(v, getPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

}
