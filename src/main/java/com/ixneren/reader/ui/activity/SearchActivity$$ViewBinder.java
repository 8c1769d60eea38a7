/*
 * Binds and releases the view fields of a SearchActivity. bind first lets the parent binder fill
 * its inherited fields, then finds each view by resource id in the given source and stores it on
 * the target. unbind first lets the parent clear its fields, then sets every field this binder
 * assigned back to null. The two are used as a pair: bind once the layout exists, unbind when the
 * views should no longer be held.
 */
package com.ixneren.reader.ui.activity;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseCommuniteActivity$$ViewBinder;

/**
 * The type bound lets the same binder serve SearchActivity and any subclass of it.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseCommuniteActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first so that inherited view fields are in place before this class's own
    // fields are bound.
    super.bind(finder, target, source);

    // findRequiredView fails with an exception when the id is missing from the layout; the quoted
    // field name appears in that error message.
    target.search_default_page = finder.findRequiredView(source, R.id.search_default_page, "field 'search_default_page'");
    // castView converts the found view to the field's declared type, such as DropDownEditText
    // here, and reports the same field name if the cast fails.
    target.dropDownEditText = finder.castView(finder.findRequiredView(source, R.id.searchBar, "field 'dropDownEditText'"), R.id.searchBar, "field 'dropDownEditText'");
    target.fl_search_container = finder.castView(finder.findRequiredView(source, R.id.fl_search_container, "field 'fl_search_container'"), R.id.fl_search_container, "field 'fl_search_container'");
    target.clearTextBtn = finder.castView(finder.findRequiredView(source, R.id.clearTextBtn, "field 'clearTextBtn'"), R.id.clearTextBtn, "field 'clearTextBtn'");
    target.mIbBack = finder.castView(finder.findRequiredView(source, R.id.websearch_header_back, "field 'mIbBack'"), R.id.websearch_header_back, "field 'mIbBack'");
    target.search_result_content = finder.findRequiredView(source, R.id.search_result_content, "field 'search_result_content'");
    target.search_change_tv = finder.findRequiredView(source, R.id.search_change_tv, "field 'search_change_tv'");
    target.searchBtn = finder.castView(finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'"), R.id.searchBtn, "field 'searchBtn'");
    target.search_interest_group = finder.findRequiredView(source, R.id.search_interest_group, "field 'search_interest_group'");
    target.search_hot_rl = finder.findRequiredView(source, R.id.search_hot_rl, "field 'search_hot_rl'");
    target.search_interest_tv = finder.castView(finder.findRequiredView(source, R.id.search_interest_tv, "field 'search_interest_tv'"), R.id.search_interest_tv, "field 'search_interest_tv'");
    target.hot_word_flowlayout = finder.castView(finder.findRequiredView(source, R.id.hot_word_flowlayout, "field 'hot_word_flowlayout'"), R.id.hot_word_flowlayout, "field 'hot_word_flowlayout'");
    target.mVHotSearch = finder.findRequiredView(source, R.id.hot_search, "field 'mVHotSearch'");
    target.mVGuessYouLike = finder.findRequiredView(source, R.id.guessyoulike, "field 'mVGuessYouLike'");
    target.mVInterestDivider = finder.findRequiredView(source, R.id.search_interest_divider, "field 'mVInterestDivider'");
    target.mVDividerGuessYouLikeTop = finder.findRequiredView(source, R.id.search_divider_guess_like_top, "field 'mVDividerGuessYouLikeTop'");
    target.mDividerGuessYoulikeBottom = finder.findRequiredView(source, R.id.search_divider_guess_like_bottom, "field 'mDividerGuessYoulikeBottom'");
    target.mVDividerHotSearch = finder.findRequiredView(source, R.id.search_divider_hot, "field 'mVDividerHotSearch'");
    target.mVDividerYouMayLike = finder.findRequiredView(source, R.id.divide_line, "field 'mVDividerYouMayLike'");
  }

  @Override
  public void unbind(T target) {
    // The parent clears its fields first, which mirrors the order used in bind.
    super.unbind(target);

    // Nulling each reference lets the views, and the context they hold, be released even while the
    // target object stays reachable.
    target.search_default_page = null;
    target.dropDownEditText = null;
    target.fl_search_container = null;
    target.clearTextBtn = null;
    target.mIbBack = null;
    target.search_result_content = null;
    target.search_change_tv = null;
    target.searchBtn = null;
    target.search_interest_group = null;
    target.search_hot_rl = null;
    target.search_interest_tv = null;
    target.hot_word_flowlayout = null;
    target.mVHotSearch = null;
    target.mVGuessYouLike = null;
    target.mVInterestDivider = null;
    target.mVDividerGuessYouLikeTop = null;
    target.mDividerGuessYoulikeBottom = null;
    target.mVDividerHotSearch = null;
    target.mVDividerYouMayLike = null;
  }
}
