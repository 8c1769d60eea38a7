package com.ixneren.reader.model.base;

import java.util.List;

import java.io.Serializable;

public class Comment implements Serializable {
    public static class Content implements Serializable {
        public String url;
        public String text;
        public String textType;
        public int width;
        public int height;
        public transient android.graphics.Bitmap bitmap;

        public Content() {
        }

        public Content(int width, int height, String url) {
            this.width = width;
            this.height = height;
            this.url = url;
        }

        public Content(android.graphics.Bitmap bitmap, String url) {
            this.bitmap = bitmap;
            this.url = url;
            if (bitmap != null) {
                this.width = bitmap.getWidth();
                this.height = bitmap.getHeight();
            }
        }
    }
    public static class BookDTO implements Serializable {
        public List<Book> detail;
        public String title;
        }
    public static class ChapterInfo implements Serializable {
        public long chapterId;
        public String chapterName;
        public String getChapterName(String def) {
            return chapterName == null ? def : chapterName;
        }
        }
    public static class ThreadRelationTopicDTO implements Serializable {
        public String name;
        public int status;
        }
    public UserInfo userInfo;
    public long id;
    public VoteDTO voteDTO;
    public long createTime;
    public int type;
    public int itemType;
    public boolean showTitle;
    public long bookId;
    public long resourceId;
    public long groupId;
    public BaseInfo dtoType;
    public long threadId;
    public long childResourceId;
    public String title;
    public List<Book> books;
    public List<Book> shelf;
    public List<Comment> replyData;
    public int replyCount;
    public long chapterId;
    public String paragraphId;
    public boolean userPrised;
    public int praiseCount;
    public boolean isParagraphComment() {
        return dtoType != null && dtoType.id == 4;
    }
    public ChapterInfo chapterInfo;
    public Comment parentDto;
    public UserInfo replyUserInfo;
    public String summary;
    public List<Content> replyContent;
    public int groupType;
    public List<BookDTO> booksDTO;
    public boolean hasValidBookList() {
        return getValidBooksDTO() != null;
    }
    public BookDTO getValidBooksDTO() {
        if (booksDTO == null) return null;
        for (BookDTO dto : booksDTO) {
            if (dto != null) return dto;
        }
        return null;
    }
    public boolean userCollected;
    public String groupName;
    public List<ThreadRelationTopicDTO> threadRelationTopicDTO;
    public Book authorRecommendDTO;
    public BaseInfo category;
    public int isPrime;
    public int collectCount;
    public long lastReplyDate;
    public long updateTime;
    public List<Content> media;
    public String chapterName;
    public ParagraphContentDto paragraphContentDto;
    public static class ParagraphContentDto implements Serializable {
        public String content;
        public String getTrimContent() {
            return content == null ? "" : content.trim();
        }
    }
}
