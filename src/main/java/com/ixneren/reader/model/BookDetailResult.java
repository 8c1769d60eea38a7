/*
 * Book detail response delivered as a list of DataBean modules. Each module carries a type string
 * plus optional sections: top, bottom and introduction book info, activity, rankings, author
 * books, author info, dream gifts, first chapter, one-book data, comments, gift log and character
 * roles. Sections missing from a module stay null. BookInfo is the richest section: it extends
 * Book, implements Sharable from its own fields, can turn its videos into a list of entries, and
 * has getters that return empty objects instead of null. DreamInfo and GiftListsBean sit at the
 * outer level and BookEndPageData reuses DreamInfo.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

import app.util.StringUtils;

import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.model.base.GiftLog;
import com.ixneren.reader.model.base.OnebookBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class BookDetailResult extends BaseBean {

    /**
     * A list, unlike BookDetail whose data is a single block; each element is read on its own.
     */
    public List<DataBean> data;

    public static class DataBean {

        public RankInfo rankMerge;

        /**
         * The type string a module carries alongside its sections.
         */
        public  String type;

        /**
         * 书城类型顶部图片
         */
        public BookInfo bookTop;

        /**
         * The class name AcitivityInfo is used as spelled; its nested beans keep snake_case field
         * names.
         */
        public AcitivityInfo activityInfo;

        /**
         * 书城、长文、短篇底部简介
         */
        public BookInfo bookInfo;

        /**
         * 简介
         */
        public BookInfo bookIntroduction;

        /**
         * 书城、长文、短篇底部简介--换肤处理之前的
         */
        public BookInfo bookInfoBottom;

        /**
         * 作者相关书籍
         */
        public RecommendBookInfo recommendBook;

        /**
         * 作者基本信息
         */
        public AuthorInfo authorInfo;

        /**
         * 梦想礼物
         */
        public DreamInfo dreamInfo;

        /**
         * Reuses the chapter type from ChapterInfo, as BookDetail does.
         */
        public ChapterInfo.Chapter firstChapter;

        /**
         * 首页榜单 图书数据
         */
        public OnebookBean oneBook;

        /**
         * The comment page here also carries groupId and id, which BookDetail's comment block
         * lacks.
         */
        public CommentInfo comment;

        public List<GiftLog> giftLog;

        public List<BookRoles> bookRoles;

        /**
         * 评论模块数据
         */
        public static class CommentInfo{
            public int groupId;
            public int authorTotal;
            public int totalNum;
            public int id;
            public List<Comment> data;
            public int hasMore;
            public int curPage;
            public int totalPage;
            public int num;
        }

        /**
         * Groups the fan ranking and the recommend-ticket ranking in one object, where BookDetail
         * keeps them as two separate fields.
         */
        public static class RankInfo {
            public FansListsBean fansLists;
            public RecommendTicketBean recommendTicket;

            public static class FansListsBean {

                public int count;
                public String tips;
                public List<ListBeanX> list;

                /**
                 * Same fields as BookDetail's fan list entry, under the name ListBeanX.
                 */
                public static class ListBeanX {

                    public int userId;
                    public String userName;
                    public String avatarUrl;
                    public int score;
                    public String headImgUrl;
                    public LevelBean level;
                    public int levelOrderNum;

                    public static class LevelBean {

                        public int id;
                        public String name;
                    }
                }
            }

            public static class RecommendTicketBean {

                public String rank;
                public String tips;
                public String target;
                /**
                 * weekRank is an int, while rank is a String.
                 */
                public int weekRank;
                public List<ListBean> list;

                public static class ListBean {

                    public int userId;
                    public String nickname;
                    public String avatarUrl;
                    public String bookName;
                    public int bookId;
                    public int count;
                    /**
                     * Declared as Object, so it holds whatever value the deserializer produces (a
                     * Gson-style reader turns a JSON number into a Double); BookDetail declares
                     * the same field as an int.
                     */
                    public Object platform;
                    public long createTimeStamp;
                }
            }
        }

        // 书城、短篇、长文信息
        public static class BookInfo extends Book implements Sharable {
            /**
             * BookInfo fills the top, info, introduction and bottom sections of a module; the
             * fields below hold subscription and purchase flags, counts, author and ranking links.
             */
            public int isSubscribe;
            public int isBuyOnebook;
            public String iltc;
            public String item_type;
            public String rankingDescription;
            public String rankingJumpURL;
            public String readRelateBookCountUserStr;
            public CountInfoBean countInfo;
            public AuthorInfo author;
            public NetMatches netMatches;

            public List<BookVideosBean> bookVideos;
            /**
             * False for both a null list and an empty one.
             */
            public boolean hasVideo() {
                return bookVideos != null && bookVideos.size() > 0;
            }

            /**
             * Builds one entry per video, then the book itself. For example, two videos give three
             * entries: a BookInfo holding only video 1, another holding only video 2, and this.
             * With no videos the list holds only this.
             */
            public List<BookInfo> getInfoListForVideoType() {
                List<BookInfo> list = new ArrayList<>();
                if (hasVideo()){

                    for(BookVideosBean videosBean: bookVideos){
                        // The new BookInfo has only bookVideos set; its book fields stay at their
                        // defaults, so it is only good for showing that one video.
                        BookInfo bookInfo = new BookInfo();
                        bookInfo.bookVideos = new ArrayList<>();
                        bookInfo.bookVideos.add(videosBean);
                        list.add(bookInfo);
                    }
                }
                // Added last, whether or not any videos were found.
                list.add(this);
                return list;
            }

            @Override
            public String getShareTitle(SHARE_MEDIA shareMediaName) {
                // Same template as BookDetail, but it reads this object's own bookName.
                return "我正在读示例书城的好书《"+bookName+"》，超给力~";
            }

            @Override
            public String getShareContent(SHARE_MEDIA shareMediaName) {
                return introduction;
            }

            @Override
            public String getShareUrl(SHARE_MEDIA shareMediaName) {
                return "http://h5.reader.example/book/"+id+".html";
            }

            @Override
            public String getSharedThumb(SHARE_MEDIA shareMediaName) {
                return coverImg;
            }

            /**
             * 视频数据
             */
            public static class BookVideosBean {
                public String bookId;
                public String videoCover;
                public String videoUrl;

                public String endTime;
                public String startTime;
                public String status;
                public String videoName;

                public String type;

                /**
                 * Parses the String type into an int: "2" gives 2. A null or non-numeric type such
                 * as "abc" throws NumberFormatException, which is caught and printed, so the
                 * default 1 is returned.
                 */
                public int getVideoType(){
                    int typeValue = 1;
                    try {
                        typeValue = Integer.parseInt(type);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    return typeValue;
                }
            }

            /**
             * 网约作者
             */
            public static class NetMatches {

                public String name;
                public String target;
            }
            public int authorId;
            public OnebookBean onebook;
            public BaseInfo isChoice;
            /**
             * Returns a new empty BaseInfo when isChoice is null without storing it, so every call
             * returns a different object and changes to it are lost.
             */
            public BaseInfo getIsChoice() {
                return isChoice == null ? new BaseInfo() : isChoice;
            }
            public int limitFree;
            public ChannelLimitFree channelLimitFree;
            public static class ChannelLimitFree implements Serializable {
                public long endTime;
            }
            public int memberType;
            public int chapterCount;
            public BookDirectoryList.DataBean.LastUpdateChapter lastUpdateChapter;
            /**
             * Same pattern as getIsChoice: a new empty chapter is returned without being stored in
             * the field.
             */
            public BookDirectoryList.DataBean.LastUpdateChapter getLastUpdateChapter() {
                return lastUpdateChapter == null ? new BookDirectoryList.DataBean.LastUpdateChapter() : lastUpdateChapter;
            }
            public BaseInfo honor;
            public Copyright copyright;
            public static class Copyright implements Serializable {
                public String info;
                public String description;
            }
            public int bgType;
        }

        /**
         * 作者相关书籍
         */
        public static class RecommendBookInfo {
            /**
             * 大家都在看 文案描述
             */
            public String readRelateBookCountUserStr;
            /**
             * This list's element type is the nested RecommendBean below, not the RecommendBean in
             * BookDetail.
             */
            public List<RecommendBean> recommendBook;

            public int recommendUserPercentage;

            /**
             * Same fields, default weight and methods as BookDetail.RecommendBean, but a separate
             * type, so a change to one does not reach the other.
             */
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

                public int position;
                public BaseInfo bookChannel;
                public BaseInfo bookClass;
                public BaseInfo bookCategory;

                /**
                 * Keeps -1 when the response has no weight, because the initializer runs at
                 * construction.
                 */
                public int weight = -1;     // 空值-1

                public String score;

                // 是否为神策推荐数据
                public boolean hasSaData() {
                    // True only for exp_id equal to "sensors_rec" ignoring case; null or "" gives
                    // false.
                    return !StringUtils.isEmpty(exp_id ) && "sensors_rec".equalsIgnoreCase(exp_id);
                }

                @Override
                public String toString() {
                    // Prints only the core book fields and position, like its twin in BookDetail.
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

        /**
         * Boxed Integer and Long fields stay null when missing from the response, so callers must
         * null-check before unboxing or they hit a NullPointerException.
         */
        public static class BookRoles {
            public Integer id;
            public Integer bookId;
            public String bigCover;
            public String name;
            public String birthDate;
            public String biography;
            public String hobby;
            public String target;
            public String customCover;
            public String cover;
            public String backCover;
            public String backBigCover;
            public String backColor;
            public Long createTime;
            public Long updateTime;
            public Integer status;
            public Integer type;
            public String typeName;

            public Integer systemCover;
            public String identity;

        }

        /**
         * 推荐信息
         */
        public static class AcitivityInfo{
            /**
             * Field names such as activity_info and end_time are in snake_case; renaming them
             * would break reading the response by field name.
             */
            public ActivityInfoBean activity_info;
            public ActivityTimeBean activity_time;

            public static class ActivityInfoBean{
                public String img;
                public String target;
            }
            public static class ActivityTimeBean{

                public String end_time;
                public String start_time;
            }

        }

    }

    /**
     * 梦想礼物
     */
    public static class DreamInfo {
        /**
         * Also referenced from BookEndPageData.DataBean.dreamInfo, so changing its fields changes
         * both pages.
         */
        public String cover;
        public String detailUrl;
        public List<GiftListsBean> giftLists;
    }

    public static class GiftListsBean {

        public String detail;
        public int id;
        public String redeemName;
        public String redeemUrl;
        public String backgroundImg;
        public int redeemValue;    //已兑换人数
        /**
         * An int status kept next to the redeem link and count.
         */
        public int exchangeStatus;
    }
}
