/*
 * Extends the base recycler-fragment binder. bind first lets the parent bind its views through
 * super, then binds the drop-down menu by id. unbind clears the parent's fields and then the menu
 * field, so both levels release their views.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> extends BaseRVFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mDropDownMenu = null;
    }
}
