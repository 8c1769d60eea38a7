package com.ixneren.reader.model.base;

import com.ixneren.reader.model.VoteOption;

import java.util.List;

import java.io.Serializable;

public class VoteDTO implements Serializable {
    public BaseInfo status;
    public BaseInfo getStatus() {
        return status == null ? new BaseInfo() : status;
    }
    public List<VoteOption> detail;
    public long endTimeValue;
    public boolean canVote;
    public String remark;
    public DetailIdBean DetailId;
    public static class DetailIdBean implements Serializable {
        public int voteDetailId;
    }
}
