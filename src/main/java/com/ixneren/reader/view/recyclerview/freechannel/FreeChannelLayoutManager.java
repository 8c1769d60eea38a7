package com.ixneren.reader.view.recyclerview.freechannel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.reader.base.ui.recycler.layout.LayoutConfig;

/**
 * A horizontal strip of cards sized by a {@link LayoutConfig}: each card is the configured share of
 * the list's width, the first one set in by the start offset and the others by the spacing.
 */
public class FreeChannelLayoutManager extends LinearLayoutManager {
    private final LayoutConfig config;

    public FreeChannelLayoutManager(LayoutConfig config) {
        super(null, HORIZONTAL, false);
        this.config = config;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int width = (int) (getWidth() * config.itemWidthRatio);
        if (width > 0) {
            lp.width = width;
            if (config.itemHeightRatio > 0) {
                lp.height = (int) (width * config.itemHeightRatio);
            }
        }
        lp.leftMargin = getPosition(child) == 0 ? config.startOffset : config.spacing;
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    /**
     * The position of the first item shown.
     */
    public int getCurrentIndex() {
        return Math.max(0, findFirstVisibleItemPosition());
    }
}
