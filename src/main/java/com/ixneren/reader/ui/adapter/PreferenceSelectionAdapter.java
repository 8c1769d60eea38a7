/*
 * Shows the categories of one preference page as image tiles with a check box, restoring each
 * tile's checked state from its data. Every change to a box, whether from tapping the box or the
 * tile, is posted as a ChoosePreferenceSelectionEvent with the category id and the new state. The
 * adapter itself never writes that state back to its data.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.support.ChoosePreferenceSelectionEvent;
import com.ixneren.reader.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 书籍偏好设置适配器
 */

public class PreferenceSelectionAdapter extends RecyclerView.Adapter<PreferenceSelectionAdapter.ViewHolder> {
    /**
     * Starts as an empty page and is replaced whole by setData, which redraws every item.
     */
    public PreferenceSelectionData.PageData mData = new PreferenceSelectionData.PageData();
    public Context mContext;

    public PreferenceSelectionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.itemData.size();
    }

    public void setData(PreferenceSelectionData.PageData pageData) {
        mData = pageData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mData.itemData.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each tile is inflated from item_book_classification.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_book_classification, null));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_book_sort)
        public CheckBox mCheckBox;
        @Bind(R.id.iv_book_sort_type)
        public ImageView mIvBookTypeBg;
        public int mWidth, mHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tile size scales with screen width. For a 1080 px wide screen, integer math gives
            // 1080*144/376 = 413 px wide and 1080*144*176/108288 = 252 px high.
            mWidth = ScreenUtils.getScreenWidth() * 144 / 376;
            mHeight = ScreenUtils.getScreenWidth() * 144 * 176 / 108288;
        }

        public void setData(PreferenceSelectionData.BookClassification data) {
            // The previous binding's listener is cleared and the restored state set before this
            // binding's listener is attached, so restoring it does not post an event.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(data.isChecked);
            Glide.with(mContext).load(data.imageUrl).placeholder(R.drawable.default_bg_classification).into(mIvBookTypeBg);
            mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                EventBus.getDefault().post(new ChoosePreferenceSelectionEvent(data.id, isChecked));
            });
            // Tapping anywhere on the tile toggles the box, which fires the listener above and
            // posts the event.
            itemView.setOnClickListener(v -> {
                mCheckBox.setChecked(!mCheckBox.isChecked());
            });
            // The sizes computed in the constructor are applied to the image on every bind.
            ViewGroup.LayoutParams layoutParams = mIvBookTypeBg.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            mIvBookTypeBg.setLayoutParams(layoutParams);
        }
    }
}
