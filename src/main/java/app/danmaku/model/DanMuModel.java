package app.danmaku.model;

/** A danmaku (horn message) shown in the reader: who sent it and where a tap on it leads. */
public class DanMuModel {
    /** "1" the book's detail page, "2" the sender's page, "3" the H5 page of its url; others open the book too. */
    public String type;
    public String userId;
    public String bookId;
    public String url;
    public String content;
}
