package app.reader.base.ui.recycler.layout;

import com.ixneren.reader.view.recyclerview.freechannel.Align;

/**
 * How a strip of cards is laid out: each card's width as a share of the list's width, its height as
 * a share of its width, the rows, the space before the first card and between cards (px), and the
 * alignment.
 */
public class LayoutConfig {
    public float itemWidthRatio = 1f;
    public float itemHeightRatio;
    public int rowCount = 1;
    public int startOffset;
    public int spacing;
    public Align align = Align.LEFT;
}
