/*
 * ButterKnife binder that fills DreamHelperFragment's view fields from the inflated layout in bind
 * and nulls the same eleven fields in unbind. Each lookup goes through findRequiredView, which
 * fails with the quoted field description when the id is absent from the layout. castView then
 * casts the found view to the field's declared type, so a layout widget of the wrong class also
 * fails here rather than later in the fragment.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DreamHelperFragment$$ViewBinder<T extends DreamHelperFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rg_page_indicator = finder.castView(finder.<View>findRequiredView(source, R.id.rg_page_indicator, "field 'rg_page_indicator'"), R.id.rg_page_indicator, "field 'rg_page_indicator'");
    target.spinner = finder.castView(finder.<View>findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
    target.tv_balance = finder.castView(finder.<View>findRequiredView(source, R.id.tv_balance, "field 'tv_balance'"), R.id.tv_balance, "field 'tv_balance'");
    // rl_price_nomal is declared as a plain View, so the found view is assigned without a cast.
    target.rl_price_nomal = finder.findRequiredView(source, R.id.rl_price_nomal, "field 'rl_price_nomal'");
    target.ll_dream_info = finder.castView(finder.<View>findRequiredView(source, R.id.ll_dream_info, "field 'll_dream_info'"), R.id.ll_dream_info, "field 'll_dream_info'");
    target.tv_dream_score = finder.castView(finder.<View>findRequiredView(source, R.id.tv_dream_score, "field 'tv_dream_score'"), R.id.tv_dream_score, "field 'tv_dream_score'");
    target.tv_helper_count = finder.castView(finder.<View>findRequiredView(source, R.id.tv_helper_count, "field 'tv_helper_count'"), R.id.tv_helper_count, "field 'tv_helper_count'");
    // The field tv_reward is bound to the layout id tv_use, matching the @Bind annotation on the
    // field.
    target.tv_reward = finder.castView(finder.<View>findRequiredView(source, R.id.tv_use, "field 'tv_reward'"), R.id.tv_use, "field 'tv_reward'");
    target.viewPager = finder.castView(finder.<View>findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.tv_dream_help = finder.castView(finder.<View>findRequiredView(source, R.id.tv_dream_help, "field 'tv_dream_help'"), R.id.tv_dream_help, "field 'tv_dream_help'");
    target.tv_dream_tip = finder.castView(finder.<View>findRequiredView(source, R.id.tv_dream_tip, "field 'tv_dream_tip'"), R.id.tv_dream_tip, "field 'tv_dream_tip'");
  }

  /**
   * Clears every field set in bind so the fragment keeps no views once its view is gone; this list
   * must stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.rg_page_indicator = null;
    target.spinner = null;
    target.tv_balance = null;
    target.rl_price_nomal = null;
    target.ll_dream_info = null;
    target.tv_dream_score = null;
    target.tv_helper_count = null;
    target.tv_reward = null;
    target.viewPager = null;
    target.tv_dream_help = null;
    target.tv_dream_tip = null;
  }
}
