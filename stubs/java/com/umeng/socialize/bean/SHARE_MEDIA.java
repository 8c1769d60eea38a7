/*
 * Stand-in for the Umeng Share SDK's SHARE_MEDIA (not served by any registry): the share
 * platforms the app names. Sharing itself is not rebuilt.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
