/*
 * Renders a book's gift page as a recycler list of GiftData.Gift items, with the layout picked by
 * position alone: item 0 is the book header, item 1 the top-three honor slots and every later item
 * a single gift record. Each holder binds its fields in setData and wires clicks that open
 * UserPageActivity for the relevant user id. The book id stored through setBookId is shared with
 * the top-three holder, which passes it to the tip dialog shown for an empty slot, so it should be
 * set before that item is bound.
 */
package com.ixneren.reader.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.ViewClickHelper;
import app.util.DialogUtils;
import app.util.TimeUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.GiftData;
import com.ixneren.reader.model.GiftResult;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.UserHonorView;

public class GiftAdapter extends BaseRecyclerAdapter<GiftData.Gift> {

    /**
     * Book id passed to the reward tip dialogs; it stays null until setBookId is called.
     */
    public String mBookId;

    public GiftAdapter(Context context) {
        super(context);
    }

    /**
     * Position-based view types; getViewType returns the position itself, so only positions 0, 1
     * and 2 match these constants.
     */
    public @interface ItemType {
        int BOOK_INFO = 0;
        int TOP_THREE = 1;
        int GIFT_INFO = 2;
    }

    @Override
    public int getViewType(int position) {
        // Using the position as the type means positions 3 and above miss every case in
        // OnCreateViewHolder and get the default gift-row holder.
        return position;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ItemType.BOOK_INFO:
                return new BookViewHolder(parent,R.layout.item_gift_detail_header);
            case ItemType.TOP_THREE:
                return new TopThreeHolder(parent,R.layout.item_gift_detail_top_three);
            case ItemType.GIFT_INFO:
                return new ViewHolder(parent,R.layout.item_gift_detail);
        }
        // Reached for positions 3 and above, giving them the same gift-row layout as position 2.
        return new ViewHolder(parent,R.layout.item_gift_detail);
    }

    public class ViewHolder extends BaseViewHolder<GiftData.Gift> {
        @Bind(R.id.tv_user_name) public UserHonorView mUserNameView;
        @Bind(R.id.iv_user_icon) public View mViewUserAvatar;

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(GiftData.Gift giftData) {
            super.setData(giftData);
            // Builds the gift line from the amount, the coin cost, the product name and the
            // comment, filling the four positional placeholders in that order.
            String content = String.format("送出%1$s个%2$s书币的%3$s:%4$s",
                    giftData.productAmount,giftData.consumeKb,giftData.productName,giftData.productComment);

            holder.setCircleImageUrl(R.id.iv_user_icon,giftData.avatarUrl,R.drawable.default_avatar_gray_bg)
                    .setText(R.id.tv_gift_content,content)
                    .setText(R.id.tv_send_time,TimeUtils.formatTimeAgo(giftData.createTimeStamp));
            // Gifts costing 10000 or more coins get the highlight color: consumeKb 12000 takes the
            // first branch and 9999 the second. Both branches set a color because holders are
            // reused and would otherwise keep the previous row's color.
            if(giftData.consumeKb >= 10000) {
                holder.setTextColor(R.id.tv_gift_content,mContext.getResources().getColor(R.color.bookshop_tab_text_color));
            }else {
                holder.setTextColor(R.id.tv_gift_content,mContext.getResources().getColor(R.color.text_color_66));
            }

            // A null or empty nickname is replaced with a fixed placeholder name.
            String userName = TextUtils.isEmpty(giftData.nickName) ? "匿名书友" : giftData.nickName;

            mUserNameView.setUserName(userName)
                    .setFansLevel(giftData.fansLevel);

            // The name and the avatar both open the same user page for the gift's sender.
            ViewClickHelper.setOnViewClick(mUserNameView, view -> {
                UserPageActivity.startActivity(mContext, giftData.userId);
            });

            ViewClickHelper.setOnViewClick(mViewUserAvatar, view -> {
                UserPageActivity.startActivity(mContext, giftData.userId);
            });
        }
    }

    public class TopThreeHolder extends BaseViewHolder<GiftData.Gift> {

        @Bind(R.id.tv_on_rank1) public TextView mTvOnRank1;
        @Bind(R.id.tv_on_rank2) public TextView mTvOnRank2;
        @Bind(R.id.tv_on_rank3) public TextView mTvOnRank3;

        public TopThreeHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(GiftData.Gift gift) {
            super.setData(gift);
            // The list must hold at least three entries; entry 0 fills the slot-2 views, entry 1
            // the slot-1 views and entry 2 the slot-3 views. A userId above 0 marks the slot as
            // taken, so the avatar, name and click are shown and the rank label is hidden.
            if(gift.topThree.get(0).userId > 0 ) {
                GiftResult.DataBean.TopTotalBean mGiftsTopBean2 = gift.topThree.get(0);
                holder.setCircleImageUrl(R.id.iv_user_avatar_2,mGiftsTopBean2.avatarUrl,R.drawable.default_avatar_gray_bg)
                        .setText(R.id.tv_user_name2,mGiftsTopBean2.nickName)
                        .setVisible(R.id.tv_user_name2,true)
                        .setOnClickListener(R.id.iv_user_avatar_2,view -> {
                            UserPageActivity.startActivity(mContext,mGiftsTopBean2.userId);
                        })
                        .setVisible(R.id.tv_on_rank2,false);
            }else {
                // For an empty slot the name is hidden and the rank label instead opens a tip
                // dialog for this book; the cast requires mContext to be an Activity.
                holder.setVisible(R.id.tv_user_name2,false);
                ViewClickHelper.setOnViewClick(mTvOnRank2, view -> {
                    DialogUtils.showRewardGiftTipsDialog((Activity) mContext,mBookId,"第一书友","第一个为本书送礼物达到万元的用户即可抢占该荣誉位");
                });
            }
            if(gift.topThree.get(1).userId > 0 ) {
                GiftResult.DataBean.TopTotalBean mGiftsTopBean1 = gift.topThree.get(1);
                holder.setCircleImageUrl(R.id.iv_user_avatar_1,mGiftsTopBean1.avatarUrl,R.drawable.default_avatar_gray_bg)
                        .setText(R.id.tv_user_name_1,mGiftsTopBean1.nickName)
                        .setVisible(R.id.tv_user_name_1,true)
                        .setOnClickListener(R.id.iv_user_avatar_1,view -> {
                            UserPageActivity.startActivity(mContext,mGiftsTopBean1.userId);
                        })
                        .setVisible(R.id.tv_on_rank1,false);
            }else {
                holder.setVisible(R.id.tv_user_name_1,false);
                ViewClickHelper.setOnViewClick(mTvOnRank1, view -> {
                    DialogUtils.showRewardGiftTipsDialog((Activity) mContext,mBookId,"金牌投手","累计为本书送出礼物金额最多的用户即可抢占该荣誉位");
                });
            }
            if(gift.topThree.get(2).userId > 0 ) {
                GiftResult.DataBean.TopTotalBean mGiftsTopBean3 = gift.topThree.get(2);
                holder.setCircleImageUrl(R.id.iv_user_avatar_3,mGiftsTopBean3.avatarUrl,R.drawable.default_avatar_gray_bg)
                        .setText(R.id.tv_user_name_3,mGiftsTopBean3.nickName)
                        .setVisible(R.id.tv_user_name_3,true)
                        .setOnClickListener(R.id.iv_user_avatar_3,view -> {
                            UserPageActivity.startActivity(mContext,mGiftsTopBean3.userId);
                        })
                        .setVisible(R.id.tv_on_rank3,false);
            }else {
                holder.setVisible(R.id.tv_user_name_3,false);
                ViewClickHelper.setOnViewClick(mTvOnRank3, view -> {
                    DialogUtils.showRewardGiftTipsDialog((Activity) mContext,mBookId,"上月达人","上个月为本书送礼物最多的用户即可抢占该荣誉位");
                });
            }

            // When hasMoreData is false the empty-state image and text are shown, otherwise both
            // are hidden.
            boolean hasMoreData = gift.hasMoreData;
            if(hasMoreData) {
                holder.setVisible(R.id.iv_empty,false)
                        .setVisible(R.id.tv_empty,false);
            }else {
                holder.setVisible(R.id.iv_empty,true)
                        .setVisible(R.id.tv_empty,true);
            }

        }
    }

    public class BookViewHolder extends BaseViewHolder<GiftData.Gift> {

        public BookViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(GiftData.Gift t) {
            super.setData(t);
            // The total gift count is concatenated into a string before it is set; tapping the
            // author name opens the author's user page.
            holder.setText(R.id.tv_author,t.authorPenName)
                    .setImageUrl(R.id.iv_cover,t.coverImg,R.drawable.default_cover)
                    .setText(R.id.tv_receive_gift_count,""+t.giftTotalCount)
                    .setText(R.id.tv_receive_gift,"累计收到礼物")
                    .setOnClickListener(R.id.tv_author,view -> {
                        UserPageActivity.startActivity(mContext, t.authorId);
                    })
                    .setText(R.id.tv_book_name,t.bookName);
        }
    }

    /**
     * Stores the id used by the top-three tip dialogs; call this before that item is bound.
     */
    public void setBookId(String bookId) {
        this.mBookId  = bookId;
    }
}
