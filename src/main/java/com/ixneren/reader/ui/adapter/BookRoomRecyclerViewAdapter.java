/*
 * Builds a sectioned category grid from a CategoryList. The constructor flattens the first four
 * first-level categories into typeList, one view type per row: a header row comes first, and a
 * divider row comes before each later section. sizeList holds each category's child count.
 * getTwoPostion and Item3ViewHolder use those counts to turn an adapter position back into a child
 * index or a divider label. onCreateViewHolder picks a layout by type, onBindViewHolder dispatches
 * by holder class, and a tapped detail row opens BookRoomTwoLevelActivity.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util.ViewClickUtils;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.model.base.CategoryFirst;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class BookRoomRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public CategoryList categoryList;

    public LayoutInflater mLayoutInflater;

    /**
     * Child count of each first-level category, in data order, filled once by calculateSize; all
     * position arithmetic assumes these counts match the rows built into typeList.
     */
    public List<Integer> sizeList = new ArrayList<>();

    /**
     * One entry per adapter row: its length is the item count and entry i is the view type at
     * position i.
     */
    public List<Integer> typeList = new ArrayList<>();

    /**
     * Source retention drops the annotation at compile time, leaving only the int constants;
     * getTwoPostion also reuses HEADER to ITEM_GIRL as the first-level indices 0 to 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {

        int HEADER = 0;

        int CENTER = 1;

        int ITEM_BOY = 2;

        int ITEM_GIRL = 3;

        int ITEM_OTHER = 4;

        int ITEM_PUBLISH = 5;
    }

    public BookRoomRecyclerViewAdapter(Context context, CategoryList categoryList) {
        this.context = context;
        this.categoryList = categoryList;

        // The header always takes position 0, so the first section's rows start at 1 and have no
        // divider before them.
        typeList.add(ITEM_TYPE.HEADER);
        // Each block runs only if that category exists; categories after the fourth get no rows,
        // although calculateSize still records their sizes.
        if (categoryList.data.size() > 0) {
            for (CategorySecond secondItem : categoryList.data.get(0).child) {
                typeList.add(ITEM_TYPE.ITEM_BOY);
            }
        }

        if (categoryList.data.size() > 1) {
            typeList.add(ITEM_TYPE.CENTER);
            for (CategorySecond secondItem : categoryList.data.get(1).child) {
                typeList.add(ITEM_TYPE.ITEM_GIRL);
            }
        }
        if (categoryList.data.size() > 2) {
            typeList.add(ITEM_TYPE.CENTER);
            for (CategorySecond secondItem : categoryList.data.get(2).child) {
                typeList.add(ITEM_TYPE.ITEM_OTHER);
            }
        }
        if (categoryList.data.size() > 3) {
            typeList.add(ITEM_TYPE.CENTER);
            for (CategorySecond secondItem : categoryList.data.get(3).child) {
                typeList.add(ITEM_TYPE.ITEM_PUBLISH);
            }
        }

        // sizeList must be filled before any bind reads it; the inflater is created here for
        // onCreateViewHolder.
        calculateSize();
        mLayoutInflater = LayoutInflater.from(context);
    }

    private void calculateSize() {
        for (CategoryFirst first : categoryList.data) {
            sizeList.add(first.child.size());
        }
    }

    // type is the index of the first-level category; returns the index within its children
    private int getTwoPostion(int type, int position) {
        int two_postion = 0;
        // Each subtraction removes the header, the earlier sections and their dividers. With child
        // counts 3 and 2, rows are 0 header, 1-3 first section, 4 divider and 5-6 second section,
        // so position 5 with type 1 gives 5 - 3 - 2 = 0, the first child of data[1]. A type
        // outside 0 to 3 yields 0.
        switch (type) {
            case ITEM_TYPE.HEADER:
                two_postion = (position - 1);
                break;
            case ITEM_TYPE.CENTER:
                two_postion = (position - sizeList.get(0) - 2);
                break;
            case ITEM_TYPE.ITEM_BOY:
                two_postion = (position - sizeList.get(0) - sizeList.get(1) - 3);
                break;

            case ITEM_TYPE.ITEM_GIRL:
                two_postion = (position - sizeList.get(0) - sizeList.get(1) - sizeList.get(2) - 4);
                break;
        }

        return two_postion;
    }

    @Override
    public int getItemCount() {
        // The count comes from typeList rather than the category data, so it already includes the
        // header and the dividers.
        return categoryList == null ? 0 : typeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1ViewHolder) {
            Item1ViewHolder myHolder = (Item1ViewHolder) holder;
            myHolder.mTextView.setText(String.format(context.getString(R.string.bookroom_title),
                    categoryList.allBookCount, categoryList.weekBookCount));
            myHolder.bindData();
        } else if (holder instanceof ItemDetailViewHolder) {
            ItemDetailViewHolder ItemDetailViewHolder = (ItemDetailViewHolder) holder;
            int flag = 0;
            // Maps the row's view type to the first-level index (0 to 3) whose child list holds
            // this row's data.
            switch (getItemViewType(position)) {
                case ITEM_TYPE.ITEM_BOY:
                    flag = 0;
                    break;
                case ITEM_TYPE.ITEM_GIRL:
                    flag = 1;
                    break;
                case ITEM_TYPE.ITEM_OTHER:
                    flag = 2;
                    break;
                case ITEM_TYPE.ITEM_PUBLISH:
                    flag = 3;
                    break;
            }
            // getTwoPostion converts the adapter position into an index within that child list.
            CategorySecond secondItem = categoryList.data.get(flag).child
                    .get(getTwoPostion(flag, position));
            ItemDetailViewHolder.bindData(context, secondItem);
        } else if (holder instanceof Item3ViewHolder) {
            Item3ViewHolder myHolder = (Item3ViewHolder) holder;
            // Divider labels are chosen from the position alone, compared against running section
            // sizes.
            myHolder.bindData(position, sizeList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than HEADER and CENTER, meaning the four section types, gets the detail
        // layout.
        switch (viewType) {
            case ITEM_TYPE.HEADER: {
                return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.bookroom_header, parent, false));}
            case ITEM_TYPE.CENTER: {
                return new Item3ViewHolder(mLayoutInflater.inflate(R.layout.divider_book_room, parent, false));
            }
            default: {
                return new ItemDetailViewHolder(mLayoutInflater.inflate(R.layout.item_book_room,
                        parent, false));
            }
        }
    }

    // header
    public class Item1ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        public TextView mTextView;

        @Bind(R.id.browse_text)
        public TextView tv;

        public Item1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData() {
            // Sets a fixed label, the same text Item3ViewHolder falls back to for an unmatched
            // position.
            tv.setText("男生分类");

        }
    }

    // 具体类型
    public class ItemDetailViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_cover)
        public ImageView iv_first;
        @Bind(R.id.tv_type)
        public TextView tv_type;
        @Bind(R.id.tv_total)
        public TextView tv_total;

        public void bindData(final Context context, final CategorySecond secondItem) {
            Glide.with(context).load(secondItem.icon).into(iv_first);
            tv_total.setText(String.format(context.getString(R.string.category_book_count),
                    secondItem.bookCount));

            tv_type.setText(secondItem.name);
            // The listener captures this bind's secondItem, so a recycled holder gets a new
            // listener each time; the id is passed as a string.
            ViewClickUtils.setOnViewClick(itemView, view -> {
                BookRoomTwoLevelActivity.startActivity(context
                        , secondItem.id+""
                        , secondItem.name
                        , secondItem.parentId
                        , secondItem.child);
            });
        }

        private ItemDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public class Item3ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.browse_text)
        public TextView tv;

        public Item3ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position, List<Integer> mList) {

            // Dividers sit at size0+1, size0+size1+2 and size0+size1+size2+3. With counts 3, 2 and
            // 4 those are positions 4, 7 and 12, each with its own label; any other position gets
            // the first section's label.
            if (position == mList.get(0) + 1) {
                tv.setText("女生分类");
            } else if (position == mList.get(0) + mList.get(1) + 2) {
                tv.setText("个性定制");

            } else if (position == mList.get(0) + mList.get(1) + mList.get(2) + 3) {
                tv.setText("出版分类");

            } else {
                tv.setText("男生分类");
            }
        }

    }
}
