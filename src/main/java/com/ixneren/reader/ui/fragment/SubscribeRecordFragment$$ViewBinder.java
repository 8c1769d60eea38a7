/*
 * Binds the drop-down menu view of a SubscribeRecordFragment after the base binder has bound the
 * shared list views, and clears that field again on unbind.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class SubscribeRecordFragment$$ViewBinder<T extends com.ixneren.reader.ui.fragment.SubscribeRecordFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given field description if the layout has no view with the
    // dropDownMenu id.
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = (DropDownMenu) finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mDropDownMenu = null;
  }
}
