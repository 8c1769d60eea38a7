package com.ixneren.reader.model;

import java.io.Serializable;

public class RankingListTop3 implements Serializable {
}
