/*
 * Binds task rows with a title, award text and a state button, and forwards button taps to one
 * task listener. The button's text, color, enabled flag and selected flag come first from login
 * state, read through the application singleton, and then from the task's state string. Each bind
 * resets colors and flags to defaults first, so each branch only changes what differs.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.TaskItemData;

public class TaskAdapter extends BaseRecyclerAdapter<TaskItemData> {

    public TaskAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<TaskItemData>(parent, R.layout.item_task) {
            @Override
            public void setData(TaskItemData data) {
                super.setData(data);
                // title and text are trimmed, so both must be non-null. state is shown raw until a
                // branch below replaces it.
                holder.setText(R.id.task_title_tv, data.title.trim())
                        .setText(R.id.task_award_tv, data.text.trim())
                        .setText(R.id.task_state_tv, data.state);
                holder.setTextColor(R.id.task_title_tv, mContext.getResources().getColor(R.color.task_title));
                holder.setTextColor(R.id.task_award_tv, mContext.getResources().getColor(R.color.task_main));
                // Enabled and selected are reset before branching because only some branches
                // change them and rows are reused.
                holder.getView(R.id.task_state_tv).setEnabled(true);
                holder.getView(R.id.task_state_tv).setSelected(false);
                // With no local data, the row shows the login prompt whatever the task's state is.
                if (!ReaderApplication.getInstance().hasLocalData()) {
                    //未登录
                    holder.getView(R.id.task_state_tv).setSelected(false);
                    holder.setText(R.id.task_state_tv, mContext.getResources().getString(R.string.to_login));
                    holder.setTextColor(R.id.task_award_tv, mContext.getResources().getColor(R.color.task_go));
                    holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.task_get_ed_title));
                } else {
                    // State "0" means to complete. "1" means claimable, shown selected with white
                    // text. "2" means claimed. "3" and any other value are disabled with empty
                    // text.
                    if (data.state.equals("0")) {
                        //去完成
                        holder.getView(R.id.task_state_tv).setSelected(false);
                        holder.setText(R.id.task_state_tv, mContext.getResources().getString(R.string.to_complete));
                        holder.setTextColor(R.id.task_award_tv, mContext.getResources().getColor(R.color.task_go));
                        holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.task_go));
                    } else if (data.state.equals("2")) {
                        //已领取
                        holder.getView(R.id.task_state_tv).setEnabled(false);
                        holder.setText(R.id.task_state_tv, mContext.getResources().getString(R.string.get_ed));
                        holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.task_get_ed));
                    } else if (data.state.equals("1")) {
                        //去领取
                        holder.setText(R.id.task_state_tv, mContext.getResources().getString(R.string.get));
                        holder.getView(R.id.task_state_tv).setSelected(true);
                        holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.white));
                    } else if (data.state.equals("3")) {
                        holder.getView(R.id.task_state_tv).setEnabled(false);
                        holder.setText(R.id.task_state_tv, "");
                        holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.task_get_ed));
                    } else {
                        holder.getView(R.id.task_state_tv).setEnabled(false);
                        holder.setText(R.id.task_state_tv, "");
                        holder.setTextColor(R.id.task_state_tv, mContext.getResources().getColor(R.color.task_get_ed));
                    }
                }
                // The click is set on every bind, in every state and when logged out. The listener
                // therefore has to check login and data.state itself.
                holder.setOnClickListener(R.id.task_state_tv, view -> {
                    if (onTaskClickListener != null) {
                        onTaskClickListener.onTaskClick(data);
                    }
                });
            }
        };
    }

    /**
     * Read when the button is tapped, not when the row is bound. Null ignores taps.
     */
    public OnTaskClickListener onTaskClickListener;

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.onTaskClickListener = onTaskClickListener;
    }

    public interface OnTaskClickListener {
        void onTaskClick(TaskItemData bean);
    }
}
