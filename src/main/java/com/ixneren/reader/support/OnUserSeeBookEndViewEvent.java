package com.ixneren.reader.support;

/**
 * The user reached a book's end page.
 */
public class OnUserSeeBookEndViewEvent {
    public OnUserSeeBookEndViewEvent() {
    }
}
