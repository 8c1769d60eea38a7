package com.rallerel.mpdt.data;

/** A Search report with its extension fields. */
public class SearchData extends CommonData {
    public String ext1;
    public String ext2;
    public String ext3;
    public String ext4;
    public String ext5;
    public String ext6;
    public String ext7;
    public String ext8;

    public void setExt1(String ext1) { this.ext1 = ext1; }
    public void setExt2(String ext2) { this.ext2 = ext2; }
    public void setExt3(String ext3) { this.ext3 = ext3; }
    public void setExt4(String ext4) { this.ext4 = ext4; }
    public void setExt5(String ext5) { this.ext5 = ext5; }
    public void setExt6(String ext6) { this.ext6 = ext6; }
    public void setExt7(String ext7) { this.ext7 = ext7; }
    public void setExt8(String ext8) { this.ext8 = ext8; }
}
