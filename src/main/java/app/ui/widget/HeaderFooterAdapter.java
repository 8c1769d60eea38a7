/*
 * Base RecyclerView adapter that lays out positions as header rows, then data rows from the list,
 * then footer rows, and maps each position back to an index within its section. Subclasses supply
 * the row layouts and bindItem. They may override the header and footer counts, the per-section
 * view types and the binders, which default to zero or nothing. Binding attaches the optional
 * click listeners and fires the first-row and last-row hooks on full binds. A shared LogSink is
 * handed to each new holder and also receives image load failures from loadAvatar.
 */
package app.ui.widget;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.AppContext;
import app.dialog.ViewHolder;
import app.imageload.ImageLoader;
import app.imageload.ImageRequestOptions;
import image.callback.ResultCallback;

import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.widget.CommonRecyclerViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部、尾部的列表适配器
 */

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

	/**
	 * May be null; getCount treats null as empty.
	 */
	public List<T> data;
	public LayoutInflater inflater;
	public boolean enabled = false;
	public LogSink logSink;
	private OnItemClickListener itemClickListener;
	private OnHeaderClickListener headerClickListener;
	private OnFooterClickListener footerClickListener;

	public HeaderFooterAdapter(List<T> data) {
		this.data = data;
		this.inflater = LayoutInflater.from(AppContext.getAppContext());
	}

	public HeaderFooterAdapter(List<T> data, LayoutInflater inflater) {
		this.data = data;
		this.inflater = inflater;
	}

	/**
	 * 获取列表数据大小
	 */
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	/**
	 * 获取列表数据
	 */
	public List<T> getData() {
		return data;
	}

	/**
	 * 头部数量
	 */
	public int getHeaderCount() {
		return 0;
	}

	/**
	 * 尾部数量
	 */
	public int getFooterCount() {
		return 0;
	}

	@Override
	public int getItemCount() {
		return getHeaderCount() + getCount() + getFooterCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Example with 2 headers, 5 data items and 1 footer: position 1 is header 1, position 6 is
		// data index 4, and position 7 is footer index 0.
		if (position < getHeaderCount()) {
			return getHeaderViewType(position);
		} else if (position < getHeaderCount() + getCount()) {
			return getDataViewType(position - getHeaderCount());
		} else {
			return getFooterViewType(position - getHeaderCount() - getCount());
		}
	}

	public int getHeaderViewType(int index) {
		return 0;
	}

	public int getFooterViewType(int index) {
		return 0;
	}

	public int getDataViewType(int index) {
		return 0;
	}

	public void setLogSink(LogSink logSink) {
		this.logSink = logSink;
	}

	@Override
	public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view type alone picks the layout, so header, data and footer rows need distinct type
		// values whenever they use different layouts.
		View view = inflater.inflate(getItemLayoutId(viewType), parent, false);
		CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(view);
		// The sink is set only on holders created after it was registered.
		if (logSink != null) {
			holder.setLogger(logSink);
		}
		return holder;
	}


    /**
     * Replaces the list reference and redraws every row, with no finer change notifications.
     */
    public void setData(List<T> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes when the row moves.
		return position;
	}

	@LayoutRes
	public abstract int getItemLayoutId(int viewType);

	public abstract void bindItem(ViewHolder holder, int position, T item, @NonNull List<Object> payloads);


	@Override
	public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
		// An empty payload list means a full bind, which also lets the first-row and last-row
		// hooks fire.
		onBindViewHolder(holder,position,new ArrayList<>());
	}

	@Override
	public void onBindViewHolder(final CommonRecyclerViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
		if (position < getHeaderCount()) {
			bindHeader(viewHolder, position, payloads);
			if (headerClickListener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						headerClickListener.onHeaderClick(viewHolder.itemView, viewHolder.getAdapterPosition());
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
		} else if (position < getHeaderCount() + getCount()) {
            int dataPosition = position - getHeaderCount();
            // Skips binding when the list holds fewer items than getCount reported.
            if (dataPosition >= data.size()) {
                return;
            }

			T item = data.get(dataPosition);
			bindItem(viewHolder, dataPosition, item, payloads);

			if (itemClickListener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// Uses the holder's position at click time, not at bind time, so the index
						// tracks later moves; with 2 headers, adapter position 5 gives index 3.
						itemClickListener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition() - getHeaderCount());
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
		} else {
			bindFooter(viewHolder, position - getHeaderCount() - getCount(), payloads);
			if (footerClickListener != null) {
				viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						footerClickListener.onFooterClick(viewHolder.itemView, viewHolder.getAdapterPosition() - getHeaderCount() - getCount());
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
		}

		// Binds that carry payloads never trigger the hooks. When there is a single row, position
		// 0 is also the last, so both hooks run.
		if (position == 0 && payloads.isEmpty()) {
			onFirstItemBound();
		}

		if (position == getItemCount() - 1 && payloads.isEmpty()) {
			onLastItemBound();
		}
	}

	public void bindFooter(ViewHolder holder, int position, @NonNull List<Object> payloads) {

	}

	public void bindHeader(ViewHolder holder, int position, @NonNull List<Object> payloads) {

	}

	public void setItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setHeaderClickListener(OnHeaderClickListener listener) {
		this.headerClickListener = listener;
	}

	public void setFooterClickListener(OnFooterClickListener listener) {
		this.footerClickListener = listener;
	}

	public interface OnItemClickListener {

		void onItemClick(View v, int pos);
	}

	public interface OnHeaderClickListener {

		void onHeaderClick(View v, int pos);
	}

	public interface OnFooterClickListener {

		void onFooterClick(View v, int pos);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 加载头像图片
	 */
	public void loadAvatar(final View view, final String url, int error) {
		// Only GlideCircleImageView and ImageView targets are loaded; null and other views return
		// without a request. Both paths skip the memory cache and use the given resource as a
		// placeholder.
		if (null == view) {
			return;
		}
		// The circle view is checked first and loads without setDontTransform; a plain ImageView
		// gets setDontTransform(true).
		if (view instanceof GlideCircleImageView) {
			ImageRequestOptions options = ImageRequestOptions
					.toBuilder(ImageLoader.defaultOptions)
					.setSkipMemoryCache(true)
					.setPlaceholderResId(error)
					.build();

			ImageLoader.displayInternal((GlideCircleImageView) view, url, options, new ResultCallback() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onError() {
					// A failure is only logged, with its url, when a sink is set.
					if (null != logSink) {
						logSink.onError("commonadapter GlideCircleImageView avatar icon " + url);
					}
				}
			});
		} else if (view instanceof ImageView) {
			ImageRequestOptions options = ImageRequestOptions
					.toBuilder(ImageLoader.defaultOptions)
					.setDontTransform(true)
					.setSkipMemoryCache(true)
					.setPlaceholderResId(error)
					.build();
			ImageLoader.displayInternal((ImageView) view, url, options, new ResultCallback() {
				@Override
				public void onSuccess() {
					((ImageView) view).setImageResource(0);
				}

				@Override
				public void onError() {
					if (null != logSink) {
						logSink.onError("commonadapter avatar icon " + url);
					}
				}
			});
		}
	}

	/**
	 * Empty by default; subclasses override it to react when position 0 or the final position gets
	 * a full bind.
	 */
	public void onFirstItemBound() {
	}

	public void onLastItemBound() {
	}
}
