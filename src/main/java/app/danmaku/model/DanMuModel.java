package app.danmaku.model;

/** A danmaku (horn message) shown in the reader: who sent it and where a tap on it leads. */
public class DanMuModel {
    /** "1" the sender's page, "2" a web page (url), "3" a book; others open the book too. */
    public String type;
    public String userId;
    public String bookId;
    public String url;
    public String content;
}
