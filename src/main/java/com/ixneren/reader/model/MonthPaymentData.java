package com.ixneren.reader.model;

public class MonthPaymentData extends BaseBean {
}
