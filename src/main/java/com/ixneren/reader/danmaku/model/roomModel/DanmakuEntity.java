package com.ixneren.reader.danmaku.model.roomModel;

/** One horn message received for the reader's danmaku. */
public class DanmakuEntity {
    private int type;
    private String uid;
    private String hornTarget;
    private String bookId;
    private String authorId;
    private String content;
    private String publishedAt;
    private String styleId;
    private String url;
    private String style;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getHornTarget() { return hornTarget; }
    public void setHornTarget(String hornTarget) { this.hornTarget = hornTarget; }
    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getAuthorId() { return authorId; }
    public void setAuthorId(String authorId) { this.authorId = authorId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPublishedAt() { return publishedAt; }
    public void setPublishedAt(String publishedAt) { this.publishedAt = publishedAt; }
    public String getStyleId() { return styleId; }
    public void setStyleId(String styleId) { this.styleId = styleId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
}
