/*
 * Binds the seven views of a recommended-author row by id: title, more link, cover, author avatar,
 * author name, description and author card. unbind clears the same seven, so a field added to one
 * method needs the same field in the other.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class WellChosenListAdapter$RecommendGodViewHolder$$ViewBinder<T extends WellChosenListAdapter.RecommendGodViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Field names match the ids one to one here. Each lookup is required, so a missing id, or
        // a view whose type does not match its field, makes bind fail naming that field.
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_more = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'"), R.id.tv_more, "field 'tv_more'");
        target.iv_cover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
        target.iv_author_avatar = finder.castView(finder.findRequiredView(source, R.id.iv_author_avatar, "field 'iv_author_avatar'"), R.id.iv_author_avatar, "field 'iv_author_avatar'");
        target.tv_author_name = finder.castView(finder.findRequiredView(source, R.id.tv_author_name, "field 'tv_author_name'"), R.id.tv_author_name, "field 'tv_author_name'");
        target.tv_desc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'"), R.id.tv_desc, "field 'tv_desc'");
        target.author_card = finder.castView(finder.findRequiredView(source, R.id.author_card, "field 'author_card'"), R.id.author_card, "field 'author_card'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference stops the holder from keeping its views once it is unbound.
        target.tv_title = null;
        target.tv_more = null;
        target.iv_cover = null;
        target.iv_author_avatar = null;
        target.tv_author_name = null;
        target.tv_desc = null;
        target.author_card = null;
    }
}
