package com.ixneren.reader.model;

import com.ixneren.reader.model.base.UserMonthInfo;
import com.ixneren.reader.model.base.PriceLadder;

import java.util.List;

import java.io.Serializable;

public class VipPriceLadderData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public MemberPrivilegeBean memberPrivilege;
        public static class MemberPrivilegeBean implements Serializable {
            public static class PrivilegeItem implements Serializable {
                public String icon;
                public String title;
            }
        }
        public UserMonthInfo userInfo;
        public MonthRight monthRight;
        public static class MonthRight implements Serializable {
            public List<MemberPrivilegeBean.PrivilegeItem> regular;
            public List<MemberPrivilegeBean.PrivilegeItem> superX;
        }
        public Products products;
        public static class Products implements Serializable {
            public RegularParent regularParent;
            public static class RegularParent implements Serializable {
                public List<PriceLadder> regular_auto;
                public List<PriceLadder> regular;
            }
            public SuperParent superParent;
            public static class SuperParent implements Serializable {
                public List<PriceLadder> super_auto;
                public List<PriceLadder> superX;
            }
        }
        public String illustration;
        public String commonMemberInstruction;
        public String notice;
        public String manageFee;
    }
}
