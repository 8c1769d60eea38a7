/*
 * Describes a search-page response in which SearchListData groups up to four named lists of search
 * entries. The nested classes are inner (non-static) classes, so creating one with new from
 * outside needs an enclosing HotSearchResult instance. SearchDetailData.toCreateBookListItem turns
 * one entry into a CreateBookListItem.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class HotSearchResult extends BaseBean {
    public SearchData data;

    public class SearchData {
        public int type;
        public String title;
        public String name;
        public SearchListData lists;
    }

    public class SearchListData {
        public SearchListDetailData preSearch;// 搜索历史
        public SearchListDetailData hot; // 热门搜索
        public SearchListDetailData interest; // 猜你喜欢
        public SearchListDetailData extend; // 搜索历史扩展
    }

    public class SearchListDetailData {
        public String name;
        public List<SearchDetailData> lists;
    }

    public class SearchDetailData implements Serializable {
        public String key;
        public String target;
        public String startTime;
        public String endTime;
        public String bookId;
        public String bookName;
        public String authorName;
        public String cover;
        public String coverImg;
        public String authorId;

        /**
         * Copies bookId, authorName, coverImg and bookName into a new item. If bookId is null or
         * not a decimal long, e.g. "12a", Long.parseLong throws NumberFormatException; the
         * exception is printed and swallowed, so the item keeps its initial bookId while the other
         * fields are still copied.
         */
        public CreateBookListItem toCreateBookListItem() {
            CreateBookListItem item = new CreateBookListItem();
            try {
                item.bookId = Long.parseLong(bookId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            item.author = authorName;
            // Takes coverImg, not cover, so an entry carrying only cover yields an item with a
            // null cover.
            item.cover = coverImg;
            item.bookName = bookName;
            return item;
        }
    }
}
