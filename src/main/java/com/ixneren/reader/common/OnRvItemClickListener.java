package com.ixneren.reader.common;

import android.view.View;

/**
 * A click on a list row: the row's view, its position (or view type) and its item.
 */
public interface OnRvItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
