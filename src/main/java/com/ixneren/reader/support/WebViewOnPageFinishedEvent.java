package com.ixneren.reader.support;

/**
 * A web page finished loading.
 */
public class WebViewOnPageFinishedEvent {
    public WebViewOnPageFinishedEvent() {
    }
}
