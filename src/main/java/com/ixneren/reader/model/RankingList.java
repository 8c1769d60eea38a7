/*
 * Holds a ranking as a list of inner Book records with book, author, category and weekly
 * statistics fields, plus a position and the module and page names. Book's only logic is toString.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;

import java.util.List;

public class RankingList extends BaseBean {
    public List<Book> data;

    /**
     * An inner (non-static) class, so creating one with new from outside needs a RankingList
     * instance.
     */
    public  class Book{
        public  long id;
        public  long lastUpdateChapterDate;
        public  int lastUpdateChapterId;
        public  String lastUpdateChapterName;
        public  int wordCount;
        public  String bookName;
        /**
         * categoryId is a long while authorId and lastUpdateChapterId are ints.
         */
        public  long categoryId;
        public  String categoryName;
        public  String coverImg;
        public  String remark;
        /**
         * weekRecommentTicket and weekMemberPv are ints read as given; nothing here sorts by them.
         */
        public  int weekRecommentTicket;
        public  int weekMemberPv;
        public  int honorLevel;
        public  int authorId;
        public  String authorPenName;
        public String introduction;
        public BaseInfo bookCategory ;
        public  BaseInfo honor;
        /**
         * Defaults to 0 when unset.
         */
        public  int position; //所在位置
        public String moduleName;
        public String pageName;

        /**
         * Output starts "Book{, lastUpdateChapterDate=" because the first appended piece already
         * begins with a comma. honor and bookCategory print through BaseInfo's own toString, and
         * introduction, moduleName and pageName are left out.
         */
        @Override
        public String toString() {
            return "Book{" +
                    ", lastUpdateChapterDate=" + lastUpdateChapterDate +
                    ", honorLevel=" + honorLevel +
                    ", honor=" + honor +
                    ", authorPenName='" + authorPenName + '\'' +
                    ", authorId=" + authorId +
                    ", categoryName='" + categoryName + '\'' +
                    ", bookCategory=" + bookCategory +
                    ", bookName='" + bookName + '\'' +
                    ", lastUpdateChapterId=" + lastUpdateChapterId +
                    ", weekMemberPv=" + weekMemberPv +
                    ", id=" + id +
                    ", lastUpdateChapterName='" + lastUpdateChapterName + '\'' +
                    ", categoryId=" + categoryId +
                    ", coverImg='" + coverImg + '\'' +
                    ", remark='" + remark + '\'' +
                    ", wordCount=" + wordCount +
                    ", weekRecommentTicket=" + weekRecommentTicket +
                    ", position=" + position +
                    '}';
        }
    }
}
