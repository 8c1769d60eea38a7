package com.app.base.util.job;

import android.content.Context;

import com.path.android.jobqueue.JobManager;

/**
 * The app's job manager, built from the app's configuration (c.y.a.a.l.a_2).
 */
public class JobManagerWrapper extends JobManager {

    public JobManagerWrapper(Context context, c.y.a.a.l.a_2 configuration) {
        super(context, configuration.configuration);
    }
}
