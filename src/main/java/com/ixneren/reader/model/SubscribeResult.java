package com.ixneren.reader.model;

/** The answer to subscribing chosen chapters: the order's information, as a coin order gives it. */
public class SubscribeResult extends OrderInfoResult {
}
