package com.ixneren.reader.support;

/** An action needs a logged-in user. */
public class NeedLoginEvent {
}
