/*
 * Builds a reporter on BaseReporter and, when constructed, initializes the shared
 * PlayerStatisticReporter with the given context unless its initialized flag is already set.
 */
package app.bootstrap;

import android.content.Context;

import app.report.event.BaseReporter;

import bigdata.player.report.PlayerStatisticReporter;

public class SdkInitializer extends BaseReporter {

    public static SdkInitializer instance;

    public SdkInitializer(Context context) {
        super(context);
        if (!PlayerStatisticReporter.getInstance().initialized) {
            PlayerStatisticReporter.getInstance().init(context);
        }
    }
}
