package com.ixneren.reader.support;

/**
 * The user agreed to the terms: the third-party SDKs may start.
 */
public class CanInitThirdSdkEvent {
    public CanInitThirdSdkEvent() {
    }
}
