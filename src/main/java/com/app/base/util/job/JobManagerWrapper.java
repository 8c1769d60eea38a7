package com.app.base.util.job;

import android.content.Context;

import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

/**
 * The app's job manager, built from the app's configuration.
 */
public class JobManagerWrapper extends JobManager {

    public JobManagerWrapper(Context context, Configuration configuration) {
        super(context, configuration);
    }
}
