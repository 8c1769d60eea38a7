/*
 * Deprecated response whose data is a bare list of history records, with content, time and
 * platform kept as strings.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class MyKitsHistoryResult extends BaseBean {

    /**
     * Null when nothing sets it, so check before iterating.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String content;
        public String time;
        public String obtain_platform;
        public int horn_user_id;
        public int horn_type;
    }
}
