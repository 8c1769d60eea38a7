/*
 * Base response shape that gives its subclasses a numeric code and a msg string beside their own
 * data field.
 */
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

import java.io.Serializable;

public class JsonEntity implements Serializable, JsonInterface {
    public static final long serialVersionUID = 3588625224632164419L;
    public int code;
    public String msg;
}
