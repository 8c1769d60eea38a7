/*
 * Shows a book's directory as volume header rows and chapter rows, with positions resolved through
 * mIndexMap and mDataList from the ExpandableListAdapter base. Tapping a volume flips its expanded
 * flag and redraws the list. Tapping a chapter copies trace parameters from the hosting activity,
 * shares the directory through ReaderApplication and opens the reader. setBid and setDir must be
 * called before any chapter is tapped, since the click uses bid and mBookDirectoryList. With
 * isReverseLayout set, every lookup reads the index map from the far end.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import core.shared.app.ui.expandable.adapter.ExpandableListAdapter;
import core.shared.app.ui.expandable.adapter.ExpandableVolume;
import app.util.ViewClickHelper;
import core.shared.app.util.trace.TraceHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 书籍目录列表 adapter
 */

public class BookDirectoryListAdapter extends ExpandableListAdapter<String, ChaptersBean, RecyclerView.ViewHolder> {
    /**
     * Used for colour lookups in bind. The chapter click handler uses the item view's own context
     * instead.
     */
    public Context mContext;

    public boolean isReverseLayout;

    /**
     * Compared as a string with each chapter's id to pick the highlight colour. It must not be
     * null, because equals is called on it for every chapter row bound.
     */
    public String mChapterId;//当前阅读章节id

    public static class VolumeItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_volume_name;

