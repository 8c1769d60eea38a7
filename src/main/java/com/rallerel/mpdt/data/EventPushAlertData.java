package com.rallerel.mpdt.data;

/** A push-alert report. */
public class EventPushAlertData extends CommonData {
    public String act;
    public String type;
}
