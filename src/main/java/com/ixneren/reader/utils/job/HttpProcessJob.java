/*
 * Keeps the "http_process" job group busy for about two seconds. onRun only sleeps, and the job
 * queue runs the jobs of one group one after another, so later jobs in that group wait behind this
 * one.
 */
package com.ixneren.reader.utils.job;

import com.path.android.jobqueue.Params;

import com.path.android.jobqueue.Job;

/**
 * 在 http_process 分组中占用两秒
 */

public class HttpProcessJob extends Job {

    public String url;

    public HttpProcessJob(String url) {
        super(new Params(1).persist().groupBy("http_process"));
        this.url = url;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel() {

    }
}
