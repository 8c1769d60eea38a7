/*
 * Binds a vertical three-book row's more link, three book slots and title to views by id, and
 * clears them in unbind.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class WellChosenListAdapter$VerticalThreeBookViewHolder$$ViewBinder<T extends WellChosenListAdapter.VerticalThreeBookViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // It reuses the ids tv_more and cl_guess_book_1 to cl_guess_book_3 under the same field
        // names as the guess-like binder, so its layout must define those ids. No fourth slot and
        // no top corner group are bound here.
        target.mTvMore = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
        target.mClGuessLike1 = finder.castView(finder.findRequiredView(source, R.id.cl_guess_book_1, "field 'mClGuessLike1'"), R.id.cl_guess_book_1, "field 'mClGuessLike1'");
        target.mClGuessLike2 = finder.castView(finder.findRequiredView(source, R.id.cl_guess_book_2, "field 'mClGuessLike2'"), R.id.cl_guess_book_2, "field 'mClGuessLike2'");
        target.mClGuessLike3 = finder.castView(finder.findRequiredView(source, R.id.cl_guess_book_3, "field 'mClGuessLike3'"), R.id.cl_guess_book_3, "field 'mClGuessLike3'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        target.mTvMore = null;
        target.mClGuessLike1 = null;
        target.mClGuessLike2 = null;
        target.mClGuessLike3 = null;
        target.tv_title = null;
    }
}
