/*
 * End-of-book page response. data carries recommended books, a fan ranking, comments, activity,
 * ticket and gift rewards, tips, ads, the author's books, a notice state, dream gifts and the
 * finished book's info. It declares its own Book and BookInfo; Book's id is a String that Gson
 * fills from either an "id" or a "bookId" key. DataBean keeps a cursor into the recommendation
 * list, so repeated getRecommendBook calls cycle through it. hasRecommendBook and hasValidAd let
 * callers check first that the lists are non-empty.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Comment;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookEndPageData extends BaseBean{

    public DataBean data;

    /**
     * Adds a BaseInfo bookStatus to the local Book; the author's bookLists also use this type.
     */
    public static class BookInfo extends Book{
        public BaseInfo bookStatus;
    }

    /**
     * Separate from com.ixneren.reader.model.base.Book used by other models; here id is a
     * String.
     */
    public static class Book{
        /**
         * Gson fills id from a JSON key named "id" or "bookId", and writes it back out as "id".
         */
        @SerializedName(value = "id", alternate = {"bookId"})
        public String id;
        public String bookName;
        public String coverImg;
        public String coverImgUpdateTime;
        public String introduction;
        //作者信息
        public int authorId;
        public String authorPenName;
        //首章id 上次阅读的章节id
        public long firstChapterId;
        public long bookmarkChapterId;
        //点击率信息
        public int wordCount;
        public String weekMemberPv;
        // 分类信息
        public  String categoryId;
        public  String categoryName;
        public String channelId;
        public String classId;
        //列表信息
        public int position;
        public int isShelf;
        public String item_type;

        public BaseInfo bookCategory;
        public String lastUpdateChapterId;

    }

    public static class RecommendBookInfo {
        /**
         * 大家都在看 文案描述
         */
        public String readRelateBookCountUserStr;
        public int recommendUserPercentage;

        /**
         * Holds this file's own Book, so the items carry a String id.
         */
        public ArrayList<Book> list;

    }

    public static class DataBean {
        /**
         * 推荐相关
         */
        public FansListsBean fansLists;
        /**
         * The JSON key is "recommendBooks" while the Java field is recommendBook; Gson maps one to
         * the other through this annotation.
         */
        @SerializedName("recommendBooks")
        public RecommendBookInfo recommendBook;

        /**
         * 评论相关
         */
        public CommentBean comment;

        /**
         * 活动相关
         */
        public ActivityInfo activityInfo;

        /**
         * The ticket and gift rewards share one type, each with a rank string and an upCount.
         */
        public Reward recommendTicket;
        public Reward gift;

        public TipsBean tips;
        public List<AdBean> ad;

        /**
         * 作者相关书籍
         */
        public AuthorBean author;

        /**
         * 抽签逻辑
         */
        public int notice;      //结算页抽签通知的展示状态
        /**
         * Reuses the DreamInfo type from BookDetailResult.
         */
        public BookDetailResult.DreamInfo dreamInfo;

        /**
         * Returns the next recommended book in a loop, or null when there is none. With three
         * books, calls return items 0, 1, 2, 0, 1 and so on. Each call moves the shared index
         * forward.
         */
        public Book getRecommendBook() {
            if (hasRecommendBook()) {
                // Resets an index that has gone past the end, which also covers a list that shrank
                // since the last call.
                if (mCurrentRecommendIndex > recommendBook.list.size()-1) {
                    mCurrentRecommendIndex = 0;
                }
                // Post-increment returns the current item and leaves the index at the next
                // position, ready for the following call.
                return recommendBook.list.get(mCurrentRecommendIndex++);
            }
            return null;
        }

        // 作品内容信息
        public BookInfo bookInfo;

        /**
         * Checks the wrapper and its list for null and the list for size, so getRecommendBook
         * never indexes an empty list.
         */
        public boolean hasRecommendBook() {
            return recommendBook != null && recommendBook.list != null && recommendBook.list.size() > 0;
        }

        /**
         * False for both a null ad list and an empty one.
         */
        public boolean hasValidAd() {
            return ad != null && ad.size() > 0;
        }

        // 当前第几本，用于做推书循环
        public int mCurrentRecommendIndex = 0;

        public static class FansListsBean {

            public int count;
            public String tips;
            public List<ListBean> list;

            public static class ListBean {

                public int userId;
                public String userName;
                public String avatarUrl;
                public int score;
                public String headImgUrl;
                /**
                 * level is a BaseInfo here, not a nested LevelBean as in the other fan lists.
                 */
                public BaseInfo level;
                public int levelOrderNum;
            }
        }

        /**
         * Only totals and the list of comments; there are no paging fields, unlike the comment
         * blocks in the other models.
         */
        public static class CommentBean {

            public int authorTotal;
            public int totalNum;
            public List<Comment> data;
        }

        public static class ActivityInfo {

            public String img;
            public String target;
            public String start_time;
            public String end_time;
        }

        /**
         * book_status and show_button_2 are ints, kept under their JSON names.
         */
        public static class TipsBean {
            public int book_status;
            public String content;
            public int show_button_2;
        }

        /**
         * All ad fields are Strings, including ids and times.
         */
        public static class AdBean{
            public String bookInfo;
            public String bookName;
            public String btnWord;
            public String cover;
            public String coverBig;
            public String creater;
            public String createtime;
            public String id;
            public String link;
            public String location;
            public String name;
            public String otype;
            public String publisher;
            public String publishtime;
            public String siteid;
            public String templateid;
            public String type;
            public String url;
            public String userCount;
            public String userTxt;
            public String target;
            public String platform;

            // 广告是否上报
            public String recommend;
        }

        public static class AuthorBean {
            public int authorId;
            public String authorPenName;
            // 作者相关书籍，书籍简介样式
            public List<BookInfo> bookLists;
        }

        /**
         * Shared by recommendTicket and gift.
         */
        public static class Reward {
            /**
             * 作者排名
             */
            public String rank;

            /**
             * 作者本页累计发放多少月票
             */
            public int upCount;
        }

    }
}
