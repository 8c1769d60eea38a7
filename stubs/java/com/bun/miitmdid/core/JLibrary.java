// Stand-in for the MIIT/MSA device-identifier SDK (com.bun.miitmdid), which no registry serves.
// InitEntry loads the SDK's native part on a device; this host has none, so it does nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
