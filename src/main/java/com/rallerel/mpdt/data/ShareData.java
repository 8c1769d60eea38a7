package com.rallerel.mpdt.data;

/** A Share report with its extension fields. */
public class ShareData extends CommonData {
    public String ext1;
    public String ext2;
    public String ext3;
    public String ext4;

    public void setExt1(String ext1) { this.ext1 = ext1; }
    public void setExt2(String ext2) { this.ext2 = ext2; }
    public void setExt3(String ext3) { this.ext3 = ext3; }
    public void setExt4(String ext4) { this.ext4 = ext4; }
}
