package com.ixneren.reader.interfaces;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Content that can be shared (a book, a shelf row): its text, title, link and thumbnail for the
 * chosen platform.
 */
public interface Sharable {
    String getShareContent(SHARE_MEDIA platform);

    String getShareTitle(SHARE_MEDIA platform);

    String getShareUrl(SHARE_MEDIA platform);

    String getSharedThumb(SHARE_MEDIA platform);
}
