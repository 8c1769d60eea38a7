package com.sdk.bigdata.player.common.client;

/**
 * The client handle that every BaseReporter shares; the reports themselves go through the
 * reporter's dispatcher (app.stats2.StatisticsReporter).
 */
public class ReportClient {
}
