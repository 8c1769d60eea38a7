package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ItemPurchaseBooksViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class PurchasedAdapter$ItemPurchaseBooksViewHolder$$ViewBinder<T extends PurchasedAdapter.ItemPurchaseBooksViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_item_book_face, "field 'iv_item_book_face'");
        target.iv_item_book_face = finder.castView(view, R.id.iv_item_book_face, "field 'iv_item_book_face'");
        view = finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'");
        target.tv_bookname = finder.castView(view, R.id.tv_bookname, "field 'tv_bookname'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
        target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    }

    @Override
    public void unbind(T target) {
        target.iv_item_book_face = null;
        target.tv_bookname = null;
        target.tv_author = null;
    }
}
