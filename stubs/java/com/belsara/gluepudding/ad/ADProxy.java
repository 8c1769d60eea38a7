/*
 * Stand-in for the ad SDK's ad slot (the ad SDK is not served, and ad services are not rebuilt).
 * Third-party ad networks are not rebuilt, so a slot shows nothing: loading reports "no ad" to the
 * listener, clicks and exposures are not taken. A slot of the app's own channel hands on to its ad
 * (WAN17AD), which fetches from the app's API.
 */
package com.belsara.gluepudding.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belsara.gluepudding.ad.impl.AD;
import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.ad.interfaces.ADListener;

import java.util.List;

public class ADProxy {
    public final ADParamers paramers;
    public final AD ad;
    public ViewGroup parentView;
    public List<View> clickViews;
    public boolean requestSuccess;

    public ADProxy(ADParamers paramers, AD ad) {
        this.paramers = paramers;
        this.ad = ad;
        if (ad != null) {
            ad.adParamers = paramers;
        }
    }

    public ADParamers getParamers() {
        return paramers;
    }

    public void setListener(final ADListener listener) {
        paramers.listener = new ADListener() {
            @Override
            public void onADLoaded(ADData adData) {
                requestSuccess = true;
                if (listener != null) listener.onADLoaded(adData);
            }

            @Override
            public void onAdFailed(String msg) {
                requestSuccess = false;
                if (listener != null) listener.onAdFailed(msg);
            }
        };
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setClickListView(List<View> clickViews) {
        this.clickViews = clickViews;
    }

    public void loadAD(Context context) {
        if (ad != null) {
            ad.loadAD(context);
        } else if (paramers.listener != null) {
            paramers.listener.onAdFailed("no ad");
        }
    }

    public boolean hasRequestSuccess() {
        return requestSuccess;
    }

    public boolean onClicked(View v) {
        return ad != null && ad.onClicked(v);
    }

    public boolean onExposured(View v) {
        return ad != null && ad.onExposured(v);
    }
}
