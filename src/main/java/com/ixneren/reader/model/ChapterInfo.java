package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import com.ixneren.reader.model.base.BaseContent;

import java.util.List;

import java.io.Serializable;

public class ChapterInfo extends BaseBean {
    public Chapter data;
    public String getTitle() {
        return data == null ? "" : data.title;
    }
    public String getContent() {
        if (data == null || data.content == null) return "";
        StringBuilder sb = new StringBuilder();
        for (BaseContent c : data.content) {
            if (c.text != null) sb.append(c.text).append('\n');
        }
        return sb.toString();
    }
    public static class Chapter implements Serializable {
        public long id;
        public long bookId;
        public String title;
        public List<BaseContent> content;
        public static class ChapterComment implements Serializable {
            public List<Comment> lists;
            public int totalNum;
                }
        public static class AuthorInfo implements Serializable {
            public String nickname;
            public String avatarUrl;
            public long id;
        }
        public long nextChapterId;
        public String name;
        /** the chapter's tail (/chapter/comment): the author's note, its author, the chapter comments */
        public String authorSay;
        public AuthorInfo authorInfo;
        public ChapterComment chapterComment;
    }
}
