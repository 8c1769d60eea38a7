package com.ixneren.reader.base;

import android.view.View;

/**
 * Click on a list item: the clicked view and its position.
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
