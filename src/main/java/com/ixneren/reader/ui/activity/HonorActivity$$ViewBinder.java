/*
 * Binds HonorActivity's views: it finds the required pager and help views, stores the pager in
 * honorVp and routes help clicks to gotoHelp, while unbind clears only honorVp.
 */
package com.ixneren.reader.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class HonorActivity$$ViewBinder<T extends HonorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.honor_vp, "field 'honorVp'");
        target.honorVp = (ViewPager) finder.castView(view, R.id.honor_vp, "field 'honorVp'");
        view = (View) finder.findRequiredView(source, R.id.tv_help, "method 'gotoHelp'");
        // The debouncing listener ignores further clicks until the next frame, so a quick double
        // tap calls gotoHelp once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoHelp();
            }
        });


    }

    @Override
    public void unbind(T target) {
        target.honorVp = null;

    }
}
