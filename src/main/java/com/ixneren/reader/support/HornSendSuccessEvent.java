package com.ixneren.reader.support;

/**
 * A horn message was sent.
 */
public class HornSendSuccessEvent {
}
