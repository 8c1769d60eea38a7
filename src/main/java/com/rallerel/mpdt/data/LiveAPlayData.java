package com.rallerel.mpdt.data;

/** The start-of-play report of a live stream; same fields as the heartbeat. */
public class LiveAPlayData extends LiveHeartbeatData {
}
