/*
 * Book detail response. Its data block extends Book with subscription flags, counts, author,
 * recommended books, first chapter, gift log, ticket and fan rankings, and a page of comments. The
 * outer class builds its share title, content, URL and thumbnail from data, so data must be set
 * before any share method is called. Each share method ignores its SHARE_MEDIA argument, so every
 * channel gets the same text and links.
 */
package com.ixneren.reader.model;

import app.util.StringUtils;
import app.util.UrlConstants;

import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.model.base.GiftLog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class BookDetail extends BaseBean implements Sharable {

    public DataBean data;

    /**
     * Puts data.bookName inside the fixed sentence; a null bookName shows up as the text "null".
     */
    @Override
    public String getShareTitle(SHARE_MEDIA shareMediaName) {
        return "我正在读示例书城的好书《"+data.bookName+"》，超给力~";
    }

    @Override
    public String getShareContent(SHARE_MEDIA shareMediaName) {
        return data.introduction;
    }

    @Override
    public String getShareUrl(SHARE_MEDIA shareMediaName) {
        // Joins UrlConstants.baseUrl, "/book/", the book id and ".html". For id 42 the result is
        // baseUrl + "/book/42.html".
        return UrlConstants.baseUrl+"/book/"+data.id+".html";
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA shareMediaName) {
        return data.coverImg;
    }

    /**
     * Extends Book, which supplies the id, bookName, introduction and coverImg that the outer
     * share methods read.
     */
    public static class DataBean extends Book {

        public int isSubscribe;
        public int isBuyOnebook;
        public String iltc;
        public String item_type;
        public String rankingDescription;
        public String rankingJumpURL;
        public String readRelateBookCountUserStr;
        public CountInfoBean countInfo;
        public AuthorInfo author;
        public List<RecommendBean> recommendBook;
        /**
         * Reuses the chapter type from ChapterInfo rather than declaring its own.
         */
        public ChapterInfo.Chapter firstChapter;                //  首章信息
        public List<GiftLog> giftLog;
        public int authorBooksCount;    //  作者相关书籍

        /**
         * 大家都在推
         */
        public RecommendTicketList recommendTicket;
        /**
         * 网约作者
         */
        public NetMatches netMatches;
        /**
         * 粉丝排行
         */
        public FansList fansLists;
        /**
         * 评论模块数据
         */
        public CommentBean comment;


        /**
         * Returns false both when the list is null and when it is empty, so one check covers both
         * cases before the list is read.
         */
        public boolean hasRecommendBook() {
            return recommendBook != null && recommendBook.size() > 0;
        }

        /**
         * rank is a String, while its counterpart in BookDetailResult adds a numeric weekRank.
         */
        public static class RecommendTicketList {
            public String rank;    // 本周排名
            public String tips;
            public String target;
            public List<ListBean> list;

            public static class ListBean {
                public int userId;
                public String nickname;
                public String avatarUrl;
                public String bookName;
                public int bookId;
                public int count;

                public int platform;
                public long createTimeStamp;
            }
        }


        /**
         * Fan ranking with a total count, a tips text and the ranked users.
         */
        public static class FansList {

            public int count;
            public String tips;
            public List<ListBean> list;

            public static class ListBean {

                public int userId;
                public String userName;
                public String avatarUrl;
                public int score;
                public String headImgUrl;
                public LevelBean level;
                /**
                 * Kept next to level; both come from the response as separate fields.
                 */
                public int levelOrderNum;

                public static class LevelBean {

                    public int id;
                    public String name;
                }
            }
        }

        public static class NetMatches {

            public String name;
            public String target;
        }

        /**
         * One page of comments carrying its own paging fields, separate from the paging fields
         * BaseBean holds for the whole response; hasMore is an int, not a boolean.
         */
        public static class CommentBean {

            public int curPage;
            public int num;
            public int totalNum;
            public int totalPage;
            public int hasMore;
            public List<Comment> data;
            public int authorTotal;

        }
    }

    // 作者相关书籍
    public static class RecommendBean {

        public int bookId;
        public String bookName;
        public int authorId;
        public String authorPenName;
        public int categoryId;
        public String categoryName;
        public String coverImg;
        public int lastUpdateChapterId;
        public String lastUpdateChapterName;
        public int weekSubscriptionAmount;
        public String introduction;
        public int honorLevel;

        /**
         * exp_id is the field hasSaData reads.
         */
        public String exp_id;   // 神策AB测试 [常规和随机组]

        // 神策推荐字段
        public String item_id;
        public String item_type;
        public String section_id;
        public String log_id;

        public String strategy_id;
        public String scene_id;
        public String retrieve_id;
        public String original_item_id;
        public String original_item_type;

        /**
         * position, together with the BaseInfo channel, class and category blocks, describes where
         * and how the book is listed.
         */
        public int position;
        public BaseInfo bookChannel;
        public BaseInfo bookClass;
        public BaseInfo bookCategory;

        /**
         * The initializer runs when the object is constructed, so a response that leaves weight
         * out keeps -1 here instead of 0.
         */
        public int weight = -1;     // 空值-1

        public String score;

        // 是否为神策推荐数据
        public boolean hasSaData() {
            // True only when exp_id equals "sensors_rec" ignoring case: "SENSORS_REC" gives true,
            // while null, "" or any other value gives false.
            return !StringUtils.isEmpty(exp_id ) && "sensors_rec".equalsIgnoreCase(exp_id);
        }

        @Override
        public String toString() {
            // Prints only the core book fields and position. The tracking fields, introduction,
            // weight, score and the BaseInfo blocks are left out.
            return "RecommendBean{" +
                  ", honorLevel=" + honorLevel +
                  ", authorPenName='" + authorPenName + '\'' +
                  ", authorId=" + authorId +
                  ", categoryName='" + categoryName + '\'' +
                  ", bookName='" + bookName + '\'' +
                  ", lastUpdateChapterId=" + lastUpdateChapterId +
                  ", weekSubscriptionAmount=" + weekSubscriptionAmount +
                  ", bookId=" + bookId +
                  ", lastUpdateChapterName='" + lastUpdateChapterName + '\'' +
                  ", categoryId=" + categoryId +
                  ", coverImg='" + coverImg + '\'' +
                  ", position=" + position +
                  '}';
        }
    }

}
