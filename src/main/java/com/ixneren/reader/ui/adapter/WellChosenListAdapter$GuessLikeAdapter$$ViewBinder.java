/*
 * Binds the guess-like holder's "more" view, its four book slots and its top corner group to views
 * in its layout. unbind nulls them all, so the holder keeps no views after it.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class WellChosenListAdapter$GuessLikeAdapter$$ViewBinder<T extends WellChosenListAdapter.GuessLikeAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every view is required. A missing id, or a view whose type differs from the field's,
        // makes bind fail with the quoted field name rather than leave the holder half bound.
        target.mTvMore = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
        // Slots 1 to 4 map in order to cl_guess_book_1 to cl_guess_book_4.
        target.mClGuessLike1 = finder.castView(finder.findRequiredView(source, R.id.cl_guess_book_1, "field 'mClGuessLike1'"), R.id.cl_guess_book_1, "field 'mClGuessLike1'");
        target.mClGuessLike2 = finder.castView(finder.findRequiredView(source, R.id.cl_guess_book_2, "field 'mClGuessLike2'"), R.id.cl_guess_book_2, "field 'mClGuessLike2'");
        target.mClGuessLike3 = finder.castView(finder.findRequiredView(source, R.id.cl_guess_book_3, "field 'mClGuessLike3'"), R.id.cl_guess_book_3, "field 'mClGuessLike3'");
        target.mClGuessLike4 = finder.castView(finder.findRequiredView(source, R.id.cl_guess_book_4, "field 'mClGuessLike4'"), R.id.cl_guess_book_4, "field 'mClGuessLike4'");
        target.group_top_corner = finder.castView(finder.findRequiredView(source, R.id.group_top_corner, "field 'group_top_corner'"), R.id.group_top_corner, "field 'group_top_corner'");
    }

    @Override
    public void unbind(T target) {
        target.mTvMore = null;
        target.mClGuessLike1 = null;
        target.mClGuessLike2 = null;
        target.mClGuessLike3 = null;
        target.mClGuessLike4 = null;
        target.group_top_corner = null;
    }
}
