/*
 * Shows message-center entries in a recycler list where each row can be swiped open to reveal a
 * delete button. Each holder binds its views in its constructor and installs one click listener
 * for its lifetime. Each time a row is shown, setData fills it and replaces the delete listener so
 * that it captures the current message. A tap on an open swipe menu closes it; otherwise the tap
 * reports a data index with header rows subtracted. Delete requests go out as a DeleteMsgEvent on
 * the default EventBus rather than changing the list here, and read and unread messages differ
 * only in text colour, weight and the red dot.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import app.util.TimeUtils;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.support.DeleteMsgEvent;
import com.ixneren.reader.view.FillContentUtil;
import com.ixneren.reader.view.recyclerview.EasySwipeMenuLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

public class MessageAdapter extends BaseRecyclerAdapter<Messages.Message> {

    /**
     * Kept from the constructor and used for inflating rows and resolving span colours.
     */
    public Context mContext;

    public MessageAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_message_center, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder<Messages.Message> {

        @Bind(R.id.item_my_message_title_tv)
        public TextView mTitle;
        @Bind(R.id.item_my_message_sub_title_tv)
        public TextView mSbuTitle;
        @Bind(R.id.item_my_message_time_tv)
        public TextView mTime;
        @Bind(R.id.iv_red_point)
        public ImageView mIvPoint;
        @Bind(R.id.menu)
        public EasySwipeMenuLayout menu;
        @Bind(R.id.tv_delete)
        public TextView mTvDel;
        @Bind(R.id.content)
        public View mContent;

        /**
         * Binding must come before handleClickEvent, since the listener is attached to mContent,
         * which is null until ButterKnife fills it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            handleClickEvent(this);

        }

        /**
         * Registered once per holder, so the listener reads the holder's current position at click
         * time instead of capturing an item.
         */
        private void handleClickEvent(final ViewHolder viewHolder) {
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // an open swipe menu is closed first instead of opening the item
                    if (EasySwipeMenuLayout.getStateCache() == EasySwipeMenuLayout.State.RIGHTOPEN) {
                        menu.switchState(EasySwipeMenuLayout.State.CLOSE);
                    } else if (mItemClickListener != null) {
                        // The index passed on excludes header rows, so it matches the message's
                        // place in the data list.
                        mItemClickListener.onItemClick(getItemPosition(viewHolder));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        @Override
        public void setData(final Messages.Message item) {
            super.setData(item);

            // Re-registered on every bind so a recycled row deletes the message it now shows; the
            // id is sent as a string.
            ViewClickHelper.setOnClick(mTvDel, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    EventBus.getDefault()
                            .post(new DeleteMsgEvent("" + item.id));
                }
            });

            // The type name is wrapped in full-width brackets, so "notice" becomes "【notice】".
            String typeName = String.format("【%1$s】", item.typeName);
            String content = item.content;
            // Unread styling uses a bold title tag in colour 33 and content in colour 66.
            SpannableString sstitleTag = FillContentUtil.createSpan(
                    mContext, typeName, typeName, FillContentUtil.RichType.Typeface, Typeface.BOLD);
            SpannableString sstitle = FillContentUtil.addSpan(
                    mContext, sstitleTag, typeName, FillContentUtil.RichType.FG_COLOR, R.color.text_color_33);
            SpannableString sscContent = FillContentUtil.createSpan(
                    mContext, content, content, FillContentUtil.RichType.FG_COLOR, R.color.text_color_66);

            // Read styling uses colour 99 for both title and content, with no bold.
            SpannableString sstitle1 = FillContentUtil.createSpan(
                    mContext, typeName, typeName, FillContentUtil.RichType.FG_COLOR, R.color.text_color_99);
            SpannableString sscContent1 = FillContentUtil.createSpan(
                    mContext, content, content, FillContentUtil.RichType.FG_COLOR, R.color.text_color_99);
            setText(R.id.item_my_message_time_tv, TimeUtils.formatWithPattern(item.create_time, "yyyy-MM-dd HH:mm:ss"));
            // Only -1 (read) and 0 (unread) are handled; any other value leaves the text and dot
            // as a recycled row last set them.
            if (MessageState.READED == item.isread) {
                setText(R.id.item_my_message_title_tv, sstitle1);
                setText(R.id.item_my_message_sub_title_tv, sscContent1);
                mIvPoint.setVisibility(View.GONE);

            } else if (MessageState.UNREAD == item.isread) {
                setText(R.id.item_my_message_title_tv, sstitle);
                setText(R.id.item_my_message_sub_title_tv, sscContent);
                mIvPoint.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Turns a holder's adapter position into a data index; with one header, adapter position 3
     * gives index 2.
     */
    private int getItemPosition(BaseViewHolder holder) {
        return holder.getAdapterPosition() - headers.size();
    }

    /**
     * Source-only constants that are compared against Messages.Message.isread.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageState {
        int READED = -1;
        int UNREAD = 0;
    }
}
