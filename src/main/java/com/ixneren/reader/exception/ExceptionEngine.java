package com.ixneren.reader.exception;

import com.google.gson.JsonParseException;
import com.ixneren.reader.gson.ApiCodeException;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Turns whatever a request failed with into an ApiException: the server's own code and message
 * for an answer with a non-zero status, the HTTP status for an HTTP error, and fixed codes for a
 * connection failure, an unreadable answer or anything else.
 */
public class ExceptionEngine {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof ApiCodeException) {
            ex = new ApiException(e, ((ApiCodeException) e).getCode());
            ex.setDisplayMessage(e.getMessage());
        } else if (e instanceof HttpException) {
            ex = new ApiException(e, ((HttpException) e).code());
            ex.setDisplayMessage("网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.setDisplayMessage("解析错误");
        } else if (e instanceof IOException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.setDisplayMessage("网络连接失败，请检查网络");
        } else {
            ex = new ApiException(e, UNKNOWN);
            ex.setDisplayMessage("未知错误");
        }
        return ex;
    }
}
