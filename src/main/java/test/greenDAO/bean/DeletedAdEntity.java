package test.greenDAO.bean;

/**
 * Row of table deleted_ad_entity (see app/dao/generator/DaoSchemaGenerator).
 */
public class DeletedAdEntity {

    public Long id;
    public String title;
    public String sub_title;
    public String ad_url;
    public Integer ad_type;
    public Integer data_type;
    public Long bookid;
    public String bookname;
    public String author;
    public String cover;
    public String category1;
    public String category1_name;
    public String category2;
    public String category2_name;
    public Long delete_time;

    public DeletedAdEntity() {
    }

    public DeletedAdEntity(Long id) {
        this.id = id;
    }

    public DeletedAdEntity(Long id, String title, String sub_title, String ad_url, Integer ad_type, Integer data_type, Long bookid, String bookname, String author, String cover, String category1, String category1_name, String category2, String category2_name, Long delete_time) {
        this.id = id;
        this.title = title;
        this.sub_title = sub_title;
        this.ad_url = ad_url;
        this.ad_type = ad_type;
        this.data_type = data_type;
        this.bookid = bookid;
        this.bookname = bookname;
        this.author = author;
        this.cover = cover;
        this.category1 = category1;
        this.category1_name = category1_name;
        this.category2 = category2;
        this.category2_name = category2_name;
        this.delete_time = delete_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public Integer getAd_type() {
        return ad_type;
    }

    public void setAd_type(Integer ad_type) {
        this.ad_type = ad_type;
    }

    public Integer getData_type() {
        return data_type;
    }

    public void setData_type(Integer data_type) {
        this.data_type = data_type;
    }

    public Long getBookid() {
        return bookid;
    }

    public void setBookid(Long bookid) {
        this.bookid = bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCategory1() {
        return category1;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public String getCategory1_name() {
        return category1_name;
    }

    public void setCategory1_name(String category1_name) {
        this.category1_name = category1_name;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public String getCategory2_name() {
        return category2_name;
    }

    public void setCategory2_name(String category2_name) {
        this.category2_name = category2_name;
    }

    public Long getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(Long delete_time) {
        this.delete_time = delete_time;
    }
}
