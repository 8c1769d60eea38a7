/*
 * Sends a formatted map of report fields to the shared PlayerStatisticReporter under the event
 * name given at construction. deliver and the static sendData make the same call. sendData takes
 * the instance and a JoinPoint, which it ignores.
 */
package com.cyvenor.reporter.channel.bigdata;

import org.aspectj.lang.JoinPoint;

import android.util.ArrayMap;

import app.report.callback.Deliverer;
import bigdata.player.report.PlayerStatisticReporter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class BigDataDeliver implements Deliverer {
    public static final String EVENT_NEW_PV = "event_newpv";
    public static final String EVENT_CV = "event_cv";
    /**
     * Event name passed as the first argument to send on every delivery.
     */
    public String name;

    public BigDataDeliver(String name) {
        this.name = name;
    }

    @WithTryCatchRuntime
    @Override
    public void deliver(ArrayMap<String, String> arrayMap) {
        PlayerStatisticReporter.getInstance().configure(true).send(name, arrayMap, null);
    }

    /** The advised body of deliver(), run by BigDataDeliverTask. */
    public static void sendData(BigDataDeliver deliver, ArrayMap<String, String> arrayMap, JoinPoint joinPoint) {
        PlayerStatisticReporter.getInstance().configure(true).send(deliver.name, arrayMap, null);
    }
}
