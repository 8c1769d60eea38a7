package com.ixneren.reader.support;

/**
 * A web page started loading.
 */
public class WebViewOnPageStartedEvent {
    public WebViewOnPageStartedEvent() {
    }
}
