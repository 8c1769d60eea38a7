package com.ixneren.reader.gson;

/**
 * An answer whose status code is not 0 (or a request refused before it was sent, such as
 * 555555 for not logged in): the code and the server's message.
 */
public class ApiCodeException extends RuntimeException {
    public int code;

    public ApiCodeException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
