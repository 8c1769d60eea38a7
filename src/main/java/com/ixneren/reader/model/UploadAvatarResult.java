/*
 * Holds the response to an avatar upload: an image id and url plus user profile fields, all
 * strings except img_id.
 */
package com.ixneren.reader.model;

public class UploadAvatarResult extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String info;
        public int img_id;
        public String url;
        public String uid;
        public String gender;
        public String channel;
        public String nickname;
    }
}
