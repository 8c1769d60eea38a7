package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of RecommentBooksViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class PurchasedAdapter$RecommentBooksViewHolder$$ViewBinder<T extends PurchasedAdapter.RecommentBooksViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_book_1, "field 'll_book_1'");
        target.ll_book_1 = finder.castView(view, R.id.ll_book_1, "field 'll_book_1'");
        view = finder.findRequiredView(source, R.id.iv_book1, "field 'iv_book1'");
        target.iv_book1 = finder.castView(view, R.id.iv_book1, "field 'iv_book1'");
        view = finder.findRequiredView(source, R.id.tv_bookname1, "field 'tv_bookname1'");
        target.tv_bookname1 = finder.castView(view, R.id.tv_bookname1, "field 'tv_bookname1'");
        view = finder.findRequiredView(source, R.id.tv_author1, "field 'tv_author1'");
        target.tv_author1 = finder.castView(view, R.id.tv_author1, "field 'tv_author1'");
        view = finder.findRequiredView(source, R.id.tv_new_price1, "field 'tv_new_price1'");
        target.tv_new_price1 = finder.castView(view, R.id.tv_new_price1, "field 'tv_new_price1'");
        view = finder.findRequiredView(source, R.id.tv_old_price1, "field 'tv_old_price1'");
        target.tv_old_price1 = finder.castView(view, R.id.tv_old_price1, "field 'tv_old_price1'");
        view = finder.findRequiredView(source, R.id.ll_book_2, "field 'll_book_2'");
        target.ll_book_2 = finder.castView(view, R.id.ll_book_2, "field 'll_book_2'");
        view = finder.findRequiredView(source, R.id.iv_book2, "field 'iv_book2'");
        target.iv_book2 = finder.castView(view, R.id.iv_book2, "field 'iv_book2'");
        view = finder.findRequiredView(source, R.id.tv_bookname2, "field 'tv_bookname2'");
        target.tv_bookname2 = finder.castView(view, R.id.tv_bookname2, "field 'tv_bookname2'");
        view = finder.findRequiredView(source, R.id.tv_author2, "field 'tv_author2'");
        target.tv_author2 = finder.castView(view, R.id.tv_author2, "field 'tv_author2'");
        view = finder.findRequiredView(source, R.id.tv_new_price2, "field 'tv_new_price2'");
        target.tv_new_price2 = finder.castView(view, R.id.tv_new_price2, "field 'tv_new_price2'");
        view = finder.findRequiredView(source, R.id.tv_old_price2, "field 'tv_old_price2'");
        target.tv_old_price2 = finder.castView(view, R.id.tv_old_price2, "field 'tv_old_price2'");
        view = finder.findRequiredView(source, R.id.ll_book_3, "field 'll_book_3'");
        target.ll_book_3 = finder.castView(view, R.id.ll_book_3, "field 'll_book_3'");
        view = finder.findRequiredView(source, R.id.iv_book3, "field 'iv_book3'");
        target.iv_book3 = finder.castView(view, R.id.iv_book3, "field 'iv_book3'");
        view = finder.findRequiredView(source, R.id.tv_bookname3, "field 'tv_bookname3'");
        target.tv_bookname3 = finder.castView(view, R.id.tv_bookname3, "field 'tv_bookname3'");
        view = finder.findRequiredView(source, R.id.tv_author3, "field 'tv_author3'");
        target.tv_author3 = finder.castView(view, R.id.tv_author3, "field 'tv_author3'");
        view = finder.findRequiredView(source, R.id.tv_new_price3, "field 'tv_new_price3'");
        target.tv_new_price3 = finder.castView(view, R.id.tv_new_price3, "field 'tv_new_price3'");
        view = finder.findRequiredView(source, R.id.tv_old_price3, "field 'tv_old_price3'");
        target.tv_old_price3 = finder.castView(view, R.id.tv_old_price3, "field 'tv_old_price3'");
        view = finder.findRequiredView(source, R.id.ll_book_4, "field 'll_book_4'");
        target.ll_book_4 = finder.castView(view, R.id.ll_book_4, "field 'll_book_4'");
        view = finder.findRequiredView(source, R.id.iv_book4, "field 'iv_book4'");
        target.iv_book4 = finder.castView(view, R.id.iv_book4, "field 'iv_book4'");
        view = finder.findRequiredView(source, R.id.tv_bookname4, "field 'tv_bookname4'");
        target.tv_bookname4 = finder.castView(view, R.id.tv_bookname4, "field 'tv_bookname4'");
        view = finder.findRequiredView(source, R.id.tv_author4, "field 'tv_author4'");
        target.tv_author4 = finder.castView(view, R.id.tv_author4, "field 'tv_author4'");
        view = finder.findRequiredView(source, R.id.tv_new_price4, "field 'tv_new_price4'");
        target.tv_new_price4 = finder.castView(view, R.id.tv_new_price4, "field 'tv_new_price4'");
        view = finder.findRequiredView(source, R.id.tv_old_price4, "field 'tv_old_price4'");
        target.tv_old_price4 = finder.castView(view, R.id.tv_old_price4, "field 'tv_old_price4'");
    }

    @Override
    public void unbind(T target) {
        target.ll_book_1 = null;
        target.iv_book1 = null;
        target.tv_bookname1 = null;
        target.tv_author1 = null;
        target.tv_new_price1 = null;
        target.tv_old_price1 = null;
        target.ll_book_2 = null;
        target.iv_book2 = null;
        target.tv_bookname2 = null;
        target.tv_author2 = null;
        target.tv_new_price2 = null;
        target.tv_old_price2 = null;
        target.ll_book_3 = null;
        target.iv_book3 = null;
        target.tv_bookname3 = null;
        target.tv_author3 = null;
        target.tv_new_price3 = null;
        target.tv_old_price3 = null;
        target.ll_book_4 = null;
        target.iv_book4 = null;
        target.tv_bookname4 = null;
        target.tv_author4 = null;
        target.tv_new_price4 = null;
        target.tv_old_price4 = null;
    }
}
