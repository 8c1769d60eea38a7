package com.rallerel.mpdt.statistics.channel;

import app.report.params.DynamicParams;
import bigdata.player.report.PlayerStatisticReporter;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Actions on dynamic channel entries (open, launch, target, close, or with extra params): each is
 * sent as event_click with the entry's params and the action as act. value() gives the last act.
 */
public class DynamicEvent {
    public static String lastAct = "";

    private static void send(DynamicParams params, String act, Map extra) {
        HashMap<String, String> map = new HashMap<>();
        if (params != null) map.putAll(params.getParamsMap());
        if (extra != null) map.putAll(extra);
        map.put("act", act);
        lastAct = act;
        PlayerStatisticReporter.getInstance().report("event_click", map, null);
    }

    public static void openAroundBody(DynamicEvent event, DynamicParams params, JoinPoint joinPoint) {
        send(params, "open", null);
    }

    public static void launchAroundBody(DynamicEvent event, DynamicParams params, JoinPoint joinPoint) {
        send(params, "launch", null);
    }

    public static void targetAroundBody(DynamicEvent event, DynamicParams params, JoinPoint joinPoint) {
        send(params, "target", null);
    }

    public static void closeAroundBody(DynamicEvent event, DynamicParams params, JoinPoint joinPoint) {
        send(params, "close", null);
    }

    public static void mapAroundBody(DynamicEvent event, DynamicParams params, Map map, JoinPoint joinPoint) {
        send(params, "map", map);
    }

    public static Object valueAroundBody(JoinPoint joinPoint) {
        return lastAct;
    }
}
