package com.rallerel.mpdt.statistics.feed;

import bigdata.player.report.PlayerStatisticReporter;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

/** Shows of channel feed items: each is sent as event_show with its page (cntp) and lob. */
public class ChannelShowFeedEvent {
    public static void showAroundBody(ChannelShowFeedEvent event, String cntp, String lob, JoinPoint joinPoint) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logtype", "show");
        map.put("cntp", cntp);
        map.put("lob", lob);
        PlayerStatisticReporter.getInstance().report("event_show", map, null);
    }
}
