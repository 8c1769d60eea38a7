/*
 * Wires and releases the five views of the guess-like row holder. It keeps the holder's fields in
 * step with its @Bind annotations. bind looks up each required view by id in source, casts it to
 * the field's type and stores it. The field name is passed along only for error text. unbind nulls
 * the same five fields so the holder no longer references the row's views.
 */
package com.ixneren.reader.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookStoreMonthPaymentListAdapter$GuessLikeAdapter$$ViewBinder<T extends BookStoreMonthPaymentListAdapter.GuessLikeAdapter> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is found by id as a required view; the string names the field for the error text.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'"), R.id.tv_more, "field 'mTvMore'");
        target.mClGuessLike1 = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_guess_book_1, "field 'mClGuessLike1'"), R.id.cl_guess_book_1, "field 'mClGuessLike1'");
        target.mClGuessLike2 = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_guess_book_2, "field 'mClGuessLike2'"), R.id.cl_guess_book_2, "field 'mClGuessLike2'");
        target.mClGuessLike3 = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_guess_book_3, "field 'mClGuessLike3'"), R.id.cl_guess_book_3, "field 'mClGuessLike3'");
        target.mClGuessLike4 = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_guess_book_4, "field 'mClGuessLike4'"), R.id.cl_guess_book_4, "field 'mClGuessLike4'");
    }

    /**
     * Clears exactly the fields bind set, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.mTvMore = null;
        target.mClGuessLike1 = null;
        target.mClGuessLike2 = null;
        target.mClGuessLike3 = null;
        target.mClGuessLike4 = null;
    }
}
