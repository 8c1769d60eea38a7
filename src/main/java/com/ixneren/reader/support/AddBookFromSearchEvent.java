package com.ixneren.reader.support;

import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchResult;

/**
 * A book was picked in search for a new post: a result row (bookData) or a hot-search item
 * (searchDetailData).
 */
public class AddBookFromSearchEvent {
    public SearchResult.BookData bookData;
    public HotSearchResult.SearchDetailData searchDetailData;

    public AddBookFromSearchEvent(SearchResult.BookData bookData) {
        this.bookData = bookData;
    }

    public AddBookFromSearchEvent(HotSearchResult.SearchDetailData searchDetailData) {
        this.searchDetailData = searchDetailData;
    }
}
