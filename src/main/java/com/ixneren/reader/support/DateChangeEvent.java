package com.ixneren.reader.support;

/**
 * The month shown by the order and consume records changed.
 */
public class DateChangeEvent {
    public int mYear;
    public int mMonth;

    public DateChangeEvent(int mYear, int mMonth) {
        this.mYear = mYear;
        this.mMonth = mMonth;
    }
}
