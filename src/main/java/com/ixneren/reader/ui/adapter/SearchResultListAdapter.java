/*
 * Binds search results into a list with two row kinds, chosen by each item's type: an author card
 * and a book row, where the first book row can also show the matched author. Both highlight
 * SearchActivity.sSearchKey in names and descriptions. Tapping a book either opens its detail page
 * or, after setFromCreatePost(true), posts an AddBookFromSearchEvent, and both paths then send
 * click statistics. Click listeners are set once per holder and look up the item by its current
 * position when tapped.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.ViewClickHelper;
import app.util.StringUtils;
import app.report.BookClickTracer;
import app.report.StatisticsTracker;
import com.brinoria.xrichtext.text.HighlightUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.support.AddBookFromSearchEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class SearchResultListAdapter extends BaseRecyclerAdapter<SearchResult.BookData> {
    /**
     * Sent as the keyword field of the book-click event. It is separate from
     * SearchActivity.sSearchKey, which is used for highlighting and for the skey_word property.
     */
    public String searchKey;
    public boolean isFromCreatePost=false;

    /** Picking a book then returns it to the post being written instead of opening it. */
    public void setFromCreatePost(boolean fromCreatePost) {
        isFromCreatePost = fromCreatePost;
    }
    public SearchResultListAdapter(Context context) {
        super(context);
    }

    /**
     * The values match the type field of SearchResult.BookData; 3 selects the author card.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int BOOK = 0;
        int AUTHOR_ONE = 3;
    }

    @Override
    public int getViewType(int position) {
        // Types other than BOOK and AUTHOR_ONE fall back to the base adapter's type, for which
        // OnCreateViewHolder below returns null.
        int itemType = getItem(position).type;
        switch (itemType) {
            case ITEM_TYPE.BOOK:
                return ITEM_TYPE.BOOK;
            case ITEM_TYPE.AUTHOR_ONE:
                return ITEM_TYPE.AUTHOR_ONE;

        }
        return super.getViewType(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case ITEM_TYPE.AUTHOR_ONE:
                return new OneAuthorAdapter(parent, R.layout.item_search_one_author);
            case ITEM_TYPE.BOOK:
                return new BookViewHolder(parent, R.layout.item_search_result_author_book);
        }
        return null;
    }

    /**
     * Wraps each title in 《》 followed by 、 and drops the final 、, so [A, B] gives 《A》、《B》 inside
     * the format. An empty list gives the 暂无作品 placeholder instead.
     */
    private String getUserBooks(ArrayList<String> myBooks) {
        StringBuilder sb = new StringBuilder();
        for (String book : myBooks) {
            sb.append("《").append(book).append("》、");
        }
        return String.format("代表作品 %s", sb.toString().length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "暂无作品");

    }

    public class OneAuthorAdapter extends BaseViewHolder<SearchResult.BookData> {
        @Bind(R.id.tv_author_name)
        public TextView mTvAuthorName;
        @Bind(R.id.tv_author_des)
        public TextView mTvAuthorDes;

        public OneAuthorAdapter(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(SearchResult.BookData bookData) {
            // The click target is read from the adapter at tap time through getPosition, not from
            // bookData, and opens the user page with that item's own id.
            ViewClickHelper.bindClick(itemView, aVoid -> UserPageActivity.startActivity(mContext, "" + getItem(getPosition()).id));
            holder.setCircleImageUrl(R.id.iv_author_avatar, bookData.coverImg, R.drawable.profile_default_avatar);
            mTvAuthorName.setText(HighlightUtil.highlight(bookData.authorPenName, SearchActivity.sSearchKey));
            mTvAuthorDes.setText(HighlightUtil.highlight(getUserBooks(bookData.myBooks), SearchActivity.sSearchKey));
        }
    }

    public class EmptyAdapter extends BaseViewHolder<SearchResult.BookData> {
        public EmptyAdapter(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }

    public class BookViewHolder extends BaseViewHolder<SearchResult.BookData> {
        @Bind(R.id.tv_bookname0) public TextView mTvBookName;
        @Bind(R.id.tv_author0) public TextView mTvAuthor;
        @Bind(R.id.tv_author_des) public TextView mTvAuthorDes;
        @Bind(R.id.tv_author_name) public TextView mTvAuthorName;

        public BookViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
            // Listeners are attached once here, so each reads getItem(getPosition()) at tap time
            // and acts on the item the recycled holder shows now. The author area opens the page
            // for the book's authors id.
            holder.setOnClickListener(R.id.include_author,view -> {
                        UserPageActivity.startActivity(mContext, "" + getItem(getPosition()).authors.id);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
            );

            holder.setOnClickListener(R.id.include_book, view -> {
                        SearchResult.BookData data = getItem(getPosition());
                        BookClickTracer.trackClick(data);
                        if(!isFromCreatePost){
                            // USER_CACHE is cleared and refilled before the detail page opens, so
                            // it carries only this book's id, name and search source.
                            StatisticsTracker.USER_CACHE.clear();
                            StatisticsTracker.USER_CACHE.put("BookID", "" + data.id);
                            StatisticsTracker.USER_CACHE.put("BookName", data.bookName);
                            StatisticsTracker.USER_CACHE.put("Source", "Search_ResultsPage");
                            BookDetailActivity.startActivity(mContext, "" + data.id, data.bookName, 0);
                        }else{
                            EventBus.getDefault().post(new AddBookFromSearchEvent(data));
                        }
                        // Statistics run after either branch: a G06 click with the keyword and
                        // book id, and a searchResult event with the adapter position as
                        // click_number. A book with no class reports category 0.
                        Properties p = new Properties();
                        p.setProperty("eventid", "G06");
                        p.setProperty("skey_word", SearchActivity.sSearchKey + "");
                        p.setProperty("bookid", data.id + "");
                        StatisticsTracker.getInstance().fillCommonProperties("click", p);

                        JsonObject object = new JsonObject();
                        object.addProperty("keyword", searchKey);
                        object.addProperty("click_number", getAdapterPosition());
                        object.addProperty("item_name", data.bookName);

                        object.addProperty("category", data.getBookClass() == null ? "0" : "" + data.getBookClass().id);
                        object.addProperty("item_id", data.id + "");
                        StatisticsTracker.getInstance().trackEventWithData("searchResult", object);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
            );
        }

        @Override
        public void setData(SearchResult.BookData data) {
            super.setData(data);

            //判断是否含有作者
            if (getPosition() == 0 && data.authors != null) {
                // The header is shown only for position 0 when authors is non-null. The else
                // branch hides the header and its divider again, so a recycled holder drops an
                // earlier header.
                holder.setVisible(R.id.include_author, true);
                holder.setVisible(R.id.view1, true);

                holder.setCircleImageUrl(R.id.iv_author_avatar, data.authors.coverImg, R.drawable.profile_default_avatar);
                mTvAuthorName.setText(HighlightUtil.highlight(data.authors.authorPenName, SearchActivity.sSearchKey));
                mTvAuthorDes.setText(HighlightUtil.highlight(getUserBooks(data.authors.myBooks), SearchActivity.sSearchKey));

            } else {
                holder.setVisible(R.id.include_author, false);
                holder.setVisible(R.id.view1, false);

            }

            // In create-post mode the header is hidden even on the first row, overriding the
            // branch above.
            if(isFromCreatePost){
                holder.setVisible(R.id.include_author, false);
                holder.setVisible(R.id.view1, false);
            }
            StringBuilder sbKeyWord = new StringBuilder();

            if (data.keyword != null && data.keyword.length > 0) {
                for (int j = 0; j < data.keyword.length; j++) {
                    if (j < 3) {
                        sbKeyWord.append(data.keyword[j]);
                        if ((data.keyword.length >= 3 && j < 2) || (data.keyword.length < 3 && j < data.keyword.length - 1)) {
                            sbKeyWord.append("/");
                        }
                    }
                }
            }
            // Writes the adapter position and page name onto the model, which is then set as the
            // cover view's tag.
            data.position = getAdapterPosition();
            data.pageName = "搜索结果页";

            holder.getView(R.id.iv_cover0).setTag(data);
            holder.setImageUrl(R.id.iv_cover0, data.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_intro0, Html.fromHtml(data.introduction))
                    .setText(R.id.tv_tag0, data.getBookCategory().getName());
            mTvBookName.setText(HighlightUtil.highlight(data.bookName, SearchActivity.sSearchKey));

            // Gives e.g. "pen name · category  count字  连载". An empty pen name becomes 佚名, and
            // status id 3 picks 完本 while any other id picks 连载.
            String author_book_count = String.format("%s · %s  %s  %s"
                    , !TextUtils.isEmpty(data.authorPenName) ? data.authorPenName : "佚名", data.getBookCategory().getName()
                    , StringUtils.formatCount(data.wordCount) + "字"
                    , data.getBookStatus().id == 3 ? "完本" : "连载");
            mTvAuthor.setText(author_book_count);
        }

    }

}
