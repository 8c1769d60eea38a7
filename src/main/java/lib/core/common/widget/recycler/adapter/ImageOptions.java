package lib.core.common.widget.recycler.adapter;

import android.view.View;

/**
 * A list's paging footer as a screen sees it: the footer row and its view (the adapter's event
 * delegate is one).
 */
public interface ImageOptions {

    Footer getFooter();

    interface Footer {
        View getView();
    }
}
