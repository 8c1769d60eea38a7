package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

/** The chapters of one book to subscribe (BookApi.subscribe's body). */
public class ChapterSubscribeBean implements Serializable {
    public List<Long> chapterIds;
}
