/*
 * Request body for adding a book, with a chapter id, to the user's bookshelf.
 */
package com.ixneren.reader.model.request;

public class AddBooshelfBody {
    public String app_key = "YOUR_APP_KEY";
    public String access_token;
    public String book_id;
    public String chapter_id;
}
