/*
 * Records where a video view came from as a SourceType plus two free-form strings. It is
 * Serializable so it can be passed along with other serialized data.
 */
package com.rallerel.imgo.vod;

import java.io.Serializable;

public class SourceData implements Serializable {

    /**
     * Not read anywhere in this class.
     */
    public static final String FROMSEARCHVVEXT1 = "search";
    public static final long serialVersionUID = 1L;
    public String fromSearchVVExt1 = "";
    public String fromSearchVVExt2 = "";

    public SourceType sourceType = SourceType.TYPE_SEARCH_RANK;

    public SourceData(SourceType sourceType, String ext1, String ext2) {
        this.fromSearchVVExt1 = ext1;
        this.fromSearchVVExt2 = ext2;
        this.sourceType = sourceType;
    }

    /**
     * Leaves sourceType at its default, TYPE_SEARCH_RANK.
     */
    public SourceData(String ext1, String ext2) {
        this.fromSearchVVExt1 = ext1;
        this.fromSearchVVExt2 = ext2;
    }


    public static enum SourceType {
        TYPE_CHANNEL, // 频道进入
        TYPE_SPECIAL, // 专题进入
        TYPE_SEARCH_RANK, // 搜索进入
    }
}
