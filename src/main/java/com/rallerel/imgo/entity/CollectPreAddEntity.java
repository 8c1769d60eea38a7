/*
 * Response shape for one collect entry, giving vid and pid as strings, a creation time string and
 * two integer type codes inside data.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

public class CollectPreAddEntity extends JsonEntity {
    public static final long serialVersionUID = 4825794784790074950L;
    public Data data;

    public static class Data implements JsonInterface {
        public static final long serialVersionUID = 6965627282780841546L;
        public String vid;
        public String pid;
        public String createTime;

        public int vType;
        public int type;
    }
}
