package common.core.lib.widget.recycler.swipe;

/**
 * Called when the user pulls a list down to reload it from the first page.
 */
public interface OnRefreshListener extends android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    @Override
    void onRefresh();
}
