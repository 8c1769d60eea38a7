/*
 * Shows sign-in days as a grid of cells, either one seven-day block holding today or the whole
 * list. getItemCount and onBindViewHolder must agree on the same window: both read isShow and
 * toDay, and the binder shifts each position by a multiple of seven to reach that block's first
 * entry. A cell's look depends on whether its day is signed, unsigned and not later than today, or
 * later than today. Only the middle case gets a click, which hands the day to the fill-in
 * listener.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.model.WelfareCenterBean;

import java.util.List;

public class SignDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater mLayoutInflater;
    /**
     * Read in blocks of seven: for the block that toDay falls in, the binder reads indices 7k to
     * 7k+6.
     */
    public final List<WelfareCenterBean.SignInfoDate> date;
    /**
     * Picks which block is shown, and marks an unsigned cell as tappable when its date is not
     * later than this value.
     */
    public final int toDay;
    /**
     * false shows one block and true shows every entry. isShow(boolean) only stores the flag, so
     * the caller has to refresh the list before the new count is used.
     */
    public boolean isShow = false;

    public SignDateAdapter(Context context, List<WelfareCenterBean.SignInfoDate> date, int toDay, boolean isShow) {
        mLayoutInflater = LayoutInflater.from(context);
        this.date = date;
        this.toDay = toDay;
        this.isShow = isShow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_sign_date, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Myholder) {
            Myholder myholder = (Myholder) holder;
            // Example: toDay = 17 falls in 15..21, so positions 0..6 bind entries 14..20. For
            // toDay below 8 the position < 7 guard keeps binding inside the first block. A toDay
            // above 31 matches no branch and the cell is left as it was.
            if (!isShow) {
                if (toDay < 8) {
                    if (position < 7)
                        myholder.setData(date.get(position));
                } else if (toDay >= 8 && toDay <= 14) {
                    myholder.setData(date.get(position + 7));
                } else if (toDay >= 15 && toDay <= 21) {
                    myholder.setData(date.get(position + 14));
                } else if (toDay >= 22 && toDay <= 28) {
                    myholder.setData(date.get(position + 21));
                } else if (toDay >= 29 && toDay <= 31) {
                    myholder.setData(date.get(position + 28));
                }
            } else {
                myholder.setData(date.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (!isShow) {
            // The last block counts whatever remains after 28 entries. For example, 31 entries
            // with toDay = 30 gives 3 cells, indices 28..30. Every earlier block is a fixed 7.
            if (toDay > 28) {
                return date.size() - 28;
            } else {
                return 7;
            }
        } else {
            return date.size();
        }
    }

    /**
     * 是否显示当月所有日期
     *
     * @param isShow false只显示当前周  true显示全月
     */
    public void isShow(boolean isShow) {
        this.isShow = isShow;
    }

    public class Myholder extends RecyclerView.ViewHolder {


        public TextView item_tv_content;

        public Myholder(View itemView) {
            super(itemView);
            item_tv_content = itemView.findViewById(R.id.item_tv_content);
        }

        public void setData(WelfareCenterBean.SignInfoDate date) {
            // Clears a listener left from an earlier binding, so a recycled cell that now shows a
            // signed or future day loses the fill-in click.
            item_tv_content.setOnClickListener(null);
            if (date.status == 0) { //未签到
                if (date.date <= toDay) { //且日期不晚于今天，可补签
                    item_tv_content.setText("");
                    item_tv_content.setBackgroundResource(R.drawable.unsign_bg);
                    item_tv_content.setTextColor(item_tv_content.getContext().getResources().getColor(R.color.main_blue));
                    // The listener field is read when the cell is tapped, so a listener set after
                    // binding still receives the day.
                    ViewClickHelper.setOnClickListener(item_tv_content, view -> {
                        if (fillClickListener != null)
                            fillClickListener.fillClickListener(date);
                    });
                } else {
                    // A future day shows its plain number with no background and no click.
                    item_tv_content.setText(date.date + "");
                    item_tv_content.setBackground(null);
                    item_tv_content.setTextColor(item_tv_content.getContext().getResources().getColor(R.color.text_color_66));
                }
            } else { //已签到
                // Signed days keep the listener cleared above, so tapping them does nothing.
                item_tv_content.setBackgroundResource(R.drawable.signed_bg);
                item_tv_content.setTextColor(item_tv_content.getContext().getResources().getColor(R.color.main));
                item_tv_content.setText(date.date + "");
            }

        }
    }

    /**
     * Receives an unsigned day not later than toDay when its cell is tapped. Null means taps are
     * ignored.
     */
    public OnFillClickListener fillClickListener;

    public void setFillClickListener(OnFillClickListener fillClickListener) {
        this.fillClickListener = fillClickListener;
    }

    public interface OnFillClickListener {
        void fillClickListener(WelfareCenterBean.SignInfoDate date);
    }
}
