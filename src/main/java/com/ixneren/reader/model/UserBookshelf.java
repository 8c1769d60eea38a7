/*
 * Describes a user's bookshelf page: DataBean holds the paging counters, the shelf list and
 * several kinds of recommendation (a cover, a book link, recommended shelf entries and daily
 * picks). RecommendDaily carries tracking ids beside its display fields, and hasSaData tells
 * whether an entry came from the sensors_rec experiment. ShelfBean extends BookBaseBean with
 * reading progress, bookmark and update fields, and two of its getters return empty objects in
 * place of null.
 */
package com.ixneren.reader.model;

import app.util.StringUtils;

import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.BookBaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserBookshelf extends BaseBean {

    public DataBean data;

    public static class DataBean implements Serializable {

        public RecommendCover recommend_cover;
        public BookRecommend bookRecommend;

        /**
         * hasMore is an int rather than a boolean.
         */
        public int hasMore;
        public int total;
        public int userId;
        public int offset;

        public int count;

        /**
         * lists and recommend_book share the ShelfBean type, and each may be null independently.
         */
        public ArrayList<ShelfBean> lists;

        public ArrayList<ShelfBean> recommend_book;

        public List<RecommendDaily> recommendDaily;

        /**
         * Returns only the first daily recommendation, or null when the list is null or empty, so
         * callers must null-check the result.
         */
        public RecommendDaily getDailyRecommend() {
            if (recommendDaily != null && recommendDaily.size() > 0){
                return recommendDaily.get(0);
            }
            return null;
        }

        public static class RecommendCover implements Serializable {
            public String cover;
            public String cover_list;
            public String title;
            public String sub_title;
            public String target;
            public int bookId;
        }

        public static class RecommendDaily implements Serializable {
            public String exp_id;
            public String section_id;
            public String retrieve_id;
            public String strategy_id;
            public String scene_id;
            public String log_id;
            public String item_id;
            public String item_type;
            public String score;

            public String cover;
            public String title;
            public String sub_title;
            public String bookName;
            public String coverImg;
            public String target;
            /**
             * Defaults to -1, so an unset weight can be told apart from a weight of 0.
             */
            public int weight = -1;
            public BaseInfo bookClass;
            /**
             * True only when exp_id equals "sensors_rec" in any letter case, e.g. "SENSORS_REC";
             * null or any other id gives false.
             */
            public boolean hasSaData(){
                return !StringUtils.isEmpty(exp_id) && "sensors_rec".equalsIgnoreCase(exp_id);
            }
        }

        public static class BookRecommend implements Serializable {
            public String url;
            public String title;
            public String clientType;
        }

        public static class ShelfBean extends BookBaseBean {
            public String title;
            public String sub_title;
            public String platform;
            public String start_time;
            public String end_time;
            /**
             * Gson reads the JSON key type into data_type.
             */
            @SerializedName("type")
            public int data_type;
            public long bookupdateTimeValue;
            public long wordCount;
            public String coverImg;
            public String introduction;
            public String cover;
            public String updated_at;
            /**
             * created_at is a long while updated_at is a String.
             */
            public long created_at;
            public String created_by;
            public int authorId;
            public long bookmarkChapterId;
            public String bookmarkChapterName;
            public long id;
            public int progress;
            public long pv;
            public long topTimeValue;
            public long updateTimeValue;
            public String url;
            public BookDirectoryList.DataBean.LastUpdateChapter lastUpdateChapter;
            /**
             * Returns a fresh empty LastUpdateChapter when the field is null but does not store
             * it, so each call builds a new object and changes made to it are lost.
             */
            public BookDirectoryList.DataBean.LastUpdateChapter getLastUpdateChapter() {
                return lastUpdateChapter == null ? new BookDirectoryList.DataBean.LastUpdateChapter() : lastUpdateChapter;
            }
            public BaseInfo bookStatus;
            /**
             * Same fallback as getLastUpdateChapter: when bookStatus is null, each call returns a
             * new BaseInfo that is never stored.
             */
            public BaseInfo getBookStatus() {
                return bookStatus == null ? new BaseInfo() : bookStatus;
            }
        }
    }
}
