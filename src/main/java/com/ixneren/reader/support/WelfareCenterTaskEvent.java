package com.ixneren.reader.support;

import com.ixneren.reader.model.WelfareCenterBean;

/**
 * A task of the welfare center was acted on: left to be done (no task) so the center reloads its
 * tasks, or done and its reward to be claimed (the task).
 */
public class WelfareCenterTaskEvent {
    public WelfareCenterBean.Task task;

    public WelfareCenterTaskEvent() {
    }

    public WelfareCenterTaskEvent(WelfareCenterBean.Task task) {
        this.task = task;
    }
}
