package com.rallerel.mpdt.data;

/** The first-start report of the app. */
public class AppFirstStartData extends CommonData {
    public String act;
    public String src;
    public String ext;

    public AppFirstStartData(String act, String src, String ext) {
        this.act = act;
        this.src = src;
        this.ext = ext;
    }
}
