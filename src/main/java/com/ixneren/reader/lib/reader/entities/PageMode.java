package com.ixneren.reader.lib.reader.entities;

/** How a chapter is read: page by page or as one scroll. */
public enum PageMode {
    Page, Scroll
}
