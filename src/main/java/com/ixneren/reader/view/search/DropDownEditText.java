package com.ixneren.reader.view.search;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A search box with a drop-down list of suggestions. The list is a plain view that the screen
 * places where it wants (getListView); it shows while the adapter has rows and hides when it
 * has none or on dismissDropDown, telling the OnDismissListener either way.
 */
public class DropDownEditText extends AppCompatEditText {

    public interface OnDismissListener {
        void onDismiss();

        void onShow();
    }

    private final ListView listView;
    private ListAdapter adapter;
    private OnDismissListener dismissListener;
    private boolean showing;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter != null && adapter.getCount() > 0) {
                showDropDown();
            } else {
                dismissDropDown();
            }
        }

        @Override
        public void onInvalidated() {
            dismissDropDown();
        }
    };

    public DropDownEditText(Context context) {
        this(context, null);
    }

    public DropDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setVisibility(View.GONE);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        listView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public boolean isDropDownShowing() {
        return showing;
    }

    public void showDropDown() {
        if (dismissListener != null) {
            dismissListener.onShow();
        }
        listView.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void dismissDropDown() {
        listView.setVisibility(View.GONE);
        if (showing && dismissListener != null) {
            dismissListener.onDismiss();
        }
        showing = false;
    }
}
