/*
 * Binds the circle list, the more link and the empty-state text of
 * BookShelfAttentionAdapter.BSInterestItemHolder and clears all three on unbind; each id is
 * required, so bind fails if the layout lacks one.
 */
package com.ixneren.reader.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookShelfAttentionAdapter$BSInterestItemHolder$$ViewBinder<T extends BookShelfAttentionAdapter.BSInterestItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Must finish before the holder constructor uses interest_recyclerView and tv_more, which it
   * does right after ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interest_recyclerView, "field 'interest_recyclerView'");
    target.interest_recyclerView = finder.castView(view, R.id.interest_recyclerView, "field 'interest_recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'");
    target.tv_empty_text = finder.castView(view, R.id.tv_empty_text, "field 'tv_empty_text'");
  }

  @Override public void unbind(T target) {
    target.interest_recyclerView = null;
    target.tv_more = null;
    target.tv_empty_text = null;
  }
}
