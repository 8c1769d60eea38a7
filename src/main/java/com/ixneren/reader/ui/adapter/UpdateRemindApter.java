/*
 * Lists books for update reminders, each row showing a cover, name, author and a check box whose
 * state is written back into the item. ButterKnife binds the views in the holder's constructor.
 * The check listener is set once there and looks the item up by the holder's current position, so
 * one listener serves every item the holder later shows.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.ImageLoader;

import com.ixneren.reader.R;
import com.ixneren.reader.model.statistics.UpdateRemindBooks;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class UpdateRemindApter extends BaseRecyclerAdapter<UpdateRemindBooks.BookInfo> {

    /**
     * Kept so OnCreateViewHolder can create the inflater.
     */
    public Context mContext;

    public UpdateRemindApter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new ViewHolder(inflater.inflate(R.layout.item_update_remind_book, parent, false));
    }

    public class ViewHolder extends BaseViewHolder<UpdateRemindBooks.BookInfo> {

        @Bind(R.id.iv_book_cover)
        public ImageView ivCover;
        @Bind(R.id.tv_book_name)
        public TextView tvBookName;
        @Bind(R.id.tv_author)
        public TextView tvAuthor;
        @Bind(R.id.cb_check_state)
        public CheckBox cbState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Writes the box state into isChecked of the item at this holder's position, so the
            // list from getRealAllData holds the selections. setData sets the box from the same
            // field. trackViewOnClick reports the change to Sensors Analytics.
            cbState.setOnCheckedChangeListener((buttonView, isChecked) -> {
                getRealAllData().get(getPosition()).isChecked = isChecked;
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });
        }

        @Override
        public void setData(UpdateRemindBooks.BookInfo info) {
            super.setData(info);
            tvAuthor.setText(info.authorPenname);
            tvBookName.setText(info.bookName);
            // visible is passed straight to setVisibility, so it has to hold a View visibility
            // constant.
            cbState.setVisibility(info.visible);
            cbState.setChecked(info.isChecked);
            ImageLoader.loadImage(getContext(), info.coverImageUrl, R.drawable.default_cover, ivCover, 16);
        }

    }
}
