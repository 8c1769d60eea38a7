package com.ixneren.reader.support;

/**
 * The sign-in details are to be reloaded.
 */
public class RefreshSignDetailEvent {
}
