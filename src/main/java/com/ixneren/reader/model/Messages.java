/*
 * Holds one page of user messages: DataBean carries the paging counters (totalNum, hasMore,
 * offset, num) and the Message list. Flags such as hasMore and isread are ints, not booleans.
 */
package com.ixneren.reader.model;

import java.util.List;

public class Messages extends BaseBean {

    public DataBean data;
    public static class DataBean {

        public int totalNum;
        public int hasMore;
        public int offset;
        public int num;
        public int userId;
        public int type;
        public List<Message> lists;


    }
    public static class Message {

        public int id;
        public int user_id;
        public int type_id;
        /**
         * create_time and read_time are longs whose unit is not fixed by this code.
         */
        public long create_time;
        public long read_time;
        public String content;
        public int isread;
        public String typeName;
        public String target;
        public String params;
        public int status;
    }
}
