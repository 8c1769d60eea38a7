/*
 * Records one HTTP call for diagnostics: method, URLs, headers, body forms, response text and
 * headers, HTTP status, exception, retry failures and per-step timings. HttpCallBack reads its
 * status and exception to choose between success and error, and writes format or business
 * exceptions back into it. Step timings are keyed by the STEP_ constants: stepStart stamps a
 * start, stepEnd stamps an end, and getStepDuration returns the difference.
 */
package com.cyvenor.task.http;

import android.support.v4.util.SimpleArrayMap;

import app.retry.RetryFailure;

import com.cyvenor.json.JsonInterface;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public class HttpTraceObject implements JsonInterface {
    public static final int STEP_TOTAL = 1;
    public static final int STEP_REQUEST = 2;
    public static final int STEP_TOTAL_TCP = 3;
    public static final int STEP_LAST_TCP = 4;
    public static final int STEP_RESPONSE = 5;

    public String method, url;

    public String finalUrl;

    public Map<String, String> header;

    public Map<String, String> body;

    public String bodyText;

    /**
     * HttpCallBack sets this to an HttpFormatException or BusinessCodeException, and a non-null
     * value makes onFinish report an error.
     */
    public Exception exception;

    public String contentType;

    public MultiParts multiParts;

    public boolean isBodyGZip;

    public String response;

    public Headers responseHeader;

    /**
     * HttpCallBack.onResponse compares this with 200; in onFinish, 0 together with an interrupt
     * means cancellation.
     */
    public int httpStatus;

    public Request finalRequest;

    /**
     * Created empty in the constructor so entries can be appended without a null check.
     */
    public ArrayList<RetryFailure> mRetryLogs;

    // 各步骤的开始和结束时间
    public SimpleArrayMap<Integer, Long[]> stepDurationMap;

    public HttpTraceObject() {
        mRetryLogs = new ArrayList<>();
        stepDurationMap = new SimpleArrayMap<>();
    }

    public Map<String, String> getBody() {
        return body;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getContentType() {
        return contentType;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    @Deprecated
    public String getIp() {
        return "";
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getMethod() {
        return method;
    }

    public MultiParts getMultiParts() {
        return multiParts;
    }

    public String getResponse() {
        return response;
    }

    public Headers getResponseHeader() {
        return responseHeader;
    }

    public long getStepDuration(int step) {
        Long[] array = stepDurationMap.get(step);
        // Returns -1 unless the step has both a start and an end. For example, start 1000 and end
        // 1250 give 250, while a step that was started but never ended gives -1.
        return null == array || null == array[0] || null == array[1] ? -1 : array[1] - array[0];
    }

    public String getUrl() {
        return url;
    }

    public boolean isBodyGZip() {
        return isBodyGZip;
    }

    public void setBody(Map<String, String> body) {
        this.body = body;
    }

    public void setBodyGZip(boolean gzip) {
        isBodyGZip = gzip;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMultiParts(MultiParts multiParts) {
        this.multiParts = multiParts;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponseHeader(Headers responseHeader) {
        this.responseHeader = responseHeader;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void stepEnd(int... steps) {
        // One timestamp is shared by every step passed, so stepEnd(STEP_RESPONSE, STEP_TOTAL) ends
        // both at the same moment.
        long time = System.currentTimeMillis();
        for (int step : steps) {
            Long[] array = stepDurationMap.get(step);
            // Ending a step that was never started does nothing; ending it twice moves the end to
            // the later call.
            if (null != array)
                array[1] = time;
        }
    }

    public void stepStart(int... steps) {
        long time = System.currentTimeMillis();
        for (int step : steps) {
            // Each start replaces the entry and discards any earlier end, so a restarted step
            // reads -1 until stepEnd runs again.
            Long[] array = new Long[2];
            array[0] = time;
            stepDurationMap.put(step, array);
        }
    }
}
