package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemBookfriendReadOtherHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookDetailRecyclerViewAdapter$ItemBookfriendReadOtherHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemBookfriendReadOtherHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.guessyoulike, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.guessyoulike, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'");
        target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
        view = finder.findRequiredView(source, R.id.cl_guess_book_1, "field 'cl_guess_book_1'");
        target.cl_guess_book_1 = finder.castView(view, R.id.cl_guess_book_1, "field 'cl_guess_book_1'");
        view = finder.findRequiredView(source, R.id.iv_cover0, "field 'iv_cover1'");
        target.iv_cover1 = finder.castView(view, R.id.iv_cover0, "field 'iv_cover1'");
        view = finder.findRequiredView(source, R.id.tv_bookname0, "field 'tv_bookname1'");
        target.tv_bookname1 = finder.castView(view, R.id.tv_bookname0, "field 'tv_bookname1'");
        view = finder.findRequiredView(source, R.id.tv_author0, "field 'tv_author1'");
        target.tv_author1 = finder.castView(view, R.id.tv_author0, "field 'tv_author1'");
        view = finder.findRequiredView(source, R.id.tv_intro0, "field 'tv_intro1'");
        target.tv_intro1 = finder.castView(view, R.id.tv_intro0, "field 'tv_intro1'");
        view = finder.findRequiredView(source, R.id.cl_guess_book_2, "field 'cl_guess_book_2'");
        target.cl_guess_book_2 = finder.castView(view, R.id.cl_guess_book_2, "field 'cl_guess_book_2'");
        view = finder.findRequiredView(source, R.id.iv_cover1, "field 'iv_cover2'");
        target.iv_cover2 = finder.castView(view, R.id.iv_cover1, "field 'iv_cover2'");
        view = finder.findRequiredView(source, R.id.tv_bookname1, "field 'tv_bookname2'");
        target.tv_bookname2 = finder.castView(view, R.id.tv_bookname1, "field 'tv_bookname2'");
        view = finder.findRequiredView(source, R.id.tv_author1, "field 'tv_author2'");
        target.tv_author2 = finder.castView(view, R.id.tv_author1, "field 'tv_author2'");
        view = finder.findRequiredView(source, R.id.tv_intro1, "field 'tv_intro2'");
        target.tv_intro2 = finder.castView(view, R.id.tv_intro1, "field 'tv_intro2'");
        view = finder.findRequiredView(source, R.id.cl_guess_book_3, "field 'cl_guess_book_3'");
        target.cl_guess_book_3 = finder.castView(view, R.id.cl_guess_book_3, "field 'cl_guess_book_3'");
        view = finder.findRequiredView(source, R.id.iv_cover2, "field 'iv_cover3'");
        target.iv_cover3 = finder.castView(view, R.id.iv_cover2, "field 'iv_cover3'");
        view = finder.findRequiredView(source, R.id.tv_bookname2, "field 'tv_bookname3'");
        target.tv_bookname3 = finder.castView(view, R.id.tv_bookname2, "field 'tv_bookname3'");
        view = finder.findRequiredView(source, R.id.tv_author2, "field 'tv_author3'");
        target.tv_author3 = finder.castView(view, R.id.tv_author2, "field 'tv_author3'");
        view = finder.findRequiredView(source, R.id.tv_intro2, "field 'tv_intro3'");
        target.tv_intro3 = finder.castView(view, R.id.tv_intro2, "field 'tv_intro3'");
        view = finder.findRequiredView(source, R.id.cl_guess_book_4, "field 'cl_guess_book_4'");
        target.cl_guess_book_4 = finder.castView(view, R.id.cl_guess_book_4, "field 'cl_guess_book_4'");
        view = finder.findRequiredView(source, R.id.iv_cover3, "field 'iv_cover4'");
        target.iv_cover4 = finder.castView(view, R.id.iv_cover3, "field 'iv_cover4'");
        view = finder.findRequiredView(source, R.id.tv_bookname3, "field 'tv_bookname4'");
        target.tv_bookname4 = finder.castView(view, R.id.tv_bookname3, "field 'tv_bookname4'");
        view = finder.findRequiredView(source, R.id.tv_author3, "field 'tv_author4'");
        target.tv_author4 = finder.castView(view, R.id.tv_author3, "field 'tv_author4'");
        view = finder.findRequiredView(source, R.id.tv_intro3, "field 'tv_intro4'");
        target.tv_intro4 = finder.castView(view, R.id.tv_intro3, "field 'tv_intro4'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tv_change = null;
        target.cl_guess_book_1 = null;
        target.iv_cover1 = null;
        target.tv_bookname1 = null;
        target.tv_author1 = null;
        target.tv_intro1 = null;
        target.cl_guess_book_2 = null;
        target.iv_cover2 = null;
        target.tv_bookname2 = null;
        target.tv_author2 = null;
        target.tv_intro2 = null;
        target.cl_guess_book_3 = null;
        target.iv_cover3 = null;
        target.tv_bookname3 = null;
        target.tv_author3 = null;
        target.tv_intro3 = null;
        target.cl_guess_book_4 = null;
        target.iv_cover4 = null;
        target.tv_bookname4 = null;
        target.tv_author4 = null;
        target.tv_intro4 = null;
    }
}
