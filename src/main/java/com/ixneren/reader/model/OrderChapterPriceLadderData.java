package com.ixneren.reader.model;

import java.util.List;

import com.ixneren.reader.model.base.PriceLadder;

import java.io.Serializable;

public class OrderChapterPriceLadderData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public PriceLadder singleBookPrice;
        public PriceLadder subPrice;
        public Estimate estimate;
        public String tips;
        public static class Estimate implements Serializable {
            public int estimateProductTypeId;
            public int estimateProductId;
            public int estimatePrice;
            public int estimateOrgPrice;
            public int estimateCount;
        }
        public List<PriceLadder> subBatchPrices;
    }
}
