/*
 * Binds ranking books into item_one_book rows through BaseRecyclerAdapter's holder, filling cover,
 * title, introduction and author, then choosing the tag line and honor badge for each book.
 * setType stores a mode that changes the first tag on later binds; it does not refresh rows by
 * itself.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.RankingList;

public class RankListAdapter extends BaseRecyclerAdapter<RankingList.Book> {

    /**
     * Read at bind time; only the value 5 turns on the weekMemberPv tag.
     */
    public int mType;

    public RankListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RankingList.Book>(parent, R.layout.item_one_book) {
            @Override
            public void setData(RankingList.Book book) {
                super.setData(book);
                holder.setImageUrl(R.id.iv_cover, book.coverImg, R.drawable.default_cover)
                        .setText(R.id.tv_title, book.bookName)
                        .setText(R.id.tv_content, book.introduction)
                        .setText(R.id.tv_author, book.authorPenName);
                // With mode 5 and a positive weekMemberPv, tag 1 shows that number and tag 2 the
                // category; otherwise tag 1 shows the category and tag 2 is hidden. Both branches
                // set both tags, so a recycled row keeps no stale tag.
                if (mType == 5 && book.weekMemberPv > 0){
                    holder.setText(R.id.tv_tag_1, book.weekMemberPv + "")
                            .setVisible(R.id.tv_tag_2,true)
                            .setText(R.id.tv_tag_2,book.categoryName);
                }else {
                    holder.setText(R.id.tv_tag_1, book.categoryName)
                            .setVisible(R.id.tv_tag_2,false);
                }

                // A level of 0 or below hides the badge; levels 1 to 3 each pick their own
                // drawable, and a level above 3 shows the badge without setting a new image.
                if(book.honorLevel <= 0){
                    holder.getView(R.id.book_honor_title_iv).setVisibility(View.GONE);
                }else{
                    holder.getView(R.id.book_honor_title_iv).setVisibility(View.VISIBLE);
                    switch (book.honorLevel){
                        case 1:
                            holder.setImageResource(R.id.book_honor_title_iv,R.drawable.honor_book_title_icon_1);
                            break;
                        case 2:
                            holder.setImageResource(R.id.book_honor_title_iv,R.drawable.honor_book_title_icon_2);
                            break;
                        case 3:
                            holder.setImageResource(R.id.book_honor_title_iv,R.drawable.honor_book_title_icon_3);
                            break;
                    }
                }
            }
        };
    }

    public void setType(int mType) {
        this.mType = mType;
    }
}
