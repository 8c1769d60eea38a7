package com.ixneren.reader.model;

import java.io.Serializable;

public class VoteOption implements Serializable {
    public int id;
    public String content;
    public int voteCount;
    public int totalVotes;
    public int selected;
    public boolean parted;
    public boolean end;
    public boolean isSelected() {
        return selected == 1;
    }
    public void setSelected(int selected) {
        this.selected = selected;
    }
    public boolean isParted() {
        return parted;
    }
    public void setParted(boolean parted) {
        this.parted = parted;
    }
    public boolean isEnd() {
        return end;
    }
    public void setEnd(boolean end) {
        this.end = end;
    }
    public String getContent() {
        return content;
    }
    public float getPartRatio() {
        return totalVotes <= 0 ? 0f : voteCount * 1f / totalVotes;
    }
    public String getPartNum() {
        return Math.round(getPartRatio() * 100) + "%";
    }
}
