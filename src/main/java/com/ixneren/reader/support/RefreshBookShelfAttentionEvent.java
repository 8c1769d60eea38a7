package com.ixneren.reader.support;

/**
 * The followed circles beside the bookshelf are to be reloaded.
 */
public class RefreshBookShelfAttentionEvent {
}
