/*
 * Wraps a list of free books together with the user's free-claim allowance; Book carries two local
 * flags, isEnable and isChecked, beside the returned fields.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class FreeBooksData extends BaseBean {

    public FreeBookInfo data;

    public static class FreeBookInfo implements Serializable {
        public List<Book> books;
        public FreeBuyInfo freeBuyInfo;
    }

    public static class Book implements Serializable {

        /**
         * Defaults to true, so a book counts as enabled unless something sets it false.
         */
        public boolean isEnable = true;

        /**
         * Defaults to false until a selection sets it.
         */
        public boolean isChecked;

        public long id;
        public boolean freeBuyed;
        public String bookName;
        public String coverImg;
        public String introduction;

        public int authorId;
        public String categoryName;
        public int type;
    }

    public static class FreeBuyInfo implements Serializable {
        /**
         * canBuyCount and canFreeBuy are separate fields; nothing here derives one from the other.
         */
        public int canBuyCount;
        public boolean canFreeBuy;
    }

}
