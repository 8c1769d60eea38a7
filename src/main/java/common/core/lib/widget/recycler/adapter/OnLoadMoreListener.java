package common.core.lib.widget.recycler.adapter;

/**
 * Called by a list adapter when its "more" footer comes into view, so that the next page is asked
 * for.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
