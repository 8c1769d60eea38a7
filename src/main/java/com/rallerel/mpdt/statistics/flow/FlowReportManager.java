package com.rallerel.mpdt.statistics.flow;

import org.aspectj.lang.JoinPoint;

/**
 * Starts and stops the traffic reports of a play. Between bind and stop, full and target reports
 * are sent (FlowEvent's event_flow); outside it they are dropped.
 */
public class FlowReportManager {
    public boolean bound;

    public static void bindAroundBody(FlowReportManager manager, JoinPoint joinPoint) {
        manager.bound = true;
    }

    public static void stopAroundBody(FlowReportManager manager, JoinPoint joinPoint) {
        manager.bound = false;
    }

    public static void fullAroundBody(FlowReportManager manager, long up, long down, long total, String vid, String cpn, JoinPoint joinPoint) {
        if (manager.bound) FlowEvent.fullAroundBody(null, up, down, total, vid, cpn, joinPoint);
    }

    public static void targetAroundBody(FlowReportManager manager, int target, String vid, JoinPoint joinPoint) {
        if (manager.bound) FlowEvent.send("target", new String[]{"target", "vid"}, new Object[]{target, vid});
    }
}
