package com.belsara.gluepudding.ad;

/**
 * An ad SDK's request to show its dialog on a home tab (the home screen subscribes to it).
 */
public class ADHomeTabDialogMessage {
    public int tabIndex;

    public ADHomeTabDialogMessage(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