        public VolumeItemHolder(View itemView) {
            super(itemView);
            tv_volume_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public BookDirectoryListAdapter(Context context, String chapterId) {
        mContext = context;
        mChapterId = chapterId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a volume header
        if (viewType == 0) {
            VolumeItemHolder itemHolder = new VolumeItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_directory_volume, parent, false));
            // The listener is attached once per created holder and reads the volume from the view
            // tag. It therefore depends on onBindViewHolder having set that tag before any tap.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The tag holds the ExpandableVolume stored at bind time. Toggling it and
                    // calling notifyDataSetChanged rebinds every row under the new state.
                    ExpandableVolume<String, ChaptersBean> expandableVolume = (ExpandableVolume<String, ChaptersBean>) v.getTag();
                    expandableVolume.setExpanded(!expandableVolume.isExpanded());
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return itemHolder;
        } else {
            return new ChapterItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_directory_chapter, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            int volumePos = mIndexMap.get(position).getGroupIndex();
            // Reverse mode mirrors the index. With ten entries, position 0 reads entry 9 and
            // position 9 reads entry 0.
            if (isReverseLayout) {//反序形显示
                volumePos = mIndexMap.get(mIndexMap.size() - position - 1).getGroupIndex();
            }
            VolumeItemHolder volumeItemHolder = (VolumeItemHolder) holder;
            volumeItemHolder.itemView.setTag(mDataList.get(volumePos));
            volumeItemHolder.tv_volume_name.setText(mDataList.get(volumePos).getGroup());
        } else {
            ChapterItemHolder chapterItemHolder = (ChapterItemHolder) holder;
            int volumePos = mIndexMap.get(position).getGroupIndex();
            if (isReverseLayout) {//反序形显示
                volumePos = mIndexMap.get(mIndexMap.size() - position - 1).getGroupIndex();
            }
            // Volume and chapter indexes both come from the same mirrored entry, so they always
            // describe one chapter.
            int chapterPos = mIndexMap.get(position).getChildIndex();
            if (isReverseLayout) {//反序形显示
                chapterPos = mIndexMap.get(mIndexMap.size() - position - 1).getChildIndex();
            }

            // The text colour is chosen by comparing mChapterId with the chapter id turned into a
            // string. For example, chapterId 42 becomes "42" and matches a current id of "42", so
            // that row gets the main colour.
            final ChaptersBean chaptersBean = mDataList.get(volumePos).getChildren().get(chapterPos);
            chapterItemHolder.tv_chapter.setText(chaptersBean.chapterName);

            //根据当前阅读章节，修改字体颜色
            if (mChapterId.equals("" + chaptersBean.chapterId)) {
                int textColor = mContext.getResources().getColor(R.color.main);
                chapterItemHolder.tv_chapter.setTextColor(textColor);
            } else {
                int textColor = mContext.getResources().getColor(R.color.text_color_33);
                chapterItemHolder.tv_chapter.setTextColor(textColor);
            }

            chapterItemHolder.itemView.setTag(chaptersBean);
            // Every branch sets the visibility of tv_free and iv_lock, and both outer branches set
            // tv_chargeStatus. A recycled row therefore never keeps the state of a chapter it
            // showed earlier. INVISIBLE keeps the free label's space in the row, while GONE
            // removes the lock icon's space.
            if (chaptersBean.hasPublished()) {
                chapterItemHolder.tv_chargeStatus.setVisibility(View.GONE);
                // A published VIP chapter shows the unlock icon when free is 1 and the lock icon
                // otherwise. A published non-VIP chapter shows the free label and no icon.
                if (chaptersBean.getIsVip().id == 1) {//是否VIP图标
                    if (chaptersBean.free == 1) {//VIP章节免费
                        chapterItemHolder.tv_free.setVisibility(View.INVISIBLE);
                        chapterItemHolder.iv_lock.setVisibility(View.VISIBLE);
                        chapterItemHolder.iv_lock.setImageResource(R.drawable.bookchapter_unlock);
                    } else {
                        //付费章节
                        chapterItemHolder.tv_free.setVisibility(View.INVISIBLE);
                        chapterItemHolder.iv_lock.setVisibility(View.VISIBLE);
                        chapterItemHolder.iv_lock.setImageResource(R.drawable.bookchapter_lock);
                    }
                } else {
                    chapterItemHolder.tv_free.setVisibility(View.VISIBLE);
                    chapterItemHolder.iv_lock.setVisibility(View.GONE);
                }
            } else {
                // An unpublished chapter shows the export lock icon and the charge status text.
                chapterItemHolder.tv_free.setVisibility(View.INVISIBLE);
                chapterItemHolder.iv_lock.setVisibility(View.VISIBLE);
                chapterItemHolder.iv_lock.setImageResource(R.drawable.bookchapter_lock_export);
                chapterItemHolder.tv_chargeStatus.setVisibility(View.VISIBLE);
            }

            // This local variable shadows the field. The cast below needs the adapter to be hosted
            // in a BookDirectoryActivity, or a tap throws a ClassCastException.
            final Context mContext = chapterItemHolder.itemView.getContext();
            ViewClickHelper.setOnClick(chapterItemHolder.itemView, v -> {
                TraceHelper.traceParams.clear();
                TraceHelper.traceParams.putAll(((BookDirectoryActivity) mContext).getTraceParams());
                // The directory is passed to the reader through a static field on
                // ReaderApplication rather than through the call.
                ReaderApplication.bookDirectoryList = mBookDirectoryList;
                ReaderMainActivity.startActivity(mContext, bid, chaptersBean.chapterId, 0, true);
                // The new current chapter only changes row colours on the next bind, since no
                // notify call is made here.
                mChapterId = "" + chaptersBean.chapterId;
            });
        }
    }

    public long bid;
    public BookDirectoryList mBookDirectoryList;

    public void setBid(long bid) {
        this.bid = bid;
    }

    public void setDir(BookDirectoryList bookDirectoryList) {
        mBookDirectoryList = bookDirectoryList;
    }

    /**
     * notifyDataSetChanged rebinds all rows so that every position is read through the mirrored
     * index.
     */
    public void setReverseLayout(boolean isReverse) {
        isReverseLayout = isReverse;
        notifyDataSetChanged();
    }

    /**
     * 切换卷的展开/折叠状态
     */
    public void switchExpand(int position) {
        // Reads the group index at position without mirroring. Passing a chapter row's position
        // toggles the volume that owns it.
        int volumePos = mIndexMap.get(position).getGroupIndex();
        ExpandableVolume<String, ChaptersBean> expandableVolume = mDataList.get(volumePos);
        expandableVolume.setExpanded(!expandableVolume.isExpanded());
        notifyDataSetChanged();
    }

    public static class ChapterItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_chapter;
        public TextView tv_free;
        public ImageView iv_lock;
        public TextView tv_chargeStatus;

        public ChapterItemHolder(View itemView) {
            super(itemView);
            tv_chapter = (TextView) itemView.findViewById(R.id.tv_chapter);
            tv_free = (TextView) itemView.findViewById(R.id.tv_free);
            iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
            tv_chargeStatus = (TextView) itemView.findViewById(R.id.tv_chargeStatus);
        }
    }

}
