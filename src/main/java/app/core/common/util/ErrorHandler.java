package app.core.common.util;

/**
 * How a request's failure is handed on. DEFAULT passes the error to the request's own observer.
 */
public enum ErrorHandler {
    DEFAULT
}
