package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

/**
 * Binds the views of BookDetailActivity by id; findRequiredView fails if the layout lacks one.
 */
public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_read, "field 'll_read'");
    target.ll_read = view;
    view = finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'");
    target.tv_add_bookshelf = finder.castView(view, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'tv_read'");
    target.tv_read = finder.castView(view, R.id.tv_read, "field 'tv_read'");
    view = finder.findRequiredView(source, R.id.tv_read_tip, "field 'tv_read_tip'");
    target.tv_read_tip = finder.castView(view, R.id.tv_read_tip, "field 'tv_read_tip'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
    target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_center, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.error, "field 'mErrorView'");
    target.mErrorView = finder.castView(view, R.id.error, "field 'mErrorView'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = view;
    view = finder.findRequiredView(source, R.id.default_container, "field 'default_container'");
    target.default_container = finder.castView(view, R.id.default_container, "field 'default_container'");
    view = finder.findRequiredView(source, R.id.iv_scroll_to_top, "field 'mIvScrollToTop'");
    target.mIvScrollToTop = finder.castView(view, R.id.iv_scroll_to_top, "field 'mIvScrollToTop'");
    view = finder.findRequiredView(source, R.id.vs_large_amount_reward, "field 'mVSLargeAmountReward'");
    target.mVSLargeAmountReward = finder.castView(view, R.id.vs_large_amount_reward, "field 'mVSLargeAmountReward'");
    view = finder.findRequiredView(source, R.id.tv_add_bookshelf, "method 'addBookshelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBookshelf();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'closeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.ll_read = null;
    target.tv_add_bookshelf = null;
    target.tv_read = null;
    target.tv_read_tip = null;
    target.tv_download = null;
    target.tv_title = null;
    target.iv_right = null;
    target.mErrorView = null;
    target.topbar = null;
    target.default_container = null;
    target.mIvScrollToTop = null;
    target.mVSLargeAmountReward = null;
  }
}
