package com.cyvenor.task.http;

/** A response whose http status or business code is not a success. */
public class BusinessCodeException extends Exception {
}
