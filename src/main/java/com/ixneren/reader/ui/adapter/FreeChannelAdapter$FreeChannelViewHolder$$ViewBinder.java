/*
 * Binds the six @Bind-annotated view fields of FreeChannelViewHolder to views in its item layout,
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor runs bind, so
 * these fields are set before the constructor uses recyclerView.
 */
package com.ixneren.reader.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class FreeChannelAdapter$FreeChannelViewHolder$$ViewBinder<T extends FreeChannelAdapter.FreeChannelViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_time_second = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_second, "field 'tv_time_second'"), R.id.tv_time_second, "field 'tv_time_second'");
    target.tv_time_minute = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_minute, "field 'tv_time_minute'"), R.id.tv_time_minute, "field 'tv_time_minute'");
    target.tv_time_hour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_hour, "field 'tv_time_hour'"), R.id.tv_time_hour, "field 'tv_time_hour'");
    target.mTvMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
  }

  /**
   * Nulls the same six fields so the holder no longer keeps references to its views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_time_second = null;
    target.tv_time_minute = null;
    target.tv_time_hour = null;
    target.mTvMore = null;
  }
}
