package com.ixneren.reader.support;

/**
 * A post was deleted.
 */
public class PostDeletedEvent {
}
