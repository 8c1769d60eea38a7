package common.app.core.ui.pinnedheader;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixneren.reader.view.pinnedheader.PinnedHeaderRecyclerView;

/**
 * Draws, over the top of a list, the header row (row type 0) of the group that the first visible
 * row belongs to; the next header pushes it up as it arrives. On a PinnedHeaderRecyclerView it also
 * tells the list where the pinned header is, so a tap on it can be reported.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    private static final int HEADER_TYPE = 0;
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int pinned = RecyclerView.NO_POSITION;
        if (adapter != null && parent.getChildCount() > 0) {
            int first = parent.getChildAdapterPosition(parent.getChildAt(0));
            for (int p = first; p >= 0; p--) {
                if (adapter.getItemViewType(p) == HEADER_TYPE) {
                    pinned = p;
                    break;
                }
            }
        }
        if (pinned == RecyclerView.NO_POSITION) {
            report(parent, pinned, 0, 0);
            return;
        }
        if (header == null || headerPosition != pinned) {
            header = adapter.createViewHolder(parent, HEADER_TYPE);
            headerPosition = pinned;
        }
        adapter.bindViewHolder(header, pinned);
        View view = header.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > pinned && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == HEADER_TYPE && child.getTop() < view.getHeight()) {
                offset = child.getTop() - view.getHeight();
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        view.draw(c);
        c.restore();
        report(parent, pinned, offset, offset + view.getHeight());
    }

    private static void report(RecyclerView parent, int position, int top, int bottom) {
        if (parent instanceof PinnedHeaderRecyclerView) {
            ((PinnedHeaderRecyclerView) parent).setPinnedHeader(position, 0, top, parent.getWidth(), bottom);
        }
    }
}
