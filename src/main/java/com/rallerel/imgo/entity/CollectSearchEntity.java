/*
 * Response whose data gives integer vid, pid and vType, plus an isCollect flag that is tested
 * against COLLECTED.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

public class CollectSearchEntity extends JsonEntity {
    public static final long serialVersionUID = -2368277088775278541L;
    public Data data;

    public static class Data implements JsonInterface {
        public static final long serialVersionUID = -4512027457904670429L;
        public int vid;
        public int vType;

        public int pid;
        public int isCollect;

        /**
         * isCollect equal to this value, 1, means the item is collected.
         */
        public static final int COLLECTED = 1;
    }
}
