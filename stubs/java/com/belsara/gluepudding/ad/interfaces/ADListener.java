/*
 * Stand-in for the ad SDK's load listener (the ad SDK is not served, and ad services are not
 * rebuilt).
 */
package com.belsara.gluepudding.ad.interfaces;

public interface ADListener {
    void onADLoaded(ADData adData);

    void onAdFailed(String msg);
}
