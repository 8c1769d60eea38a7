package app.core.shared.widget.recycler;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * A list's scroll listener that pauses image loading while the list is flung and resumes it when
 * the list comes to rest.
 */
public class BaseScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(recyclerView.getContext()).pauseRequests();
        } else {
            Glide.with(recyclerView.getContext()).resumeRequests();
        }
    }
}
