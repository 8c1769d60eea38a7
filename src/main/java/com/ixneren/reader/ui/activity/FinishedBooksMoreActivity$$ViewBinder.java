package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

/**
 * Binds the views of FinishedBooksMoreActivity by id; findRequiredView fails if the layout lacks one.
 */
public class FinishedBooksMoreActivity$$ViewBinder<T extends FinishedBooksMoreActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rg_finished_books_price, "field 'mRgFinishedBooksPrice'");
    target.mRgFinishedBooksPrice = finder.castView(view, R.id.rg_finished_books_price, "field 'mRgFinishedBooksPrice'");
    view = finder.findRequiredView(source, R.id.rg_finished_books_sorts, "field 'mRgFinishedBooksSorts'");
    target.mRgFinishedBooksSorts = finder.castView(view, R.id.rg_finished_books_sorts, "field 'mRgFinishedBooksSorts'");
    view = finder.findRequiredView(source, R.id.tv_price_kb100, "field 'mTvPriceLevel4'");
    target.mTvPriceLevel4 = finder.castView(view, R.id.tv_price_kb100, "field 'mTvPriceLevel4'");
    view = finder.findRequiredView(source, R.id.tv_price_kb1000, "field 'mTvPriceLevel1'");
    target.mTvPriceLevel1 = finder.castView(view, R.id.tv_price_kb1000, "field 'mTvPriceLevel1'");
    view = finder.findRequiredView(source, R.id.tv_price_kb500, "field 'mTvPriceLevel2'");
    target.mTvPriceLevel2 = finder.castView(view, R.id.tv_price_kb500, "field 'mTvPriceLevel2'");
    view = finder.findRequiredView(source, R.id.tv_price_kb101, "field 'mTvPriceLevel3'");
    target.mTvPriceLevel3 = finder.castView(view, R.id.tv_price_kb101, "field 'mTvPriceLevel3'");
    view = finder.findRequiredView(source, R.id.tv_book_sort_film, "field 'mTvBookSortFilm'");
    target.mTvBookSortFilm = finder.castView(view, R.id.tv_book_sort_film, "field 'mTvBookSortFilm'");
    view = finder.findRequiredView(source, R.id.tv_book_sort_youth, "field 'mTvBookSortYouth'");
    target.mTvBookSortYouth = finder.castView(view, R.id.tv_book_sort_youth, "field 'mTvBookSortYouth'");
    view = finder.findRequiredView(source, R.id.tv_book_sort_publish, "field 'mTvBookSortPublish'");
    target.mTvBookSortPublish = finder.castView(view, R.id.tv_book_sort_publish, "field 'mTvBookSortPublish'");
    view = finder.findRequiredView(source, R.id.tv_book_sort_classical, "field 'mTvBookSortClassical'");
    target.mTvBookSortClassical = finder.castView(view, R.id.tv_book_sort_classical, "field 'mTvBookSortClassical'");
    view = finder.findRequiredView(source, R.id.cv_chose_types, "field 'mCvChoseTypes'");
    target.mCvChoseTypes = finder.castView(view, R.id.cv_chose_types, "field 'mCvChoseTypes'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRgFinishedBooksPrice = null;
    target.mRgFinishedBooksSorts = null;
    target.mTvPriceLevel4 = null;
    target.mTvPriceLevel1 = null;
    target.mTvPriceLevel2 = null;
    target.mTvPriceLevel3 = null;
    target.mTvBookSortFilm = null;
    target.mTvBookSortYouth = null;
    target.mTvBookSortPublish = null;
    target.mTvBookSortClassical = null;
    target.mCvChoseTypes = null;
  }
}
