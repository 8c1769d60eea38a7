/*
 * Deprecated response whose data is an ArrayList of records; here horn_type is a String, although
 * MyKitsHistoryResult keeps it as an int.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class MyKitsResult extends BaseBean {

    public ArrayList<DataBean> data;

    public static class DataBean implements Serializable {

        public int uid;
        public String create_at;
        public String expire_at;
        public String horn_type;
        public int horn_user_id;
        public String weal_id;
        public String style_id;
    }
}
