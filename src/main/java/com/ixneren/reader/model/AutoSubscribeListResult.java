/*
 * Response listing books, each with book id, name, author id and pen name, and cover image; status
 * and paging come from BaseBean.
 */
package com.ixneren.reader.model;

import java.util.List;

public class AutoSubscribeListResult extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {

        public int bookId;
        public String bookName;
        public int authorId;
        public String authorPenName;
        public String coverImg;
    }
}
