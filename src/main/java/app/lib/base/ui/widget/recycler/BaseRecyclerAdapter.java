package app.lib.base.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.core.lib.widget.recycler.adapter.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * A list of items of type T with optional header and footer rows and a paging footer: "more" (the
 * next page is asked for when it shows), "no more", or "error" (a tap resumes). Subclasses create
 * their rows in {@link #OnCreateViewHolder} and may give several kinds through {@link #getViewType}.
 * Positions given to listeners and to getItem are item positions, header rows not counted.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer row. */
    public interface HeaderItem {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Paging state of the adapter's footer. */
    public interface EventDelegate {
        int getStatus();

        /** The same as {@link #getStatus()}. */
        int getCode();
    }

    public static final int STATUS_INITIAL = 0;
    public static final int STATUS_MORE = 1;
    public static final int STATUS_NOMORE = 2;
    /** Loading a page failed: the error footer shows until {@link #resumeMore()}. */
    public static final int STATUS_ERROR = 732;

    /** Header and footer rows get view types from here down, one for each HeaderItem. */
    private int nextHeaderType = -10000;
    private final IdentityHashMap<HeaderItem, Integer> headerTypes = new IdentityHashMap<>();
    private final SparseArray<HeaderItem> typeHeaders = new SparseArray<>();

    public Context mContext;
    public List<T> mData;
    public final ArrayList<HeaderItem> headers = new ArrayList<>();
    public final ArrayList<HeaderItem> footers = new ArrayList<>();
    public OnItemClickListener mItemClickListener;
    public final Delegate mEventDelegate = new Delegate();

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The kind of row for an item position; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public Context getContext() {
        return mContext;
    }

    // ---- data ----

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public int getPosition(T item) {
        return mData.indexOf(item);
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(mData);
    }

    /** The adapter's own list; changes to it show after notifyDataSetChanged. */
    public List<T> getRealAllData() {
        return mData;
    }

    public void add(T item) {
        if (item != null) {
            mData.add(item);
        }
        afterAdd(item == null ? 0 : 1);
    }

    public void addAll(Collection<? extends T> items) {
        int count = 0;
        if (items != null) {
            mData.addAll(items);
            count = items.size();
        }
        afterAdd(count);
    }

    /** Rows were added (or a page came back empty): the footer shows "more" or "no more". */
    private void afterAdd(int count) {
        if (count > 0) {
            notifyItemRangeInserted(headers.size() + mData.size() - count, count);
            if (count == mData.size() && attachedTo != null) {
                // the first rows show from the list's top, not above the footer it showed
                attachedTo.scrollToPosition(0);
            }
        } else {
            // An empty page still ends the loading that observers wait for.
            notifyDataSetChanged();
        }
        pageLoaded(count);
    }

    /**
     * A page of count rows was shown, added or loaded again over the rows (DiffHelper): the footer
     * shows "no more" after an empty page, else "more", bound again so that a footer already on the
     * screen asks for the next page as a newly shown one does.
     */
    public void pageLoaded(int count) {
        if (mEventDelegate.moreLayout != 0 || mEventDelegate.moreView != null) {
            mEventDelegate.setStatus(count > 0 ? STATUS_MORE : STATUS_NOMORE);
            int footer = footers.indexOf(mEventDelegate);
            if (count > 0 && footer >= 0) notifyItemChanged(headers.size() + mData.size() + footer);
        } else if (mEventDelegate.zeroView != null && mData.isEmpty()) {
            mEventDelegate.setStatus(STATUS_NOMORE);
        }
    }

    public void insert(T item, int index) {
        mData.add(index, item);
        notifyItemInserted(headers.size() + index);
    }

    public void update(T item, int index) {
        mData.set(index, item);
        notifyItemChanged(headers.size() + index);
    }

    public void remove(T item) {
        int index = mData.indexOf(item);
        if (index >= 0) {
            mData.remove(index);
            notifyItemRemoved(headers.size() + index);
        }
    }

    public void clear() {
        mData.clear();
        mEventDelegate.setStatus(STATUS_INITIAL);
        notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mData, comparator);
        notifyDataSetChanged();
    }

    // ---- headers and footers ----

    public void addHeader(HeaderItem header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(HeaderItem footer) {
        footers.add(footer);
        notifyItemInserted(headers.size() + mData.size() + footers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void removeAllFooter() {
        int count = footers.size();
        footers.clear();
        notifyItemRangeRemoved(headers.size() + mData.size(), count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    // ---- paging footer ----

    public void setMore(int layoutId, OnLoadMoreListener listener) {
        mEventDelegate.moreLayout = layoutId;
        mEventDelegate.listener = listener;
        if (!footers.contains(mEventDelegate)) {
            addFooter(mEventDelegate);
        }
    }

    /** The "more" footer as a ready view instead of a layout. */
    public void setMore(View moreView, OnLoadMoreListener listener) {
        mEventDelegate.moreView = moreView;
        mEventDelegate.listener = listener;
        if (!footers.contains(mEventDelegate)) {
            addFooter(mEventDelegate);
        }
    }

    /** The "no more" footer as a ready view instead of a layout. */
    public void setNoMore(View noMoreView) {
        mEventDelegate.noMoreView = noMoreView;
    }

    public void setNoMore(int layoutId) {
        mEventDelegate.noMoreLayout = layoutId;
    }

    /** The error footer's view, so that the caller can set its click (usually resumeMore). */
    public View setError(int layoutId) {
        mEventDelegate.errorLayout = layoutId;
        mEventDelegate.errorView = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        return mEventDelegate.errorView;
    }

    /** A view shown in the footer when a load ends with no items at all. */
    public void setZeroView(View zeroView) {
        mEventDelegate.zeroView = zeroView;
        if (!footers.contains(mEventDelegate)) {
            addFooter(mEventDelegate);
        }
    }

    /** Loading failed: shows the error footer and asks for nothing until resumeMore. */
    public void pauseMore() {
        mEventDelegate.setStatus(STATUS_ERROR);
    }

    /** Shows the "more" footer again and asks for the page once more. */
    public void resumeMore() {
        mEventDelegate.setStatus(STATUS_MORE);
        if (mEventDelegate.listener != null) {
            mEventDelegate.listener.onLoadMore();
        }
    }

    /** There are no more pages. */
    public void stopMore() {
        mEventDelegate.setStatus(STATUS_NOMORE);
    }

    public EventDelegate getEventDelegate() {
        return mEventDelegate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + mData.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return typeOf(headers.get(position));
        }
        int index = position - headers.size();
        if (index >= mData.size()) {
            return typeOf(footers.get(index - mData.size()));
        }
        return getViewType(index);
    }

    private int typeOf(HeaderItem item) {
        Integer type = headerTypes.get(item);
        if (type == null) {
            type = nextHeaderType--;
            headerTypes.put(item, type);
            typeHeaders.put(type, item);
        }
        return type;
    }

    /** The list this adapter is shown in, while attached. */
    private RecyclerView attachedTo;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedTo = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedTo = null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HeaderItem headerItem = typeHeaders.get(viewType);
        if (headerItem != null) {
            return new BaseViewHolder<Object>(headerItem.onCreateView(parent));
        }
        final BaseViewHolder viewHolder = OnCreateViewHolder(parent, viewType);
        if (viewHolder.itemView.hasOnClickListeners()) {
            return viewHolder; // the holder's own listener stays
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition() - headers.size();
                if (mItemClickListener != null && position >= 0 && position < mData.size()) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int index = position - headers.size();
        if (index >= mData.size()) {
            footers.get(index - mData.size()).onBindView(holder.itemView);
            return;
        }
        OnBindViewHolder(holder, index);
    }

    /** A change notified with a payload refreshes the data row through someRefresh. */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        int index = position - headers.size();
        if (payloads.isEmpty() || index < 0 || index >= mData.size()) {
            onBindViewHolder(holder, position);
        } else {
            holder.someRefresh(index);
        }
    }

    /**
     * The paging footer. Its view changes with the status; when it shows "more" the listener is
     * asked for the next page.
     */
    public class Delegate implements HeaderItem, EventDelegate, lib.core.common.widget.recycler.adapter.ImageOptions {
        int status = STATUS_INITIAL;
        int moreLayout;
        int noMoreLayout;
        int errorLayout;
        View errorView;
        View zeroView;
        View moreView;
        View noMoreView;
        OnLoadMoreListener listener;
        FrameLayout container;

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public Footer getFooter() {
            // the footer's content: the "no more" view when one is given (it exists before the
            // footer row is first laid out), else the row itself
            return () -> noMoreView != null ? noMoreView : container;
        }

        @Override
        public int getCode() {
            return status;
        }

        void setStatus(int status) {
            this.status = status;
            if (container != null) {
                show();
            }
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View headerView) {
            container = (FrameLayout) headerView;
            show();
            if (status == STATUS_MORE && listener != null) {
                listener.onLoadMore();
            }
        }

        private void show() {
            View view = null;
            if (status == STATUS_MORE && moreView != null) {
                view = moreView;
            } else if (status == STATUS_MORE && moreLayout != 0) {
                view = inflate(moreLayout);
            } else if (status == STATUS_NOMORE) {
                if (mData.isEmpty() && zeroView != null) {
                    view = zeroView;
                } else if (noMoreView != null) {
                    view = noMoreView;
                } else if (noMoreLayout != 0) {
                    view = inflate(noMoreLayout);
                }
            } else if (status == STATUS_ERROR) {
                view = errorView;
            }
            container.removeAllViews();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
        }

        private View inflate(int layoutId) {
            return LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        }
    }
}
