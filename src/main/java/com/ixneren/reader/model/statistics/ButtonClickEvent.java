package com.ixneren.reader.model.statistics;

import java.io.Serializable;

public class ButtonClickEvent implements Serializable {
    public String mFromPage;
    public String mBtnName;
    public ButtonClickEvent(String fromPage, String btnName) {
        this.mFromPage = fromPage;
        this.mBtnName = btnName;
    }
}
