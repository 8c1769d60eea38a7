/*
 * Binds the required rl_top view into the fragment after the base bindings, and clears it after
 * the base unbind.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class TopicListFragment$$ViewBinder<T extends TopicListFragment> extends BaseRVFragment$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // If the layout has no rl_top, findRequiredView throws, using the given field description in
    // the message.
    View view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.rl_top = null;
  }
}
