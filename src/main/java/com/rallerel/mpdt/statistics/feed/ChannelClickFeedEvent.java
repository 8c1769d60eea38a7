package com.rallerel.mpdt.statistics.feed;

import app.report.params.FeedParams;
import bigdata.player.report.PlayerStatisticReporter;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

/**
 * Clicks on channel feed items. The advised bodies below keep the feed item in view (attach,
 * bind, item, flag), forget it (detach, close, reset), add params (map) and send the click with
 * the added params as event_click (report, send). value() gives the params of the last click sent.
 */
public class ChannelClickFeedEvent {
    public static HashMap<String, String> lastSent = new HashMap<>();
    public FeedParams current;
    public final HashMap<String, String> extra = new HashMap<>();

    private static void keep(ChannelClickFeedEvent event, FeedParams params) {
        event.current = params;
    }

    private static void forget(ChannelClickFeedEvent event) {
        event.current = null;
        event.extra.clear();
    }

    private static void send(ChannelClickFeedEvent event, FeedParams params) {
        HashMap<String, String> map = new HashMap<>(event.extra);
        FeedParams sent = params != null ? params : event.current;
        if (sent != null) map.putAll(sent.getParamsMap());
        lastSent = map;
        PlayerStatisticReporter.getInstance().report("event_click", map, null);
    }

    public static void attachAroundBody(ChannelClickFeedEvent event, FeedParams params, JoinPoint joinPoint) {
        keep(event, params);
    }

    public static void bindAroundBody(ChannelClickFeedEvent event, FeedParams params, JoinPoint joinPoint) {
        keep(event, params);
    }

    public static void itemAroundBody(ChannelClickFeedEvent event, FeedParams params, JoinPoint joinPoint) {
        keep(event, params);
    }

    public static void flagAroundBody(ChannelClickFeedEvent event, FeedParams params, JoinPoint joinPoint) {
        keep(event, params);
    }

    public static void detachAroundBody(ChannelClickFeedEvent event, FeedParams params, JoinPoint joinPoint) {
        forget(event);
    }

    public static void closeAroundBody(ChannelClickFeedEvent event, FeedParams params, JoinPoint joinPoint) {
        forget(event);
    }

    public static void resetAroundBody(ChannelClickFeedEvent event, FeedParams params, JoinPoint joinPoint) {
        forget(event);
    }

    public static void mapAroundBody(ChannelClickFeedEvent event, HashMap params, JoinPoint joinPoint) {
        if (params != null) event.extra.putAll(params);
    }

    public static void reportAroundBody(ChannelClickFeedEvent event, FeedParams params, JoinPoint joinPoint) {
        send(event, params);
    }

    public static void sendAroundBody(ChannelClickFeedEvent event, FeedParams params, JoinPoint joinPoint) {
        send(event, params);
    }

    public static Object valueAroundBody(JoinPoint joinPoint) {
        return lastSent;
    }
}
