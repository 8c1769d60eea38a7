package app.lib.base.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;

/**
 * A row of a {@link BaseRecyclerAdapter}. The adapter hands each row its item through
 * {@link #setData}; {@link #holder} finds the row's views by id and fills them.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public Context mContext;
    public final Views holder;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        holder = new Views(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /** Shows the item; subclasses call super and fill their views. */
    public void setData(M data) {
    }

    /** Refreshes part of the row for item position (a change notified with a payload). */
    public void someRefresh(int position) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public View getItemView() {
        return itemView;
    }

    public <V extends View> V getView(int viewId) {
        return holder.getView(viewId);
    }

    public Views setText(int viewId, CharSequence text) {
        return holder.setText(viewId, text);
    }

    /** Finds the views of a row by id once and fills them; each setter returns this for chaining. */
    public static class Views {
        private final SparseArray<View> views = new SparseArray<>();
        public final View itemView;

        public Views(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public Views setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        public Views setTextColor(int viewId, int color) {
            TextView view = getView(viewId);
            view.setTextColor(color);
            return this;
        }

        public Views setVisible(int viewId, boolean visible) {
            getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public Views setVisible(int viewId, int visibility) {
            getView(viewId).setVisibility(visibility);
            return this;
        }

        public Views setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
            return this;
        }

        public Views setImageResource(int viewId, int resId) {
            ImageView view = getView(viewId);
            view.setImageResource(resId);
            return this;
        }

        public Views setImageDrawableRes(int viewId, int resId) {
            return setImageResource(viewId, resId);
        }

        public Views setBackgroundColorRes(int viewId, int resId) {
            getView(viewId).setBackgroundResource(resId);
            return this;
        }

        public Views setImageUrl(int viewId, String url) {
            return setImageUrl(viewId, url, 0);
        }

        public Views setImageUrl(int viewId, String url, int placeholder) {
            ImageLoader.load(itemView.getContext(), url, placeholder, (ImageView) getView(viewId));
            return this;
        }

        /** Corner radius, width and height in dp. */
        public Views setImageUrl(int viewId, String url, int placeholder, int radiusDp, int widthDp, int heightDp) {
            ImageLoader.load(itemView.getContext(), url, placeholder, (ImageView) getView(viewId), radiusDp,
                    widthDp, heightDp);
            return this;
        }

        public Views setCircleImageUrl(int viewId, String url, int placeholder) {
            ImageLoader.loadAvatar(itemView.getContext(), url, placeholder, (ImageView) getView(viewId));
            return this;
        }
    }
}
