/*
 * Binds topic rows on the shared recycler adapter, each showing a cover image, a title and an
 * intro. default_cover_h is passed as the placeholder while the cover loads or when it is missing,
 * and the row keeps no state of its own.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TopicListResult;

public class TopicListAdapter extends BaseRecyclerAdapter<TopicListResult.DataBean> {
    public TopicListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<TopicListResult.DataBean>(parent, R.layout.item_wellchosen_topic_layout) {
            @Override
            public void setData(TopicListResult.DataBean bean) {
                super.setData(bean);
                holder.setImageUrl(R.id.iv_cover, bean.cover, R.drawable.default_cover_h)
                        .setText(R.id.tv_content, bean.intro)
                        .setText(R.id.tv_title, bean.title);
            }
        };
    }
}
