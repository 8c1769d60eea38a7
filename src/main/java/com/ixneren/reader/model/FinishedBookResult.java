/*
 * Holds a response made of a DataBean whose several named lists all carry the same BookInfo record
 * type, so one rendering path can serve every list. BookInfo combines book fields (id, cover,
 * author), product and pricing fields, share settings, row and column positions, and a validity
 * window that is kept both as text and as long values. The types hold no logic except
 * BookInfo.toString, which formats most fields for logging.
 */
package com.ixneren.reader.model;

import java.util.List;

public class FinishedBookResult extends BaseBean {
    /**
     * Starts as null and stays null unless set, so callers reading the lists must check it first.
     */
    public DataBean data;

    public static class DataBean {

        /**
         * type, title and name describe the whole block; the lists below are independent of each
         * other, and any of them may be null or empty.
         */
        public int type;
        public String title;
        public String name;
        public List<BookInfo> banner;
        public List<BookInfo> classical;
        public List<BookInfo> youth;
        public List<BookInfo> publish;
        public List<BookInfo> sale;
        public List<BookInfo> film;
        /**
         * kb100, kb500, kb1000 and kb101 are four more lists of the same BookInfo type; nothing in
         * the shown code handles them differently from the named lists above.
         */
        public List<BookInfo> kb100;
        public List<BookInfo> kb500;
        public List<BookInfo> kb1000;
        public List<BookInfo> kb101;

        public static class BookInfo {

            public int type;
            public boolean showTitle;
            /**
             * Initialised to "" so that a record built by its no-arg constructor and never given a
             * title reads as empty text rather than null; startTime and the other strings have no
             * such default.
             */
            public String title = "";
            public String urlType;
            public String url;
            public String  startTime;	// 有效期开始时间
            public String  endTime;	    // 有效期结束时间
            public String  share;	        // 是否分享
            public String  sharetitle;	    // 分享标题
            public String  shareUrl;	    // 分享链接
            public String  shareicon;	    // 分享图标
            public String  sharecontent;	// 分享文案
            public String  shareTips;	    // 分享弹窗提示文案
            public String bookId;
            public String bookName;
            public String coverImg;
            public String authorId;
            public String authorPenName;
            public int productTypeId;
            public int productRuleId;
            public int productId;
            public String exProductId;
            /**
             * price, originalPrice and amount are plain ints with no unit conversion here; any
             * comparison of price with originalPrice is left to callers.
             */
            public int price;
            public int originalPrice;
            public int amount;
            public String name;
            public String httpImgUrl;
            public String desc;
            public String moduleName;
            public String pageName;
            /**
             * rPosition and cPosition default to 0, so an unset position cannot be told apart from
             * the first row or column.
             */
            public int rPosition;
            public int cPosition;

            public boolean isTimeLimit;// 是否限时
            /**
             * startTimeValue and endTimeValue are separate from the startTime and endTime strings;
             * nothing here keeps the two forms in step.
             */
            public long startTimeValue; // 有效期开始时间
            public long endTimeValue; // 有效期结束时间

            /**
             * Concatenates every field except bgType into one line; strings are wrapped in single
             * quotes and nulls print as the word null, e.g. title='' for the default title.
             */
            @Override
            public String toString() {
                return "BookInfo{" +
                        "type=" + type +
                        ", showTitle=" + showTitle +
                        ", title='" + title + '\'' +
                        ", urlType='" + urlType + '\'' +
                        ", url='" + url + '\'' +
                        ", startTime='" + startTime + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", share='" + share + '\'' +
                        ", sharetitle='" + sharetitle + '\'' +
                        ", shareUrl='" + shareUrl + '\'' +
                        ", shareicon='" + shareicon + '\'' +
                        ", sharecontent='" + sharecontent + '\'' +
                        ", shareTips='" + shareTips + '\'' +
                        ", bookId='" + bookId + '\'' +
                        ", bookName='" + bookName + '\'' +
                        ", coverImg='" + coverImg + '\'' +
                        ", authorId='" + authorId + '\'' +
                        ", authorPenName='" + authorPenName + '\'' +
                        ", productTypeId=" + productTypeId +
                        ", productRuleId=" + productRuleId +
                        ", productId=" + productId +
                        ", exProductId='" + exProductId + '\'' +
                        ", price=" + price +
                        ", originalPrice=" + originalPrice +
                        ", amount=" + amount +
                        ", name='" + name + '\'' +
                        ", httpImgUrl='" + httpImgUrl + '\'' +
                        ", desc='" + desc + '\'' +
                        ", isTimeLimit=" + isTimeLimit +
                        ", startTimeValue=" + startTimeValue +
                        ", endTimeValue=" + endTimeValue +
                        ", rPosition=" + rPosition +
                        ", cPosition=" + cPosition +
                        ", pageName='" + pageName + '\'' +
                        ", moduleName='" + moduleName + '\'' +
                        '}';
            }

            /**
             * Declared after toString and left out of its output.
             */
            public int bgType;
        }

    }
}
