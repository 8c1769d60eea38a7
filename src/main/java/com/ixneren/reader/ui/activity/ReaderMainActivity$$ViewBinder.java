package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the reader screen's page views, menu containers, tips and boxes; every one is required.
 */
public class ReaderMainActivity$$ViewBinder<T extends ReaderMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_reader_root, "field 'layout_reader_root'");
    target.layout_reader_root = finder.castView(view, R.id.layout_reader_root, "field 'layout_reader_root'");
    view = finder.findRequiredView(source, R.id.view_reader_vertical, "field 'verticalReadView'");
    target.verticalReadView = finder.castView(view, R.id.view_reader_vertical, "field 'verticalReadView'");
    view = finder.findRequiredView(source, R.id.view_reader_horizontal, "field 'horizontalReadView'");
    target.horizontalReadView = finder.castView(view, R.id.view_reader_horizontal, "field 'horizontalReadView'");
    view = finder.findRequiredView(source, R.id.layout_reader_bottom_menu_container, "field 'bottomMenuBarContainer'");
    target.bottomMenuBarContainer = finder.castView(view, R.id.layout_reader_bottom_menu_container, "field 'bottomMenuBarContainer'");
    view = finder.findRequiredView(source, R.id.layout_reader_top_menu_container, "field 'topMenuBarContainer'");
    target.topMenuBarContainer = finder.castView(view, R.id.layout_reader_top_menu_container, "field 'topMenuBarContainer'");
    view = finder.findRequiredView(source, R.id.reader_pop_layer_container, "field 'reader_autoscroll_menu_container'");
    target.reader_autoscroll_menu_container = finder.castView(view, R.id.reader_pop_layer_container, "field 'reader_autoscroll_menu_container'");
    view = finder.findRequiredView(source, R.id.reader_voice_reader_container, "field 'reader_voice_reader_container'");
    target.reader_voice_reader_container = finder.castView(view, R.id.reader_voice_reader_container, "field 'reader_voice_reader_container'");
    view = finder.findRequiredView(source, R.id.fl_tips_1, "field 'fl_tips_1'");
    target.fl_tips_1 = finder.castView(view, R.id.fl_tips_1, "field 'fl_tips_1'");
    view = finder.findRequiredView(source, R.id.fl_tips_2, "field 'fl_tips_2'");
    target.fl_tips_2 = finder.castView(view, R.id.fl_tips_2, "field 'fl_tips_2'");
    view = finder.findRequiredView(source, R.id.fl_tips_3, "field 'fl_tips_3'");
    target.fl_tips_3 = finder.castView(view, R.id.fl_tips_3, "field 'fl_tips_3'");
    view = finder.findRequiredView(source, R.id.iv_tips_2_1, "field 'iv_tips_2_1'");
    target.iv_tips_2_1 = finder.castView(view, R.id.iv_tips_2_1, "field 'iv_tips_2_1'");
    view = finder.findRequiredView(source, R.id.iv_tips_2_2, "field 'iv_tips_2_2'");
    target.iv_tips_2_2 = finder.castView(view, R.id.iv_tips_2_2, "field 'iv_tips_2_2'");
    view = finder.findRequiredView(source, R.id.ll_box_container, "field 'll_box_container'");
    target.ll_box_container = finder.castView(view, R.id.ll_box_container, "field 'll_box_container'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
    target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
    view = finder.findRequiredView(source, R.id.iv_write_chapter_comment, "field 'mIvWriteChapterComment'");
    target.mIvWriteChapterComment = finder.castView(view, R.id.iv_write_chapter_comment, "field 'mIvWriteChapterComment'");
  }

  @Override
  public void unbind(T target) {
    target.layout_reader_root = null;
    target.verticalReadView = null;
    target.horizontalReadView = null;
    target.bottomMenuBarContainer = null;
    target.topMenuBarContainer = null;
    target.reader_autoscroll_menu_container = null;
    target.reader_voice_reader_container = null;
    target.fl_tips_1 = null;
    target.fl_tips_2 = null;
    target.fl_tips_3 = null;
    target.iv_tips_2_1 = null;
    target.iv_tips_2_2 = null;
    target.ll_box_container = null;
    target.mIvQrcode = null;
    target.mIvWriteChapterComment = null;
  }
}
