package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HornData;

import java.util.ArrayList;
import java.util.List;

/**
 * The styles a horn message can take, each with its picture and name; the checked one is
 * highlighted and a tap reports its position.
 */
public class HornTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener {
        void onClick(View v, int position);
    }

    private final Context mContext;
    private List<HornData.DataBean.StyleBean.ListsBean> mDatas = new ArrayList<>();
    private OnClickListener mListener;

    public HornTypeAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<HornData.DataBean.StyleBean.ListsBean> datas) {
        mDatas = datas == null ? new ArrayList<HornData.DataBean.StyleBean.ListsBean>() : datas;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_small_book, parent,
                false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HornData.DataBean.StyleBean.ListsBean item = mDatas.get(position);
        ImageLoader.load(mContext, item.img, R.drawable.default_cover_h, (ImageView) holder.itemView.findViewById(R.id.iv_cover));
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.name);
        holder.itemView.setSelected(item.isChecked);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
