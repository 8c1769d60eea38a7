package com.cyvenor.task.http;

/** A response that could not be read as the expected result. */
public class HttpFormatException extends Exception {
    public HttpFormatException() {
    }

    public HttpFormatException(Throwable cause) {
        super(cause);
    }
}
