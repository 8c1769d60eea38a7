package com.rallerel.mpdt.data;

/** A pay report. */
public class PayData extends CommonData {
    public String ext1;
    public String ext2;

    public void setExt1(String ext1) { this.ext1 = ext1; }
    public void setExt2(String ext2) { this.ext2 = ext2; }
}
