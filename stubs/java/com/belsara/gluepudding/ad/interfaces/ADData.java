/*
 * Stand-in for the ad SDK's loaded-ad data (the ad SDK is not served, and ad services are not
 * rebuilt): what a loaded ad shows.
 */
package com.belsara.gluepudding.ad.interfaces;

import android.view.View;

import java.util.List;

public interface ADData {
    String getChannel();

    String getTitle();

    String getDesc();

    String getIcon();

    String getImage();

    List<String> getImageList();

    int getBannerIndex();

    View getView();

    boolean isApp();

    String getUrl();

    boolean onClicked(View v);

    boolean onExposured(View v);
}
