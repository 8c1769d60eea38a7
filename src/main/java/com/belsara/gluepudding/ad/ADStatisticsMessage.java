package com.belsara.gluepudding.ad;

/** Counts of one ad slot that the ad layer posts for the statistics (request, show, click). */
public class ADStatisticsMessage {
    public String ad_vendor_id;
    public String ad_vendor_info;
    public String ad_position;
    public String ad_position_info;
    public int ad_request;
    public int ad_click;
    public int ad_show;

    public String getAd_vendor_id() { return ad_vendor_id; }
    public String getAd_vendor_info() { return ad_vendor_info; }
    public String getAd_position() { return ad_position; }
    public String getAd_position_info() { return ad_position_info; }
    public int getAd_request() { return ad_request; }
    public int getAd_click() { return ad_click; }
    public int getAd_show() { return ad_show; }
}
