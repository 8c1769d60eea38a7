/*
 * Stand-in for the ad SDK's listener adapter (the ad SDK is not served, and ad services are not
 * rebuilt): a listener that ignores both outcomes unless overridden.
 */
package com.belsara.gluepudding.ad.interfaces;

public class ADListenerAdapter implements ADListener {
    @Override
    public void onADLoaded(ADData adData) {
    }

    @Override
    public void onAdFailed(String msg) {
    }
}
