package com.ixneren.reader.support;

/**
 * A post was published.
 */
public class CreatePostSuccessEvent {
}
