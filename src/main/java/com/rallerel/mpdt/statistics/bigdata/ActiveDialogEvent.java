package com.rallerel.mpdt.statistics.bigdata;

import bigdata.player.report.PlayerStatisticReporter;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;

/** Show, click and close of an activity dialog, sent as event_click with the dialog id and act. */
public class ActiveDialogEvent {
    private static void send(String act, String dialogId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", act);
        map.put("dialogid", dialogId);
        PlayerStatisticReporter.getInstance().report("event_click", map, null);
    }

    public static void reportShowAroundBody(ActiveDialogEvent event, String dialogId, JoinPoint joinPoint) {
        send("dialog_show", dialogId);
    }

    public static void reportClickAroundBody(ActiveDialogEvent event, String dialogId, JoinPoint joinPoint) {
        send("dialog_click", dialogId);
    }

    public static void reportCloseAroundBody(ActiveDialogEvent event, String dialogId, JoinPoint joinPoint) {
        send("dialog_close", dialogId);
    }
}
