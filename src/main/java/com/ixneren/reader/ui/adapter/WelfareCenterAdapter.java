/*
 * Builds the rows of a welfare-center list: each WelfareItem's type field picks one of five view
 * holders, which show a group title, a row of three free books, a row of three recommendation
 * images, a task with an action button, or a single banner image. Each holder keeps the bound data
 * in a field during setData, so click listeners created once in its constructor act on whatever
 * item is currently shown. Task buttons post WelfareCenterTaskEvent on the EventBus, and
 * refreshItem lets the owner set a task's status to 2 and redraw just that row.
 */
package com.ixneren.reader.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.ReadTimeTracker;
import app.util2.ScreenUtil;
import app.util.ViewClickHelper;
import app.util.PreferenceHelper;
import app.util.DateUtils2;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.core.common.util.UserManager;
import org.greenrobot.eventbus.EventBus;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.support.WelfareCenterTaskEvent;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.view.roundwidget.RoundTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class WelfareCenterAdapter extends BaseRecyclerAdapter<WelfareCenterBean.WelfareItem> {
    public WelfareCenterAdapter(Context context) {
        super(context);
    }

    /**
     * Maps the values from getViewType to holders and layouts. ITEM_ONE_IMG shares the default
     * branch, so any type value outside ITEM_TYPE also gets a banner-image WelfareViewHolder
     * instead of failing.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder base;
        switch (viewType) {
            case ITEM_TYPE.ITEM_TASK:
                base = new TaskViewHolder(parent, R.layout.layout_welfare_task);
                break;
            case ITEM_TYPE.ITEM_TYPE_TITLE:
                base = new TitleViewHolder(parent, R.layout.layout_welfare_title);
                break;
            case ITEM_TYPE.ITEM_FREE_BOOK:
                base = new FreeBookViewHolder(parent, R.layout.layout_welfare_free_books);
                break;
            case ITEM_TYPE.ITEM_TYPE_THREE_IMGS:
                base = new ThreeImageViewHolder(parent, R.layout.layout_welfare_three_imgs);
                break;
            case ITEM_TYPE.ITEM_ONE_IMG:
            default:
                base = new WelfareViewHolder(parent, R.layout.layout_welfare_more);
                break;
        }
        return base;
    }

    /**
     * Returns the item's raw type field, so the data must carry one of the ITEM_TYPE constants for
     * OnCreateViewHolder to pick the intended layout.
     */
    @Override
    public int getViewType(int position) {
        WelfareCenterBean.WelfareItem item = getItem(position);
        return item.type;
    }

    /**
     * Scans the list in order and stops at the first item whose task id matches, sets its status
     * to 2 (the state TaskViewHolder shows as already claimed) and redraws only that position.
     * Items without a task are skipped; if no id matches, nothing changes and no row is redrawn.
     */
    public void refreshItem(WelfareCenterBean.Task task) {
        List<WelfareCenterBean.WelfareItem> list = getAllData();
        for (int i = 0; i < list.size(); i++) {
            WelfareCenterBean.WelfareItem item = list.get(i);
            if (item.task != null && item.task.id == task.id) {
                item.task.status = 2;
                notifyItemChanged(getPosition(item));
                break;
            }
        }

    }

    /**
     * Shows a group heading; the two corner views are only made visible for the row at adapter
     * position 1.
     */
    public static class TitleViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {
        public TextView tv_group_title;
        public View iv_left_top_corner;
        public View iv_right_top_corner;

        public TitleViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            tv_group_title = (TextView) itemView.findViewById(R.id.tv_group_title);
            iv_left_top_corner = itemView.findViewById(R.id.iv_left_top_corner);
            iv_right_top_corner = itemView.findViewById(R.id.iv_right_top_corner);
        }

        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            super.setData(data);
            // Holders are recycled, so the else branch must hide the corners again; otherwise a
            // holder first bound at position 1 would keep them when reused further down.
            if (getAdapterPosition() == 1) {
                iv_right_top_corner.setVisibility(View.VISIBLE);
                iv_left_top_corner.setVisibility(View.VISIBLE);
                //获取新用户的状态
                int newUserFlag = MainActivity.getNewUserFlag();
                if (newUserFlag == 2) {
                    // Both corners are built from the same pair of vector drawables and differ
                    // only in the tint colour chosen for the flag.
                    VectorDrawableCompat left = VectorDrawableCompat.create(mContext.getResources(),
                            R.drawable.ic_top_left_corner_blue, mContext.getTheme());
                    VectorDrawableCompat rignt = VectorDrawableCompat.create(mContext.getResources(),
                            R.drawable.ic_top_right_corner_blue, mContext.getTheme());
                    left.setTint(Color.parseColor("#FFC5A3"));
                    rignt.setTint(Color.parseColor("#FFC5A3"));
                    iv_left_top_corner.setBackground(left);
                    iv_right_top_corner.setBackground(rignt);
                } else if (newUserFlag == 3) {
                    VectorDrawableCompat left = VectorDrawableCompat.create(mContext.getResources(),
                            R.drawable.ic_top_left_corner_blue, mContext.getTheme());
                    VectorDrawableCompat rignt = VectorDrawableCompat.create(mContext.getResources(),
                            R.drawable.ic_top_right_corner_blue, mContext.getTheme());
                    left.setTint(Color.parseColor("#D4D9FF"));
                    rignt.setTint(Color.parseColor("#D4D9FF"));
                    iv_left_top_corner.setBackground(left);
                    iv_right_top_corner.setBackground(rignt);
                }

            } else {
                iv_right_top_corner.setVisibility(View.GONE);
                iv_left_top_corner.setVisibility(View.GONE);
            }
            tv_group_title.setText(data.title);
        }
    }

    /**
     * Shows three free books side by side, plus a "more" link that always opens
     * FreeChannelActivity whatever data is bound.
     */
    public static class FreeBookViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {

        public ImageView iv_cover1;
        public ImageView iv_cover2;
        public ImageView iv_cover3;
        public TextView tv_bookname1;
        public TextView tv_bookname2;
        public TextView tv_bookname3;
        public TextView tv_author1;
        public TextView tv_author2;
        public TextView tv_author3;
        /**
         * Set in setData and read by the cover listeners, which are attached once in the
         * constructor before any data exists; the null check in each listener covers clicks before
         * the first binding.
         */
        public WelfareCenterBean.WelfareItem item;

        public FreeBookViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            TextView tv_more_books = (TextView) itemView.findViewById(R.id.tv_more_books);
            iv_cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
            iv_cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
            iv_cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);

            tv_bookname1 = (TextView) itemView.findViewById(R.id.tv_bookname1);
            tv_bookname2 = (TextView) itemView.findViewById(R.id.tv_bookname2);
            tv_bookname3 = (TextView) itemView.findViewById(R.id.tv_bookname3);

            tv_author1 = (TextView) itemView.findViewById(R.id.tv_author1);
            tv_author2 = (TextView) itemView.findViewById(R.id.tv_author2);
            tv_author3 = (TextView) itemView.findViewById(R.id.tv_author3);

            ViewClickHelper.setOnClick(tv_more_books, v -> {
                FreeChannelActivity.start(getContext());
            });

            ViewClickHelper.setOnClick(iv_cover1, v -> {
                // Indexes 0, 1 and 2 are read only after hasFreeBooks() returns true; the
                // three-slot row relies on that check to keep the get calls in range.
                if (item != null && item.hasFreeBooks()) {
                    TypeParse.parseTarget(getContext(), item.books.get(0).target);
                }
            });
            ViewClickHelper.setOnClick(iv_cover2, v -> {
                if (item != null && item.hasFreeBooks()) {
                    TypeParse.parseTarget(getContext(), item.books.get(1).target);
                }
            });
            ViewClickHelper.setOnClick(iv_cover3, v -> {
                if (item != null && item.hasFreeBooks()) {
                    TypeParse.parseTarget(getContext(), item.books.get(2).target);
                }
            });

            // Sizes are fixed once per holder at construction, so every later binding reuses the
            // same cover dimensions.
            measureGridItemWidth(itemView, iv_cover1);
            measureGridItemWidth(itemView, iv_cover2);
            measureGridItemWidth(itemView, iv_cover3);

        }

        /**
         * Splits the screen width minus 100dp into three equal columns and keeps a 98:130
         * width-to-height ratio with integer division. Example: a 1080px screen at density 3 gives
         * (1080 - 300) / 3 = 260px wide and 260 * 130 / 98 = 344px high.
         */
        private void measureGridItemWidth(View itemView, View img) {
            int w = (ScreenUtils.getScreenWidth() - DensityUtil.dp2px(getContext(), 100)) / 3;
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = w;
            params.height = w * 130 / 98;
            img.setLayoutParams(params);
        }

        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            super.setData(data);
            item = data;
            // When the check fails, nothing is reset, so a recycled holder keeps the covers and
            // texts of the item it showed before.
            if (data.hasFreeBooks()) {
                ImageLoader.loadRoundImage(getContext(), data.books.get(0).coverImg,
                        R.drawable.default_cover, iv_cover1, 16);
                ImageLoader.loadRoundImage(getContext(), data.books.get(1).coverImg,
                        R.drawable.default_cover, iv_cover2, 16);
                ImageLoader.loadRoundImage(getContext(), data.books.get(2).coverImg,
                        R.drawable.default_cover, iv_cover3, 16);

                tv_bookname1.setText(data.books.get(0).bookName);
                tv_bookname2.setText(data.books.get(1).bookName);
                tv_bookname3.setText(data.books.get(2).bookName);

                tv_author1.setText(data.books.get(0).authorPenName);
                tv_author2.setText(data.books.get(1).authorPenName);
                tv_author3.setText(data.books.get(2).authorPenName);
            }
        }
    }


    /**
     * Shows three recommendation images whose clicks open the matching midRecommends entry's
     * target, following the same store-then-read pattern as the free-book row.
     */
    public static class ThreeImageViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {

        public WelfareCenterBean.WelfareItem item;
        public ImageView iv_cover1;
        public ImageView iv_cover2;
        public ImageView iv_cover3;

        public ThreeImageViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            iv_cover1 = (ImageView) itemView.findViewById(R.id.iv_cover1);
            iv_cover2 = (ImageView) itemView.findViewById(R.id.iv_cover2);
            iv_cover3 = (ImageView) itemView.findViewById(R.id.iv_cover3);
            ViewClickHelper.setOnClick(iv_cover1, v -> {
                // Each listener reads a fixed index, so it depends on hasValidMidRecommend()
                // holding for the bound item before get(0), get(1) or get(2) is safe to call.
                if (item != null && item.hasValidMidRecommend()) {
                    TypeParse.parseTarget(getContext(), item.midRecommends.get(0).target);
                }
            });
            ViewClickHelper.setOnClick(iv_cover2, v -> {
                if (item != null && item.hasValidMidRecommend()) {
                    TypeParse.parseTarget(getContext(), item.midRecommends.get(1).target);
                }
            });
            ViewClickHelper.setOnClick(iv_cover3, v -> {
                if (item != null && item.hasValidMidRecommend()) {
                    TypeParse.parseTarget(getContext(), item.midRecommends.get(2).target);
                }
            });
        }

        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            super.setData(data);
            item = data;
            // All three loads pass default_cover_z and the same fixed numeric arguments; with no
            // valid recommendations the images are left as they were.
            if (data.hasValidMidRecommend()) {
                ImageLoader.loadRoundImageWithSize(getContext(), data.midRecommends.get(0).img,
                        R.drawable.default_cover_z, iv_cover1, 16, 109, 109);
                ImageLoader.loadRoundImageWithSize(getContext(), data.midRecommends.get(1).img,
                        R.drawable.default_cover_z, iv_cover2, 16, 109, 109);
                ImageLoader.loadRoundImageWithSize(getContext(), data.midRecommends.get(2).img,
                        R.drawable.default_cover_z, iv_cover3, 16, 109, 109);
            }
        }

        private void resizeImageView(ImageView iv) {
            int imageWidth = (ScreenUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 50)) / 3;
            int imageHeight = imageWidth * 66 / 105;
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.height = imageHeight;
            params.width = imageWidth;
            iv.setLayoutParams(params);
        }
    }

    /**
     * Inner (non-static) class because setData calls the adapter's getCount() to pick the
     * background for the row whose adapter position equals that count.
     */
    public class TaskViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {
        public TextView tv_task_title;
        public RoundTextView tv_task_action;
        public WelfareCenterBean.WelfareItem item;
        public TextView tv_task_desc;
        public TextView tv_task_progress;

        public TaskViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            tv_task_title = (TextView) itemView.findViewById(R.id.tv_task_title);
            tv_task_progress = (TextView) itemView.findViewById(R.id.tv_task_progress);
            tv_task_desc = (TextView) itemView.findViewById(R.id.tv_task_desc);
            tv_task_action = (RoundTextView) itemView.findViewById(R.id.tv_task_action);
            // The action depends on the task status at click time, which setData may already have
            // raised from 0 to 1 for the daily reading task. Status 0 opens the task's
            // buttonTarget and posts a refresh event with no task; status 1 posts an event
            // carrying the task; status 2 and any other value do nothing.
            ViewClickHelper.setOnClick(tv_task_action, v -> {
                if (item != null && item.task != null) {
                    switch (item.task.status) {
                        case 0:
                            // 未完成该任务,跳转到对应页面,并发送一个刷新任务的消息
                            TypeParse.parseTarget(getContext(), item.task.buttonTarget);
                            EventBus.getDefault().post(new WelfareCenterTaskEvent());
                            break;
                        case 1:
                            EventBus.getDefault().post(new WelfareCenterTaskEvent(item.task));
                            break;
                        case 2:
                            return;
                    }
                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            super.setData(data);
            item = data;
            // The row whose adapter position equals getCount() gets the bottom-rounded background
            // and every other row a plain white one; both branches are needed because holders are
            // reused across positions.
            if (getAdapterPosition() == getCount()) {
                itemView.setBackgroundResource(R.drawable.bg_bottom_harf_corner_white);
            } else {
                itemView.setBackgroundResource(R.color.white);
            }
            if (data.task != null) {
                tv_task_title.setText(data.task.name);
                tv_task_desc.setText(data.task.desc);
                // Shows progress as done over total, for example doneCount 2 and count 5 display
                // "2/5".
                tv_task_progress.setText(data.task.doneCount + "/" + data.task.count);
                tv_task_action.setText(data.task.buttonTitle);

                // Local override for the daily reading task, applied only to signed-in users (user
                // id above 0). The preference key joins DAY_TASK_KEY, the current date string and
                // the user id, so the flag is per user and per day. When the tracked read time is
                // at least 30 and that flag is true, status 0 is raised to 1 and status 1 stays 1,
                // while status 2 is never lowered. The change is written into the bean itself, so
                // the click handler sees it too.
                if ("dayReadBook".equalsIgnoreCase(data.task.className)) {
                    if (UserManager.getInstance().getUserId() > 0) {
                        String key = Constant.DAY_TASK_KEY + DateUtils2.getDateString() + UserManager.getInstance().getUserId();
                        boolean isReceived = PreferenceHelper.getInstance().getBoolean(key);
                        if (ReadTimeTracker.getReadTime() >= 30 && isReceived) {
                            if (data.task.status <= 1) {
                                data.task.status = 1;
                            }
                        }
                    }
                }
                // Status 1 and 2 replace the button text set above with a claim or claimed label
                // and their own colours. The default case only restores the blue and white
                // colours, keeping buttonTitle as the text; those colours must be set again
                // because a recycled holder may still carry the grey claimed style.
                switch (data.task.status) {
                    case 1:
                        tv_task_action.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.main_blue));
                        tv_task_action.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_task_action.setText("  领取  ");
                        break;
                    case 2:
                        tv_task_action.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.sw_md_solid_normal));
                        tv_task_action.setTextColor(getContext().getResources().getColor(R.color.color_acacac));
                        tv_task_action.setText("已领取");
                        break;
                    default:
                        tv_task_action.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.main_blue));
                        tv_task_action.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Shows one full-width banner; inner class for the same getCount() background rule as the task
     * rows.
     */
    public class WelfareViewHolder extends BaseViewHolder<WelfareCenterBean.WelfareItem> {
        public ImageView iv_welfare;
        /**
         * Kept from the latest binding so the listener attached in the constructor opens the
         * banner currently shown; null means clicks do nothing.
         */
        public WelfareCenterBean.Recommend recommend;

        public WelfareViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            iv_welfare = (ImageView) itemView.findViewById(R.id.iv_welfare);
            ViewClickHelper.setOnClick(iv_welfare, v -> {
                if (recommend != null) {
                    TypeParse.parseTarget(getContext(), recommend.target);
                }
            });
        }

        @Override
        public void setData(WelfareCenterBean.WelfareItem data) {
            this.recommend = data.recommend;
            if (getAdapterPosition() == getCount()) {
                itemView.setBackgroundResource(R.drawable.bg_bottom_harf_corner_white);
            } else {
                itemView.setBackgroundResource(R.color.white);
            }
            if (data.recommend != null) {
                // Width is the screen width minus 32dp, and the height keeps a 343:100 ratio with
                // integer division. Example: a 1080px screen at density 3 gives 1080 - 96 = 984px
                // wide and 984 * 100 / 343 = 286px high.
                int imgWidth = (ScreenUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 32));
                int height = imgWidth * 100 / 343;

                ViewGroup.LayoutParams params = iv_welfare.getLayoutParams();
                params.height = height;
                params.width = imgWidth;
                iv_welfare.setLayoutParams(params);

                ImageLoader.loadRoundImageWithSize(getContext(), data.recommend.img,
                        R.drawable.default_cover_h_1, iv_welfare, 16, 343, 100);
            }
        }
    }

    /**
     * Source-retention constants that tie the item type values returned by getViewType to the
     * switch in OnCreateViewHolder.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int ITEM_TYPE_TITLE = 0;
        int ITEM_FREE_BOOK = 1;
        int ITEM_TASK = 2;
        int ITEM_ONE_IMG = 3;
        int ITEM_TYPE_THREE_IMGS = 4;
    }


}
