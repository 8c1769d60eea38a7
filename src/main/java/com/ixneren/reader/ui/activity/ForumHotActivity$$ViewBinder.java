/*
 * Binds a ForumHotActivity's tab strip, view pager and sort picker from the source view, and
 * unbind clears those same three fields. The activity's code that uses these fields only works
 * after bind has run.
 */
package com.ixneren.reader.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.ChildView;

public class ForumHotActivity$$ViewBinder<T extends ForumHotActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// The tab strip is looked up by the platform id android.R.id.tabs rather than an app id,
		// so the layout must use that id.
		target.mTabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, android.R.id.tabs, "field 'mTabLayout'"), android.R.id.tabs, "field 'mTabLayout'");
		target.mViewpager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
		target.mCvSortTypes = (ChildView) finder.castView(finder.findRequiredView(source, R.id.cv_sort_types, "field 'mCvSortTypes'"), R.id.cv_sort_types, "field 'mCvSortTypes'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the activity's references to the bound views after unbind.
		target.mTabLayout = null;
		target.mViewpager = null;
		target.mCvSortTypes = null;
	}
}
