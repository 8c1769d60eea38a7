package com.ixneren.reader.model.base;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    public int balance;
    public int totalBalance;
    public int memberType;
    public long commonMonthEndTimeStemp;
    public long superMonthEndTimeStemp;
}
