package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class BookSortInfoData extends BaseBean {
    public List<Data> lists;
    public static class Data implements Serializable {
        public int id;
        public String typenameen;
        public transient android.graphics.Bitmap mBitmap;
        public int radius;
        public String image;
        public boolean isSelected;
        public int centerX;
        public int centerY;
        public String typeName;
    }
    public int width;
    public int height;
}
