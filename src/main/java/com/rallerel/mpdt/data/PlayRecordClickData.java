package com.rallerel.mpdt.data;

/** A click on the play record list; FilerClick is a click on its filter. */
public class PlayRecordClickData {
    public int vid;
    public int clipId;
    public int type;
    public int count;
    public int allClick;

    public PlayRecordClickData(int vid, int clipId, int type, int count, int allClick) {
        this.vid = vid;
        this.clipId = clipId;
        this.type = type;
        this.count = count;
        this.allClick = allClick;
    }

    public static class FilerClick {
        public int tag;

        public FilerClick(int tag) {
            this.tag = tag;
        }
    }
}
