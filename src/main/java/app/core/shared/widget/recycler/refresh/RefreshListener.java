package app.core.shared.widget.recycler.refresh;

import common.core.lib.widget.recycler.adapter.OnLoadMoreListener;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * A list screen that both reloads on a pull and loads the next page at the end.
 */
public interface RefreshListener extends OnRefreshListener, OnLoadMoreListener {
}
