package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class DreamGiftsResult extends BaseBean {
    // The dream gifts of the book, as the detail and end pages show them.
    public List<BookDetailResult.GiftListsBean> data;
    public static class DataBean implements Serializable {
    }
}
