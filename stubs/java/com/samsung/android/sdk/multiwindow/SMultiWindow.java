// Stand-in for the Samsung multi-window SDK (a device SDK that no registry serves). This host is
// no Samsung device: initialize() refuses, as the SDK does on an unsupported device, and the
// caller goes on without split-screen support.
package com.samsung.android.sdk.multiwindow;

import android.content.Context;

public class SMultiWindow {

    public void initialize(Context context) {
        throw new UnsupportedOperationException("This device does not support Samsung multi-window");
    }
}
