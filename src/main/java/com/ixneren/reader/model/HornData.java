/*
 * Deprecated response with four sections (price, style, content and explain), each carrying its
 * own type, title and name plus a list of entries. Entries keep their validity windows as
 * start_time and end_time strings in snake_case, unlike the camelCase used elsewhere in the model.
 * StyleBean.ListsBean adds an isChecked flag beside the returned fields. None of the types here
 * holds any logic.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Marked deprecated, so the compiler warns at each use from code that is not itself deprecated.
 */
@Deprecated
public class HornData extends BaseBean {

    public DataBean data;


    public static class DataBean implements Serializable {
        public Price price;
        public StyleBean style;
        public ContentBean content;
        public ExplainBean explain;

        public static class Price implements Serializable {
            public int type;
            public String title;
            public String name;
            /**
             * Declared as ArrayList, as in StyleBean and ContentBean, while ExplainBean uses List;
             * assigning a plain List here would not compile.
             */
            public ArrayList<PriceData> lists;

            public static class PriceData implements Serializable {
                public int id;
                public int price;
                public String start_time;
                public String end_time;
            }
        }

        public static class StyleBean implements Serializable {
            public int type;
            public String title;
            public String name;
            public ArrayList<ListsBean> lists;

            public static class ListsBean implements Serializable {

                /**
                 * id is a String here but an int in PriceData, ListsBeanX and ListsBeanXX.
                 */
                public String id;
                public String name;
                public String img;
                public String start_time;
                public String end_time;
                /**
                 * Defaults to false until a selection sets it.
                 */
                public boolean isChecked;
                public int price;
            }
        }

        public static class ContentBean implements Serializable {
            public int type;
            public String title;
            public String name;
            public ArrayList<ListsBeanX> lists;

            public static class ListsBeanX implements Serializable {

                public int id;
                public String content;
                public String start_time;
                public String end_time;
            }
        }

        public static class ExplainBean implements Serializable {
            public int type;
            public String title;
            public String name;
            public List<ListsBeanXX> lists;

            public static class ListsBeanXX implements Serializable {

                public int id;
                public String content;
            }
        }
    }
}
