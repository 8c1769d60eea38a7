package com.ixneren.reader.model.base;

import java.io.Serializable;

public class UserMonthInfo implements Serializable {
    public int monthType;
    public long superMonthEndTimeStemp;
    public long commonMonthEndTimeStemp;
}
