package com.cyvenor.data.aphone.core.exception;

/** Thrown when event parameters fail the SDK's checks. */
public class CheckParamsException extends Exception {
    public CheckParamsException(String message) {
        super(message);
    }
}
