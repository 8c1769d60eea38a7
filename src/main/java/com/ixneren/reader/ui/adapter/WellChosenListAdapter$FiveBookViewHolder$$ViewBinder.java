/*
 * Wires the fields of a five-book row holder to views found by id in its layout, and clears them
 * again in unbind. bind must run before the fields are used, and after unbind every field is null.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class WellChosenListAdapter$FiveBookViewHolder$$ViewBinder<T extends WellChosenListAdapter.FiveBookViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so bind fails if the layout lacks one of these ids or holds a
        // view of another type than the field. It fails rather than leaving a null field, and the
        // quoted field name appears in that error.
        target.cl_book1 = finder.castView(finder.findRequiredView(source, R.id.cl_book1, "field 'cl_book1'"), R.id.cl_book1, "field 'cl_book1'");
        target.cl_book2 = finder.castView(finder.findRequiredView(source, R.id.cl_book2, "field 'cl_book2'"), R.id.cl_book2, "field 'cl_book2'");
        target.cl_book3 = finder.castView(finder.findRequiredView(source, R.id.cl_book3, "field 'cl_book3'"), R.id.cl_book3, "field 'cl_book3'");
        target.cl_book4 = finder.castView(finder.findRequiredView(source, R.id.cl_book4, "field 'cl_book4'"), R.id.cl_book4, "field 'cl_book4'");
        target.group_top_corner = finder.castView(finder.findRequiredView(source, R.id.group_top_corner, "field 'group_top_corner'"), R.id.group_top_corner, "field 'group_top_corner'");
    }

    @Override
    public void unbind(T target) {
        target.cl_book1 = null;
        target.cl_book2 = null;
        target.cl_book3 = null;
        target.cl_book4 = null;
        target.group_top_corner = null;
    }
}
