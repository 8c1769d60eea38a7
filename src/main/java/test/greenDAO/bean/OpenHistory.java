/*
 * Records one opening of a book: the book's name and id, when it was opened, and the chapter and
 * progress reached. Every field is boxed and returned as-is, so unset values come back as null
 * rather than a default.
 */
package test.greenDAO.bean;

/**
 * 打开历史
 */

public class OpenHistory {

    public Long id;
    public String bookName;
    public Long openTime;
    public Long bid;
    public Long chapterid;
    public Integer progress;

    public OpenHistory() {
    }

    public Long getBid() {
        return bid;
    }

    public String getBookName() {
        return bookName;
    }

    public Long getChapterid() {
        return chapterid;
    }

    public Long getId() {
        return id;
    }

    public Long getOpenTime() {
        return openTime;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setBid(Long bid) {
        this.bid = bid;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterid(Long chapterid) {
        this.chapterid = chapterid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public OpenHistory(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches field order; apart from bookName, all arguments are Long or Integer,
     * so a swapped openTime, bid or chapterid still compiles.
     */
    public OpenHistory(Long id, String bookName, Long openTime, Long bid, Long chapterid, Integer progress) {
        this.id = id;
        this.bookName = bookName;
        this.openTime = openTime;
        this.bid = bid;
        this.chapterid = chapterid;
        this.progress = progress;
    }
}
