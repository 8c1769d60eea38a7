package com.ixneren.reader.support;

/**
 * A book video on the detail page started or stopped.
 */
public class BookDetailVideoEvent {
}
