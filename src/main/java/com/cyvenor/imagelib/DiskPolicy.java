package com.cyvenor.imagelib;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** What Glide keeps on disk for an image. */
public enum DiskPolicy {
    ALL(DiskCacheStrategy.ALL),
    NONE(DiskCacheStrategy.NONE),
    SOURCE(DiskCacheStrategy.SOURCE),
    RESULT(DiskCacheStrategy.RESULT);

    private final DiskCacheStrategy strategy;

    DiskPolicy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public DiskCacheStrategy getStrategy() {
        return strategy;
    }
}
