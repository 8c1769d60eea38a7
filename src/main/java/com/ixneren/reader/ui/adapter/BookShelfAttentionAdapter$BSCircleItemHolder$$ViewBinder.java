/*
 * Binds the nine view fields of BookShelfAttentionAdapter.BSCircleItemHolder. bind looks up each
 * id in the source and casts the view into the matching field, and unbind sets every one of those
 * fields back to null. Every lookup is required, so a layout that lacks one of these ids fails
 * during bind instead of leaving a null field.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookShelfAttentionAdapter$BSCircleItemHolder$$ViewBinder<T extends BookShelfAttentionAdapter.BSCircleItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder from ButterKnife.bind. The quoted text names the field in the error
   * raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Four cover image slots, then their four titles, then the more link, in the order the holder
    // declares them.
    view = finder.findRequiredView(source, R.id.iv_community_header_1, "field 'iv_community_header_1'");
    target.iv_community_header_1 = finder.castView(view, R.id.iv_community_header_1, "field 'iv_community_header_1'");
    view = finder.findRequiredView(source, R.id.iv_community_header_2, "field 'iv_community_header_2'");
    target.iv_community_header_2 = finder.castView(view, R.id.iv_community_header_2, "field 'iv_community_header_2'");
    view = finder.findRequiredView(source, R.id.iv_community_header_3, "field 'iv_community_header_3'");
    target.iv_community_header_3 = finder.castView(view, R.id.iv_community_header_3, "field 'iv_community_header_3'");
    view = finder.findRequiredView(source, R.id.iv_community_header_4, "field 'iv_community_header_4'");
    target.iv_community_header_4 = finder.castView(view, R.id.iv_community_header_4, "field 'iv_community_header_4'");
    view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tv_title_1'");
    target.tv_title_1 = finder.castView(view, R.id.tv_title_1, "field 'tv_title_1'");
    view = finder.findRequiredView(source, R.id.tv_title_2, "field 'tv_title_2'");
    target.tv_title_2 = finder.castView(view, R.id.tv_title_2, "field 'tv_title_2'");
    view = finder.findRequiredView(source, R.id.tv_title_3, "field 'tv_title_3'");
    target.tv_title_3 = finder.castView(view, R.id.tv_title_3, "field 'tv_title_3'");
    view = finder.findRequiredView(source, R.id.tv_title_4, "field 'tv_title_4'");
    target.tv_title_4 = finder.castView(view, R.id.tv_title_4, "field 'tv_title_4'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  /**
   * Drops the view references so the holder no longer keeps the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_community_header_1 = null;
    target.iv_community_header_2 = null;
    target.iv_community_header_3 = null;
    target.iv_community_header_4 = null;
    target.tv_title_1 = null;
    target.tv_title_2 = null;
    target.tv_title_3 = null;
    target.tv_title_4 = null;
    target.tv_more = null;
  }
}
