/*
 * Stand-in for the ad SDK's base ad (the ad SDK is not served, and ad services are not rebuilt):
 * one ad of one channel, loaded with the parameters it was made with.
 */
package com.belsara.gluepudding.ad.impl;

import android.content.Context;

import com.belsara.gluepudding.ad.ADParamers;
import com.belsara.gluepudding.ad.interfaces.ADData;

public abstract class AD implements ADData {
    public ADParamers adParamers;

    public abstract void loadAD(Context context);
}
