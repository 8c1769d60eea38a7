/*
 * Holds one bookshelf entry: the book's identity and metadata, the reader's last position and
 * timing, latest-chapter info, local-file data, category and ad fields, and four spare extra
 * strings. All fields are public, so callers may read them directly, but several getters replace a
 * null with 0 (or 5 for data_type) and direct field reads do not. It implements the Umeng-based
 * Sharable interface by building share text, link and thumbnail from its own fields.
 * toCreateBookListItem copies a subset of fields into a CreateBookListItem, and every field is a
 * boxed type, String or int, which suits Serializable.
 */
package test.greenDAO.bean;

import android.text.TextUtils;

import app.util.UrlConstants;

import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.model.CreateBookListItem;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class BookShelf implements Sharable,Serializable {

    public Long id;
    public Long bookid;        //书籍id
    public String bookname;    //书名
    public String author;      //作者
    public String cover;       //书籍封面的URI
    public Long lastReaderTime;//上一次阅读时间
    public Long chapterid;     //上一次阅读章节id
    public String lastReadChapteridName;   //上一次阅读章节名称
    public Integer progress;    //上一次阅读章节进度
    public Long addShelfTime;  //添加到书架的时间
    public Long lastUpdateChatperId; //最新章节的id
    public String lastUpdateChatperName;//最新章节名称
    public Boolean isLocalBook;//是否是本地书籍
    public String filePath;    //文件路径
    public Boolean update;     //是否更新过
    public String intro;
    public String uid;
    public String category1;
    public String category1_name;
    public String category2;
    public String category2_name;
    public String comefrom;
    public Integer data_type;
    public String ad_url;
    public Integer ad_type;
    public Long set_top_time;
    public Integer priority;
    public Long last_update_chapter_time;
    public String book_status;
    public Long updateTime;
    public String extra0;
    public String extra1;
    public String extra2;
    public String extra3;

    //页面名称
    public String pageName = "书架";
    /**
     * pageName above and position are outside the full constructor, so an object built from it
     * keeps the fixed default label and position 0; toString is the only method here that reads
     * either.
     */
    public int position;

    /**
     * Leaves every field null (position 0, pageName at its default), so the null-safe getters
     * below return their fallbacks until values are set.
     */
    public BookShelf() {
    }

    public Integer getAd_type() {
        return ad_type;
    }

    public String getAd_url() {
        return ad_url;
    }

    public Long getAddShelfTime() {
        return addShelfTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getBook_status() {
        return book_status;
    }

    /**
     * Returns 0 when bookid is null; the ternary widens 0 to long and boxes it, and the null check
     * runs before any unboxing, so no NullPointerException. Direct reads of the public field still
     * see null.
     */
    public Long getBookid() {
        return bookid == null ? 0 : bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getCategory1() {
        return category1;
    }

    public String getCategory1_name() {
        return category1_name;
    }

    public String getCategory2() {
        return category2;
    }

    public String getCategory2_name() {
        return category2_name;
    }

    public Long getChapterid() {
        return chapterid;
    }

    public String getComefrom() {
        return comefrom;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Falls back to 5 when data_type is unset, so code comparing data types through this getter
     * treats an unset row as 5, while reading the field directly gives null.
     */
    public Integer getData_type() {
        return data_type == null ? 5 : data_type;
    }

    public String getExtra0() {
        return extra0;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getFilePath() {
        return filePath;
    }

    public Long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Returns the raw Boolean; a null here unboxed in an if-condition throws, so callers must
     * null-check.
     */
    public Boolean getIsLocalBook() {
        return isLocalBook;
    }

    public String getLastReadChapteridName() {
        return lastReadChapteridName;
    }

    /**
     * Null becomes 0, so if entries are ordered by this value a never-read book compares as the
     * smallest.
     */
    public Long getLastReaderTime() {
        return lastReaderTime == null ? 0 : lastReaderTime;
    }

    public Long getLastUpdateChatperId() {
        return lastUpdateChatperId == null ? 0 : lastUpdateChatperId;
    }

    public String getLastUpdateChatperName() {
        return lastUpdateChatperName;
    }

    public Long getLast_update_chapter_time() {
        return last_update_chapter_time == null ? 0 : last_update_chapter_time;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * 0 when unset, so a freshly added book reports no progress rather than null.
     */
    public Integer getProgress() {
        return progress == null ? 0 : progress;
    }

    public Long getSet_top_time() {
        return set_top_time;
    }

    @Override
    public String getShareContent(SHARE_MEDIA platform) {
        // Ignores platform; TextUtils.isEmpty covers both null and "", and either case is replaced
        // by a fixed Chinese invitation text.
        return TextUtils.isEmpty(intro) ? "这本书超赞哦，一起来围观啊" : intro;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platform) {
        // Ignores platform and places bookname between the 《 》 title marks inside a fixed Chinese
        // sentence.
        return "我正在读悦读书屋的好书《"+ bookname +"》，超给力~";
    }

    @Override
    public String getShareUrl(SHARE_MEDIA platform) {
        // Concatenates BASE_URL, "/book/", bookid and ".html", e.g. bookid 1024 gives
        // BASE_URL/book/1024.html; it reads the field, not getBookid.
        return UrlConstants.BASE_URL + "/book/" + bookid + ".html";
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA platform) {
        // Uses the cover URI as the share thumbnail for every platform.
        return cover;
    }

    public String getUid() {
        return uid;
    }

    public Boolean getUpdate() {
        return update;
    }

    public Long getUpdateTime() {
        return updateTime == null ? 0 : updateTime;
    }

    public void setAd_type(Integer ad_type) {
        this.ad_type = ad_type;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public void setAddShelfTime(Long addShelfTime) {
        this.addShelfTime = addShelfTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public void setBookid(Long bookid) {
        this.bookid = bookid;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public void setCategory1_name(String category1_name) {
        this.category1_name = category1_name;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public void setCategory2_name(String category2_name) {
        this.category2_name = category2_name;
    }

    public void setChapterid(Long chapterid) {
        this.chapterid = chapterid;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setData_type(Integer data_type) {
        this.data_type = data_type;
    }

    public void setExtra0(String extra0) {
        this.extra0 = extra0;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsLocalBook(Boolean isLocalBook) {
        this.isLocalBook = isLocalBook;
    }

    public void setLastReadChapteridName(String lastReadChapteridName) {
        this.lastReadChapteridName = lastReadChapteridName;
    }

    public void setLastReaderTime(Long lastReaderTime) {
        this.lastReaderTime = lastReaderTime;
    }

    public void setLastUpdateChatperId(Long lastUpdateChatperId) {
        this.lastUpdateChatperId = lastUpdateChatperId;
    }

    public void setLastUpdateChatperName(String lastUpdateChatperName) {
        this.lastUpdateChatperName = lastUpdateChatperName;
    }

    public void setLast_update_chapter_time(Long last_update_chapter_time) {
        this.last_update_chapter_time = last_update_chapter_time;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setSet_top_time(Long set_top_time) {
        this.set_top_time = set_top_time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate(Boolean update) {
        this.update = update;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Copies six display fields into a new CreateBookListItem: category comes from category1_name
     * (the name, not the category1 code) and status from book_status. Reading position, chapter
     * ids and ad fields are left out, and the item receives the same String references.
     */
    public CreateBookListItem toCreateBookListItem() {
        CreateBookListItem item = new CreateBookListItem();
        item.bookId = bookid;
        item.author = this.author;
        item.cover = this.cover;
        item.bookName = this.bookname;
        item.category = this.category1_name;
        item.status = this.book_status;
        return item;
    }

    @Override
    public String toString() {
        // Prints only bookid, bookname, pageName and position, e.g. bookid 7 and position 3 give
        // BookShelf{bookid=7, bookname='...', pageName='...', position='3'}; position is quoted
        // even though it is an int.
        return "BookShelf{" +
                "bookid=" + bookid +
                ", bookname='" + bookname + '\'' +
                ", pageName='" + pageName + '\'' +
                ", position='" + position + '\'' +
                '}';
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public BookShelf(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order one to one. Many neighbours share a type (Long
     * or String), so a swapped argument still compiles, and a new field must be inserted here at
     * its matching position. pageName and position are not parameters.
     */
    public BookShelf(Long id, Long bookid, String bookname, String author, String cover, Long lastReaderTime, Long chapterid, String lastReadChapteridName, Integer progress, Long addShelfTime, Long lastUpdateChatperId, String lastUpdateChatperName, Boolean isLocalBook, String filePath, Boolean update, String intro, String uid, String category1, String category1_name, String category2, String category2_name, String comefrom, Integer data_type, String ad_url, Integer ad_type, Long set_top_time, Integer priority, Long last_update_chapter_time, String book_status, Long updateTime, String extra0, String extra1, String extra2, String extra3) {
        this.id = id;
        this.bookid = bookid;
        this.bookname = bookname;
        this.author = author;
        this.cover = cover;
        this.lastReaderTime = lastReaderTime;
        this.chapterid = chapterid;
        this.lastReadChapteridName = lastReadChapteridName;
        this.progress = progress;
        this.addShelfTime = addShelfTime;
        this.lastUpdateChatperId = lastUpdateChatperId;
        this.lastUpdateChatperName = lastUpdateChatperName;
        this.isLocalBook = isLocalBook;
        this.filePath = filePath;
        this.update = update;
        this.intro = intro;
        this.uid = uid;
        this.category1 = category1;
        this.category1_name = category1_name;
        this.category2 = category2;
        this.category2_name = category2_name;
        this.comefrom = comefrom;
        this.data_type = data_type;
        this.ad_url = ad_url;
        this.ad_type = ad_type;
        this.set_top_time = set_top_time;
        this.priority = priority;
        this.last_update_chapter_time = last_update_chapter_time;
        this.book_status = book_status;
        this.updateTime = updateTime;
        this.extra0 = extra0;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }
}
