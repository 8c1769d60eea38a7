package com.rallerel.mpdt.statistics.flow;

import bigdata.player.report.PlayerStatisticReporter;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

/** Traffic (flow) reports of a play: the full counters, or one key value; sent as event_flow. */
public class FlowEvent {
    static void send(String act, String[] keys, Object[] values) {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", act);
        for (int i = 0; i < keys.length; i++) map.put(keys[i], String.valueOf(values[i]));
        PlayerStatisticReporter.getInstance().report("event_flow", map, null);
    }

    public static void fullAroundBody(FlowEvent event, long up, long down, long total, String vid, String cpn, JoinPoint joinPoint) {
        send("full", new String[]{"up", "down", "total", "vid", "cpn"}, new Object[]{up, down, total, vid, cpn});
    }

    public static void keyAroundBody(FlowEvent event, int key, String value, String vid, String cpn, JoinPoint joinPoint) {
        send("key", new String[]{"key", "value", "vid", "cpn"}, new Object[]{key, value, vid, cpn});
    }
}
