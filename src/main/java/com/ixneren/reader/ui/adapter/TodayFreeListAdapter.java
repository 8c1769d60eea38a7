/*
 * Binds today's free books in a list. getViewType always returns BOOK, so every row uses the
 * single-book layout with cover, title, intro, second category tag and author, and the first tag
 * is hidden. The AUTHOR branch binds nothing beyond the base holder.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.annotation.IntDef;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TodayFreeResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TodayFreeListAdapter extends BaseRecyclerAdapter<TodayFreeResult.DataBean.ListsBean> {

    public TodayFreeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getViewType. A new type needs a value in ITEM_TYPE, a branch here
        // and getViewType returning it.
        if (viewType == ITEM_TYPE.BOOK) {
            return new BaseViewHolder<TodayFreeResult.DataBean.ListsBean>(parent, R.layout.item_one_book) {
                @Override
                public void setData(TodayFreeResult.DataBean.ListsBean bean) {
                    super.setData(bean);
                    // default_cover is the placeholder passed for the cover image.
                    holder.setImageUrl(R.id.iv_cover, bean.cover, R.drawable.default_cover)
                            .setText(R.id.tv_title, bean.bookName)
                            .setText(R.id.tv_content, bean.intro)
                            .setText(R.id.tv_tag_2, bean.categoryName2)
                            .setVisible(R.id.tv_tag_1, false)
                            .setText(R.id.tv_author, bean.authorName);
                }
            };
        } else if (viewType == ITEM_TYPE.AUTHOR) {
            return new BaseViewHolder<TodayFreeResult.DataBean.ListsBean>(parent, R.layout.search_author_card) {
                @Override
                public void setData(TodayFreeResult.DataBean.ListsBean bean) {
                    super.setData(bean);
                }
            };
        }
        return null;
    }

    @Override
    public int getViewType(int position) {
        return ITEM_TYPE.BOOK;
    }

    /**
     * With SOURCE retention the annotation only lets tools check int values against BOOK and
     * AUTHOR; it is gone after compiling.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ITEM_TYPE.AUTHOR, ITEM_TYPE.BOOK})
    public @interface ITEM_TYPE {
        int BOOK = 0;
        int AUTHOR = 1;
    }
}
