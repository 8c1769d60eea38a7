package com.cyvenor.imagelib;

import com.bumptech.glide.Priority;

/** How soon an image is loaded, as Glide's priority. */
public enum LoadPriority {
    LOW(Priority.LOW),
    NORMAL(Priority.NORMAL),
    HIGH(Priority.HIGH),
    IMMEDIATE(Priority.IMMEDIATE);

    private final Priority priority;

    LoadPriority(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }
}
