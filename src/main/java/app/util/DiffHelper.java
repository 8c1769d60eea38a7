package app.util;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;

import java.util.ArrayList;
import java.util.List;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;

/** Replaces an adapter's rows with a new list, tells it only what changed, and sets its footer as a page added does. */
public class DiffHelper {
    public interface DiffCallback<T> {
        boolean isItemSame(T oldItem, T newItem);

        boolean isContentSame(T oldItem, T newItem);
    }

    public static <T> void updateData(BaseRecyclerAdapter<T> adapter, List<T> newData, DiffCallback<T> callback) {
        final List<T> oldData = new ArrayList<>(adapter.mData);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() { return oldData.size(); }

            @Override
            public int getNewListSize() { return newData.size(); }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return callback.isItemSame(oldData.get(oldPosition), newData.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return callback.isContentSame(oldData.get(oldPosition), newData.get(newPosition));
            }
        });
        adapter.mData.clear();
        adapter.mData.addAll(newData);
        final int offset = adapter.getHeaderCount();
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) { adapter.notifyItemRangeInserted(position + offset, count); }

            @Override
            public void onRemoved(int position, int count) { adapter.notifyItemRangeRemoved(position + offset, count); }

            @Override
            public void onMoved(int from, int to) { adapter.notifyItemMoved(from + offset, to + offset); }

            @Override
            public void onChanged(int position, int count, Object payload) { adapter.notifyItemRangeChanged(position + offset, count, payload); }
        });
        adapter.pageLoaded(newData.size()); // the footer as after a page added
    }

    public static <T> void update(BaseRecyclerAdapter<T> adapter, List<T> newData, DiffCallback<T> callback) {
        updateData(adapter, newData, callback);
    }
}
