/*
 * Connects the fragment's view fields to its inflated layout. bind looks up each of eleven views
 * by resource id in the given source, casts it to the field's declared type and stores it on the
 * target. unbind clears the same eleven fields. The quoted field name passed with every lookup
 * only labels the failure message when a view is missing or has the wrong type, so it has to stay
 * in step with the field it describes.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Generic over T, so the same binder can fill the fragment or any subclass of it.
 */
public class RewardBookFragment$$ViewBinder<T extends RewardBookFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // The lookup is required, so a layout without this id fails here at bind time rather than
        // leaving a null field. The two-step form here and the inline form below do the same
        // thing.
        View view = (View) finder.findRequiredView(source, R.id.rg_page_indicator, "field 'rg_page_indicator'");
        target.rg_page_indicator = finder.castView(view, R.id.rg_page_indicator, "field 'rg_page_indicator'");

        target.spinner = finder.castView((View) finder.findRequiredView(source, R.id.spinner,
                "field " +
                        "'spinner'"), R.id.spinner, "field 'spinner'");

        target.tv_reward_broadcast = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_reward_broadcast,
                "field " +
                        "'tv_reward_broadcast'"), R.id.tv_reward_broadcast,
                "field " +
                        "'tv_reward_broadcast'");

        target.tv_balance = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_balance,
                "field " +
                        "'tv_balance'"), R.id.tv_balance,
                "field " +
                        "'tv_balance'");

        target.tv_reward_tip = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_reward_tip,
                "field " +
                        "'tv_reward_tip'"), R.id.tv_reward_tip,
                "field " +
                        "'tv_reward_tip'");

        // Both price containers are declared as plain View, so they are only looked up and not
        // cast.
        target.rl_price_nomal = (View) finder.findRequiredView(source,
                R.id.rl_price_nomal,
                "field " +
                        "'rl_price_nomal'");


        target.rl_price_vedio = (View) finder.findRequiredView(source,
                R.id.rl_price_vedio,
                "field " +
                        "'rl_price_vedio'");



        target.tv_reward_by_vedio_ad =  finder.castView((View) finder.findRequiredView(source,
                R.id.tv_reward_by_vedio_ad,
                "field " +
                        "'tv_reward_by_vedio_ad'"), R.id.tv_reward_by_vedio_ad,
                "field " +
                        "'tv_reward_by_vedio_ad'");
        target.tv_reward_by_vedio_ad_left_count =   finder.castView((View) finder.findRequiredView(source,
                R.id.tv_reward_by_vedio_ad_left_count,
                "field " +
                        "'tv_reward_by_vedio_ad_left_count'"), R.id.tv_reward_by_vedio_ad_left_count,
                "field " +
                        "'tv_reward_by_vedio_ad_left_count'");
        target.tv_reward = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_reward,
                "field " +
                        "'tv_reward'"), R.id.tv_reward,
                "field " +
                        "'tv_reward'");


        target.viewPager = finder.castView((View) finder.findRequiredView(source,
                R.id.viewPager,
                "field " +
                        "'viewPager'"), R.id.viewPager,
                "field " +
                        "'viewPager'");



    }

    /**
     * Nulls exactly the fields assigned in bind. Code that runs after this, such as the fragment's
     * countdown handler, sees null views and has to check before touching them.
     */
    @Override
    public void unbind(T target) {
        target.rg_page_indicator = null;
        target.spinner = null;
        target.tv_reward_broadcast = null;
        target.tv_balance = null;
        target.tv_reward_tip = null;
        target.rl_price_nomal = null;
        target.rl_price_vedio = null;
        target.tv_reward_by_vedio_ad = null;
        target.tv_reward_by_vedio_ad_left_count = null;
        target.tv_reward = null;
        target.viewPager = null;
    }
}
