/*
 * Stand-in for the ad SDK's event (the ad SDK is not served): posted when an ad (a reward video)
 * is closed; type tells which kind of ad slot it was (1: the reader's unlock video).
 */
package com.belsara.gluepudding.ad.event;

public class ADCloseEvent {
    public int type;

    public ADCloseEvent(int type) {
        this.type = type;
    }
}
