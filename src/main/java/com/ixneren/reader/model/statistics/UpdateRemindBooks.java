package com.ixneren.reader.model.statistics;

import java.io.Serializable;

public class UpdateRemindBooks implements Serializable {
    public static class BookInfo implements Serializable {
        public boolean isChecked;
        public String authorPenname;
        public String bookName;
        public int visible;
        public String coverImageUrl;
    }
}
