package com.ixneren.reader.model;

public class SetPreferenceResult extends BaseBean {
}
