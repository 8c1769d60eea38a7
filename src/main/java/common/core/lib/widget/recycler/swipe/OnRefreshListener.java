package common.core.lib.widget.recycler.swipe;

/**
 * Called when the user pulls a list down to reload it from the first page.
 */
public interface OnRefreshListener {
    void onRefresh();
}
