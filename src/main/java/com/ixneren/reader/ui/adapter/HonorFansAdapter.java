/*
 * Lists a book's fan ranking, where each row shows the name, rank number, score, avatar and a
 * fan-level badge, and tapping the avatar opens that user's page. Badge drawables come from
 * levelMap, which the constructor fills once.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.ImageLoader;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.ui.activity.UserPageActivity;

/**
 * 礼物排行榜  粉丝排行
 */
public class HonorFansAdapter extends BaseRecyclerAdapter<HonorFansResult.DataBean> {

    public final int[] bgColor = {R.color.honor_fans_item_rank_1,
            R.color.honor_fans_item_rank_2,
            R.color.honor_fans_item_rank_3,
            R.color.honor_fans_item_rank_4};
    /**
     * Maps level ids 0 to 19 to badge drawables; an id outside that range is absent, so
     * SparseIntArray.get returns its default of 0.
     */
    public SparseIntArray levelMap = new SparseIntArray();
    public HonorFansAdapter(Context context) {
        super(context);
        levelMap.put(0, R.drawable.fans_level_0);
        levelMap.put(1, R.drawable.fans_level_1);
        levelMap.put(2, R.drawable.fans_level_2);
        levelMap.put(3, R.drawable.fans_level_3);
        levelMap.put(4, R.drawable.fans_level_4);
        levelMap.put(5, R.drawable.fans_level_5);
        levelMap.put(6, R.drawable.fans_level_6);
        levelMap.put(7, R.drawable.fans_level_7);
        levelMap.put(8, R.drawable.fans_level_8);
        levelMap.put(9, R.drawable.fans_level_9);
        levelMap.put(10, R.drawable.fans_level_10);
        levelMap.put(11, R.drawable.fans_level_11);
        levelMap.put(12, R.drawable.fans_level_12);
        levelMap.put(13, R.drawable.fans_level_13);
        levelMap.put(14, R.drawable.fans_level_14);
        levelMap.put(15, R.drawable.fans_level_15);
        levelMap.put(16, R.drawable.fans_level_16);
        levelMap.put(17, R.drawable.fans_level_17);
        levelMap.put(18, R.drawable.fans_level_18);
        levelMap.put(19, R.drawable.fans_level_19);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<HonorFansResult.DataBean>(parent, R.layout.item_honor_fans) {

            @Override
            public void setData(HonorFansResult.DataBean item) {
                super.setData(item);
                // The section title appears only on the row with rank 4, and it is hidden on every
                // other row because recycled holders would otherwise keep it visible.
                if (item.rankNum == 4) {
                    holder.setVisible(R.id.tv_fans_title, true);
                } else {
                    holder.setVisible(R.id.tv_fans_title, false);
                }
                holder.setText(R.id.honor_fans_name, item.userName);
                // Rank and score are appended to an empty string so that they are bound as text.
                holder.setText(R.id.honor_fans_rank_tv, item.rankNum + "");
                holder.setText(R.id.honor_fans_points, item.score + "");
                holder.setImageResource(R.id.honor_fans_level_iv,
                        levelMap.get(item.level.id));
                // Passes the default head icon as the placeholder drawable for the avatar load.
                ImageLoader.loadImage(mContext, item.headImgUrl, R.drawable.default_headicon, (ImageView) holder.getView(R.id.honor_fans_image));

                holder.setOnClickListener(R.id.honor_fans_image,
                        view -> UserPageActivity.startActivity(mContext, item.userId));
            }
        };
    }
}
