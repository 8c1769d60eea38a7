package com.rallerel.mpdt.data;

/** An answer-activity report. */
public class AnswerData extends CommonData {
    public String htype;
    public String entrance;
    public String rtype;

    public void setHtype(String htype) { this.htype = htype; }
    public void setEntrance(String entrance) { this.entrance = entrance; }
    public void setRtype(String rtype) { this.rtype = rtype; }
}
