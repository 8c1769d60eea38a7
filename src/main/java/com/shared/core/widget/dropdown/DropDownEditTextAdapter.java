package com.shared.core.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.SearchAutoCmpData;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows under the search box: suggestions with the typed key marked, or, in history mode, the
 * recent searches followed by a last "清空历史记录" row (position == data size).
 */
public class DropDownEditTextAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchAutoCmpData.SearchTipData> data = new ArrayList<>();
    private String filter = "";
    private boolean historyMode;

    public DropDownEditTextAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SearchAutoCmpData.SearchTipData> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setFilter(String key) {
        filter = key == null ? "" : key;
    }

    public void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
    }

    public boolean isHistoryMode() {
        return historyMode;
    }

    @Override
    public int getCount() {
        if (data.isEmpty()) {
            return 0;
        }
        return historyMode ? data.size() + 1 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_plain_text, parent, false));
        if (position >= data.size()) {
            view.setText("清空历史记录");
            return view;
        }
        String key = data.get(position).key == null ? "" : data.get(position).key;
        SpannableString text = new SpannableString(key);
        int start = filter.isEmpty() ? -1 : key.indexOf(filter);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.RED), start, start + filter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        return view;
    }
}
