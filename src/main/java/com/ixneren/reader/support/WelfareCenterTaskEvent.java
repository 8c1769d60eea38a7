package com.ixneren.reader.support;

/**
 * A task of the welfare center was acted on, so the center reloads its tasks.
 */
public class WelfareCenterTaskEvent {
}
