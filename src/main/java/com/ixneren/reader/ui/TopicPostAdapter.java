/*
 * Shows a topic's comments in a RecyclerView, using a placeholder holder for empty-type items and
 * a forum item holder for every other item. While attached to a RecyclerView, it listens on the
 * default EventBus on the main thread. Vote events go to a shared vote updater together with this
 * adapter. Data-changed events redraw the list only when their hash code matches this adapter's
 * context. Registration follows attach and unregistration follows detach, so events arrive only
 * while the list is attached.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.CommentVoteUpdater;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子adapter
 */
public class TopicPostAdapter extends BaseRecyclerAdapter<Comment> {

    public TopicPostAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Any type other than TYPE_EMPTY, including TYPE_DATA, falls through to the forum item
            // layout.
            case ItemType.TYPE_EMPTY:
                return new EmptyViewHolder(parent, R.layout.empty_comment_area);
            default:
                return new ForumItemHolder(parent,R.layout.item_forum, this,true);
        }
    }

    @Override
    public int getViewType(int position) {
        // The view type is the type stored on each comment, so a comment marked TYPE_EMPTY gets
        // the placeholder holder.
        return getItem(position).type;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering here and unregistering on detach keeps the bus from holding the adapter
        // after it leaves the list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event){
       // The adapter itself is passed so the updater can change its items and redraw them.
       CommentVoteUpdater.updateCommentVote(TopicPostAdapter.this,event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event){
        // Comparing hash codes makes only the screen whose context matches the event redraw; other
        // screens ignore it.
        if(event.mHashCode == getContext().hashCode()){
           notifyDataSetChanged();
        }
    }

    public class EmptyViewHolder extends BaseViewHolder<Comment>{

        public EmptyViewHolder(ViewGroup parent,int layoutId){
            super(parent,layoutId);
        }

    }

    /**
     * SOURCE retention means these constants exist only at compile time, as the type values stored
     * on comments.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_EMPTY = 0;
        int TYPE_DATA = 1;
    }

}
