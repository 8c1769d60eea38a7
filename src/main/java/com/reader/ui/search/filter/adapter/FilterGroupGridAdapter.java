package com.reader.ui.search.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter grid made of groups, each under a full-width title row. A cell shows an option's text,
 * carries that text as its tag, is selected when the option is chosen and is clicked through the
 * grid view, which keeps the choice. A title is left out where {@link #hasTitle} says so.
 */
abstract class FilterGroupGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_TITLE = 0;
    static final int TYPE_CELL = 1;

    final Context context;
    final View.OnClickListener cellListener;
    /** Rows: a String is a title, anything else an option. */
    final List<Object> rows = new ArrayList<>();
    final List<Boolean> titleRows = new ArrayList<>();

    FilterGroupGridAdapter(Context context, View.OnClickListener cellListener) {
        this.context = context;
        this.cellListener = cellListener;
    }

    /** Lays out the groups; titles[i] heads groups[i]. */
    void setGroups(List<String> titles, List<? extends List<?>> groups) {
        rows.clear();
        titleRows.clear();
        for (int i = 0; i < groups.size(); i++) {
            if (hasTitle(i, groups)) {
                rows.add(titles != null && i < titles.size() ? titles.get(i) : "");
                titleRows.add(true);
            }
            List<?> group = groups.get(i);
            if (group != null) {
                for (Object option : group) {
                    rows.add(option);
                    titleRows.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Whether group i gets a title row. */
    boolean hasTitle(int i, List<? extends List<?>> groups) {
        return true;
    }

    /** The option's text. */
    abstract String textOf(Object option);

    /** Whether the option is shown as chosen. */
    boolean isChosen(Object option) {
        return false;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return titleRows.get(position) ? TYPE_TITLE : TYPE_CELL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (viewType == TYPE_TITLE) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setTextColor(Color.BLACK);
        } else {
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFFFFE0E0));
            background.addState(new int[]{}, new ColorDrawable(0xFFF2F2F2));
            view.setBackground(background);
            view.setOnClickListener(cellListener);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        Object row = rows.get(position);
        if (titleRows.get(position)) {
            view.setText((String) row);
        } else {
            String text = textOf(row);
            view.setText(text);
            view.setTag(text);
            view.setSelected(isChosen(row));
        }
    }
}
