package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

/**
 * Binds the views of BookCommentDetailActivity by id; findRequiredView fails if the layout lacks one.
 */
public class BookCommentDetailActivity$$ViewBinder<T extends BookCommentDetailActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.et_input, "field 'commentEt'");
    view = finder.findRequiredView(source, R.id.btn_emo_switch, "field 'btn_emo_switch'");
    target.btn_emo_switch = finder.castView(view, R.id.btn_emo_switch, "field 'btn_emo_switch'");
    view = finder.findRequiredView(source, R.id.comment_input_faces_view, "field 'facesView'");
    target.facesView = finder.castView(view, R.id.comment_input_faces_view, "field 'facesView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_emo_switch, "method 'clickEmotionButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEmotionButton();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_publish, "method 'postComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postComment();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.commentEt = null;
    target.btn_emo_switch = null;
    target.facesView = null;
    target.tv_title = null;
  }
}
