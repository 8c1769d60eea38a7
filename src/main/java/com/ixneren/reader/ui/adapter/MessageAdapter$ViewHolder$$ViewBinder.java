/*
 * Copies the views of one message-center row into the public fields of a MessageAdapter.ViewHolder
 * and later clears them, so the holder can reach its title, subtitle, time, red dot, swipe menu,
 * delete button and content area without lookups of its own.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.EasySwipeMenuLayout;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an exception that names the field if the id is missing from
    // the row, and castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.item_my_message_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.item_my_message_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.item_my_message_sub_title_tv, "field 'mSbuTitle'");
    target.mSbuTitle = finder.castView(view, R.id.item_my_message_sub_title_tv, "field 'mSbuTitle'");
    view = finder.findRequiredView(source, R.id.item_my_message_time_tv, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_my_message_time_tv, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'mIvPoint'");
    target.mIvPoint = finder.castView(view, R.id.iv_red_point, "field 'mIvPoint'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDel'");
    target.mTvDel = finder.castView(view, R.id.tv_delete, "field 'mTvDel'");
    // The content area is stored as a plain View, so it needs no cast; it is the view that
    // receives the row click.
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the row's views be released and keeps a stale holder from touching
    // them.
    target.mTitle = null;
    target.mSbuTitle = null;
    target.mTime = null;
    target.mIvPoint = null;
    target.menu = null;
    target.mTvDel = null;
    target.mContent = null;
  }
}
