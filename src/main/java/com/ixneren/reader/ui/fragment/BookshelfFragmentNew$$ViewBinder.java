/*
 * Binds eight views of the bookshelf fragment's layout into that fragment's public fields by
 * resource id, and clears them again. bind looks up each id as a required view through the finder,
 * then casts it to the field's declared type. The quoted field text is the label the finder uses
 * when it reports a missing view or a failed cast. unbind sets the same eight fields back to null
 * so the fragment stops holding those views.
 */
package com.ixneren.reader.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookshelfFragmentNew$$ViewBinder<T extends BookshelfFragmentNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.viewPager2, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager2, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.tablayout1, "field 'tabLayout'");
        target.tabLayout = (MagicIndicator) finder.castView(view, R.id.tablayout1, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
        target.iv_more = (ImageView) finder.castView(view, R.id.iv_more, "field 'iv_more'");
        view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
        target.iv_search = (ImageView) finder.castView(view, R.id.iv_search, "field 'iv_search'");
        view = (View) finder.findRequiredView(source, R.id.iv_sign, "field 'iv_sign'");
        target.iv_sign = (ImageView) finder.castView(view, R.id.iv_sign, "field 'iv_sign'");
        view = (View) finder.findRequiredView(source, R.id.rl_bookshelf_top, "field 'rl_bookshelf_top'");
        target.rl_bookshelf_top = (RelativeLayout) finder.castView(view, R.id.rl_bookshelf_top, "field 'rl_bookshelf_top'");
        // The divider field is declared as a plain View, so the found view is assigned without a
        // cast.
        view = (View) finder.findRequiredView(source, R.id.topbar_bottom_divide, "field 'topbar_bottom_divide'");
        target.topbar_bottom_divide = view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields that bind fills; a view added to bind needs a matching
        // null here.
        target.mViewPager = null;
        target.tabLayout = null;
        target.iv_more = null;
        target.iv_search = null;
        target.iv_sign = null;
        target.rl_bookshelf_top = null;
        target.topbar_bottom_divide = null;
        target.tv_title = null;
    }
}
