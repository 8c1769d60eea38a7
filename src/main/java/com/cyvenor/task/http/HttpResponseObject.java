/*
 * Server reply envelope with two code/message pairs and either JSON data or a transient raw
 * buffer.
 */
package com.cyvenor.task.http;

import app.httpdns.ResponseBuffer;

import com.google.gson.JsonElement;
import com.cyvenor.json.JsonInterface;

public class HttpResponseObject implements JsonInterface {
    public int code;
    public String msg;

    public int err_code;
    public String err_msg;

    public JsonElement data;

    public transient ResponseBuffer channel;

    public int getCode() {
        // code wins unless it is zero, then err_code is used; for example, code 0 with err_code
        // 1001 gives 1001.
        return code == 0 ? err_code : code;
    }

    public String getMsg() {
        // Falls back to err_msg only when msg is null, so an empty msg is kept.
        return msg == null ? err_msg : msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
