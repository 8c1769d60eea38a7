package com.ixneren.reader.support;

/** A book received (or deleted, when isDelete) over the Wi-Fi transfer; none at all when the page was just opened. */
public class WifiBookCompleteEvent {
    public String bookName;
    public boolean isDelete;
}
