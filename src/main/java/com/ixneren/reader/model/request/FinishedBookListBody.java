/*
 * Request body for paging through the finished-book list, 20 entries per page by default.
 */
package com.ixneren.reader.model.request;

public class FinishedBookListBody {
    public String app_key = "YOUR_APP_KEY";
    public int category;
    public int priceCount;
    public int num=20;
    public int page;
    public String sort_type;
}
