package com.ixneren.reader.exception;

/**
 * A failed request as the screens see it: the cause, a code (the server's status code, the HTTP
 * status, or one of ExceptionEngine's codes) and a message fit to show the user.
 */
public class ApiException extends Exception {
    private final int code;
    private String displayMessage;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String getMessage() {
        return displayMessage != null ? displayMessage : super.getMessage();
    }
}
