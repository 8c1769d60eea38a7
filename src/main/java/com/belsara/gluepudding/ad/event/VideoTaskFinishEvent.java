package com.belsara.gluepudding.ad.event;

/**
 * Result of a reward-video task: type is the task's event id, status 1 when the reward was
 * granted and 0 when waiting for it timed out.
 */
public class VideoTaskFinishEvent {
    public int type;
    public int status;

    public VideoTaskFinishEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }
}
